/*
 * Collects a topic title and content. The header's right action checks that neither is empty,
 * sends both on RxBus under code 100004 and closes the screen, while the back arrow closes it
 * without sending anything.
 */
package com.draneria.newapp.view.mainInterface;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cfbx.framework.rxbus.RxBus;
import com.draneria.newapp.R;
import com.draneria.newapp.base.MyBaseActivity;
import com.draneria.newapp.customview.ToolBarBuilder;
import com.draneria.newapp.tools.ToastMessageUtils;

public class AddHuatiAct extends MyBaseActivity {
    @BindView(R.id.et_huati_title)
    EditText et_huati_title;
    @BindView(R.id.et_huati_content)
    EditText et_huati_content;


    @Override
    public int bindLayout() {
        return R.layout.activity_add_huati;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initTopBar() {
        setStatusBarMode(true);
        new ToolBarBuilder(this)
                .setLeftImageView(R.drawable.ic_back)
                .setLeftOnClickListener(this::onViewClicked)
                .setRightText("确定")
                .setRightTextColor(Color.WHITE)
                .setRightOnClickListener(this::onViewClicked)
                .setTitle("添加话题")
                .setBackgroundColor(getResources().getColor(R.color.main_color), 0xFF);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void initParams(Bundle bundle) {

    }

    /**
     * Both header actions are also wired by ToolBarBuilder in initTopBar, and both land in this
     * handler.
     */
    @OnClick({R.id.lib_base_header_bar_left,R.id.lib_base_header_bar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lib_base_header_bar_left:
                finish();
                break;
            case R.id.lib_base_header_bar_right:
                String title = et_huati_title.getText().toString();
                // TextUtils.isEmpty only rejects null or zero-length text, so a title of spaces
                // passes; the title is checked first, so at most one warning shows per tap.
                if(TextUtils.isEmpty(title)){
                    ToastMessageUtils.toastWarn("请输入标题", true);
                    return;
                }
                String content = et_huati_content.getText().toString();
                if(TextUtils.isEmpty(content)){
                    ToastMessageUtils.toastWarn("请输入话题", true);
                    return;
                }
                // Receivers read index 0 as the title and index 1 as the content.
                String[] s=new String[2];
                s[0]=title;
                s[1]=content;
                RxBus.get().send(100004,s);
                // The screen closes only after the event is sent.
                finish();
                break;
        }
    }
}
