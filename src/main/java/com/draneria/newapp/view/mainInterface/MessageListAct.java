/*
 * Shows a pull-to-refresh list of system messages and lets the user accept or refuse a WeChat
 * exchange request, delete a message or open a sender's profile. initView creates the presenter
 * before the adapter and the refresh setup, because initRefresh calls autoRefresh, which triggers
 * onRefresh and the first presenter request. Presenter replies come back through the
 * MessageListContract.View callbacks, which refill the list, stop the refresh indicator or open
 * dialogs. Accept and refuse save the message id and the choice in msgId and type, so that after a
 * "601" error and a successful bind, setExchangeWxMobileSuccess can resend the same request.
 * Deletion saves the row index in clickPosition before the request, so delMsgSuccess knows which
 * row to drop.
 */
package com.draneria.newapp.view.mainInterface;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draneria.newapp.MyApplication;
import com.draneria.newapp.R;
import com.draneria.newapp.base.MyBaseActivity;
import com.draneria.newapp.customview.ToolBarBuilder;
import com.draneria.newapp.http.entity.ChangeWxEntity;
import com.draneria.newapp.http.entity.MessageListEntity;
import com.draneria.newapp.tools.SPUtils;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.mainInterface.adapter.MessageListAdapter;
import com.draneria.newapp.view.mainInterface.contract.MessageListContract;
import com.draneria.newapp.view.mainInterface.presenter.MessageListPresenter;
import com.draneria.newapp.weight.CustomBindWxAndPhonePopup;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表
 */
public class MessageListAct extends MyBaseActivity implements OnRefreshListener, MessageListContract.View, MessageListAdapter.ItemBtnClickListener {

    /**
     * Outer pull-to-refresh container; this activity is its refresh listener, and initRefresh
     * turns load-more off.
     */
    @BindView(R.id.swipeRefresh)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRefreshView;

    /**
     * Starting backing list handed to the adapter; later loads go through setNewData, not through
     * this field.
     */
    private List<MessageListEntity> dataList = new ArrayList<>();
    private MessageListAdapter messageListAdapter;
    private MessageListPresenter messageListPresenter;

    /**
     * msgId and type hold the last accept (1) or refuse (2) choice so a "601" retry can repeat
     * that exact confirm_exchange_wx call; type starts at 1 until a button is pressed.
     */
    private String msgId;
    private int type = 1;

    @Override
    public int bindLayout() {
        return R.layout.act_message_list;
    }

    @Override
    public void initParams(Bundle params) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The presenter must exist before initRefresh, because autoRefresh there leads to
        // onRefresh calling it.
        messageListPresenter = new MessageListPresenter(this);
        // initAdapter must run first, since initRefresh attaches messageListAdapter to the
        // RecyclerView; in the other order the field would still be null.
        initAdapter();
        initRefresh();
    }

    @Override
    public void initTopBar() {
        setStatusBarMode(true);
        new ToolBarBuilder(this)
                .setLeftImageView(R.drawable.ic_back)
                .setLeftOnClickListener(this::onViewClicked)
                .setTitle("消息列表")
                .setBackgroundColor(getResources().getColor(R.color.main_color), 255);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * Only the header back button is bound; any other id falls through and does nothing.
     */
    @OnClick({R.id.lib_base_header_bar_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lib_base_header_bar_left:
                finish();
                break;
        }
    }

    // 初始化适配器
    private void initAdapter() {
        messageListAdapter = new MessageListAdapter(dataList);
        // The empty view is inflated against the RecyclerView's parent for its layout params but
        // not attached (false), so the adapter can show it when there are no rows.
        messageListAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_interface, (ViewGroup) mRefreshView.getParent(), false));
        messageListAdapter.setItemBtnClickListener(this);
        // Row taps do nothing; per-row actions arrive through the ItemBtnClickListener methods
        // below.
        messageListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    private void initRefresh() {
        // With 0.25, a 200 px finger drag moves the header 50 px.
        refreshLayout.setDragRate(0.25f);  //显示下拉高度/手指真实下拉高度=阻尼效果
        refreshLayout.setHeaderHeight(60f);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);  //禁用上拉

        LinearLayoutManager manager = new LinearLayoutManager(MyApplication.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRefreshView.setAdapter(messageListAdapter);
        mRefreshView.setLayoutManager(manager);
        // Starts the first load without a user pull; the resulting onRefresh sends the first list
        // request.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Both pulls and autoRefresh land here; getMessageListSuccess stops the indicator, and on
        // failure hideLoading does.
        messageListPresenter.get_system_msg_list(SPUtils.getData("2"));
    }

    /**
     * Index of the row being deleted, set in the confirm handler just before delMsg so
     * delMsgSuccess removes that row.
     */
    private int clickPosition;

    @Override
    public void getMessageListSuccess(List<MessageListEntity> listEntityList) {
        // Replaces all rows with the server list; an empty list brings up the empty view.
        messageListAdapter.setNewData(listEntityList);
        refreshLayout.finishRefresh();
    }

    @Override
    public void confirmExchangeWxSuccess(ChangeWxEntity changeWxEntity, String type) {
        // This type is the parameter, not the int field: "1" matches the choice sent by
        // acceptBtnClick, and any other value is handled as a refusal.
        if (type.equals("1")) {
            // The callback only logs popup lifecycle steps; its onBackPressed returns true.
            new XPopup.Builder(this).setPopupCallback(new SimpleCallback() {
                @Override
                public void onCreated() {
                    Log.e("tag", "弹窗创建了，每个弹窗的对象的onCreate只会执行一次");
                }

                @Override
                public void beforeShow() {
                    super.beforeShow();
                    Log.e("tag", "beforeShow，在每次show之前都会执行，可以用来进行多次的数据更新。");
                }

                @Override
                public void onShow() {
                    Log.e("tag", "onShow");
                }

                @Override
                public void onDismiss() {
                    Log.e("tag", "onDismiss");
                }

                @Override
                public boolean onBackPressed() {
                    return true;
                }
            }).asConfirm("提示", "恭喜！您的微信号已发送给对方", "取消", "确定",
                    new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // The list reloads only after the user taps 确定 in the success dialog.
                            messageListPresenter.get_system_msg_list(SPUtils.getData("2"));
                        }
                    }, null, true)
                    .bindLayout(R.layout.dialog).show();
        } else {
            ToastMessageUtils.toastSuccess("拒绝成功", true);
            // A refusal reloads the list at once, with no dialog.
            messageListPresenter.get_system_msg_list(SPUtils.getData("2"));
        }
    }

    @Override
    public void setExchangeWxMobileSuccess(String result) {
        ToastMessageUtils.toastSuccess("完善信息成功", true);
        // Retries the accept or refuse that failed with "601", using the saved msgId and type; for
        // example, refusing message "42" saves 2 and "42", so the retry sends
        // confirm_exchange_wx(..., "42", 2).
        messageListPresenter.confirm_exchange_wx(SPUtils.getData("2"), msgId, type);
    }

    @Override
    public void error(String code, String message) {
        // Only "601" opens a dialog here; other codes show nothing from this method.
        if (code.equals("601")) {
            //未绑定手机号或者微信号
            CustomBindWxAndPhonePopup popup = new CustomBindWxAndPhonePopup(this, "");
            popup.setConfirmClickListener(new CustomBindWxAndPhonePopup.ConfirmClickListener() {
                @Override
                public void confirmClick(String phone, String wx) {
                    // The listener gives the phone first, but the request takes wx before mobile.
                    messageListPresenter.set_exchange_wx_mobile(SPUtils.getData("2"), wx, phone);
                }
            });
            // autoOpenSoftInput(false) keeps the keyboard closed when the bind popup opens.
            new XPopup.Builder(this)
                    .autoOpenSoftInput(false)
                    .asCustom(popup)
                    .show();
        }
    }

    @Override
    public void delMsgSuccess(String result) {
        // Removes the row at clickPosition locally instead of reloading the whole list.
        messageListAdapter.removeMsg(clickPosition);
    }

    @Override
    public void refuseBtnClick(String id) {
        // type and msgId are set before the request so a later "601" retry uses the same values.
        type = 2;
        msgId = id;
        messageListPresenter.confirm_exchange_wx(SPUtils.getData("2"), id, 2);
    }

    @Override
    public void acceptBtnClick(String id) {
        // Same path as refuseBtnClick, with choice 1.
        type = 1;
        msgId = id;
        messageListPresenter.confirm_exchange_wx(SPUtils.getData("2"), id, 1);
    }

    @Override
    public void delMsg(String msg_id, int position) {

        // Nothing is sent unless the user confirms this dialog with 确定.
        new XPopup.Builder(this).setPopupCallback(new SimpleCallback() {
            @Override
            public void onCreated() {
                Log.e("tag", "弹窗创建了，每个弹窗的对象的onCreate只会执行一次");
            }

            @Override
            public void beforeShow() {
                super.beforeShow();
                Log.e("tag", "beforeShow，在每次show之前都会执行，可以用来进行多次的数据更新。");
            }

            @Override
            public void onShow() {
                Log.e("tag", "onShow");
            }

            @Override
            public void onDismiss() {
                Log.e("tag", "onDismiss");
            }

            @Override
            public boolean onBackPressed() {
                return true;
            }
        }).asConfirm("提示", "您确认删除么？", "取消", "确定",
                new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // clickPosition is set only on confirm, so a cancelled dialog leaves the
                        // earlier index unchanged.
                        clickPosition = position;
                        messageListPresenter.delMsg(msg_id, SPUtils.getData("2"));
                    }
                }, null, true)
                .bindLayout(R.layout.dialog).show();

    }

    @Override
    public void goSeeDetail(String uid) {
        // The profile screen gets the sender's uid under the key "uid".
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        startActivity(UserInfoDetailAct.class, bundle);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Failures only hide loading, so the pull indicator stops here too.
        refreshLayout.finishRefresh();
    }
}
