/*
 * Collects one tag from a text field, hands it to other screens over RxBus and then closes. The
 * header's left and right buttons are wired both through ToolBarBuilder and through @OnClick, and
 * each path ends in onViewClicked. Left closes the screen; right checks the text, sends it under
 * code 100004 and closes. The three lifecycle hooks are empty, so all work happens on click.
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

public class AddTagAct extends MyBaseActivity {


    /**
     * AddTagAct_ViewBinding assigns this before any click can arrive, so onViewClicked reads it
     * without a null check.
     */
    @BindView(R.id.et_tag)
    EditText et_tag;

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initParams(Bundle params) {

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void initTopBar() {
        setStatusBarMode(true);
        new ToolBarBuilder(this).setLeftImageView(R.drawable.ic_back).setLeftOnClickListener(this::onViewClicked)
                .setRightText("确定").setRightTextColor(Color.WHITE).setRightOnClickListener(this::onViewClicked)
                .setTitle("添加标签")
                .setBackgroundColor(getResources().getColor(R.color.main_color), 255);
    }

    @OnClick({R.id.lib_base_header_bar_left, R.id.lib_base_header_bar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lib_base_header_bar_left:
                finish();
                break;
            case R.id.lib_base_header_bar_right:
                String tag = et_tag.getText().toString();
                // TextUtils.isEmpty only rejects a zero-length string, so an input of a single
                // space passes and is sent as " ".
                if (TextUtils.isEmpty(tag)){
                    ToastMessageUtils.toastWarn("请输入标签",true);
                    return;
                }
                // broadcast the new tag to subscribers
                RxBus.get().send(100004,tag);
                // Only reached after a send; the empty case returns earlier and leaves the screen
                // open for another try.
                finish();
                break;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_add_tag;
    }
}
