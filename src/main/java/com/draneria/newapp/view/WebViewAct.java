/*
 * Shows one web page in a WebView under a toolbar titled by the caller. initParams copies url and
 * title into fields, initTopBar reads the title, initView configures the WebView and doBusiness
 * loads the url, so the base activity has to call them in that order. The back key walks the page
 * history first and leaves only when there is none, while the header's left button closes the
 * screen at once.
 */
package com.draneria.newapp.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.draneria.newapp.R;
import com.draneria.newapp.base.MyBaseActivity;
import com.draneria.newapp.customview.ToolBarBuilder;

/**
 * Shows the page named by the "url" extra (an https page or a file:///android_asset/ page),
 * titled by the "title" extra.
 */
public class WebViewAct extends MyBaseActivity {
    private WebView webView;
    /**
     * Both fields keep "" when no Bundle arrives or a key is absent, so the title is empty and
     * loadUrl gets "".
     */
    private String url = "";
    private String title = "";

    @Override
    public int bindLayout() {
        return R.layout.act_web_view;
    }

    @Override
    public void initParams(Bundle parms) {
        if (parms != null) {
            url = parms.getString("url", "");
            title = parms.getString("title", "");
        }
    }

    @Override
    public void initTopBar() {
        setStatusBarMode(true);
        new ToolBarBuilder(this)
                .setLeftImageView(R.drawable.ic_back)
                .setLeftOnClickListener(this::onViewClicked)
                .setTitle(title)
                .setBackgroundColor(getResources().getColor(R.color.main_color), 255);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        webView = findViewById(R.id.web_view);
        // Same settings as the WebViews of ActivityDetailAct.
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE sends every load to the network, so a changed page shows without clearing
        // app data.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Links open in this WebView, not in a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void doBusiness(Context mContext) {
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press that comes before initView has found the WebView.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lib_base_header_bar_left:
                finish();
                break;
        }
    }
}
