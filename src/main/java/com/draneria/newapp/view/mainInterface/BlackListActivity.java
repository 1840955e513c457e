/*
 * Lists blocked users and removes one from the block list after a long press and a confirmation
 * dialog. BlackListPresenter loads the list and performs the removal, answering through
 * getBlackListSuccess and cancelBlackSuccess. On confirm, the dialog stores the pressed row in
 * clickPosition, and cancelBlackSuccess deletes that row from the shared list and redraws it.
 * initError builds a request-error view: its retry button shows the list again and repeats the
 * load, and its other button closes the screen.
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
import com.draneria.newapp.customview.requestError.RequestErrorInterface;
import com.draneria.newapp.http.entity.FriendListEntity;
import com.draneria.newapp.tools.SPUtils;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.mainInterface.adapter.BlackListAdapter;
import com.draneria.newapp.view.mainInterface.contract.BlackListContract;
import com.draneria.newapp.view.mainInterface.presenter.BlackListPresenter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

public class BlackListActivity extends MyBaseActivity implements BlackListContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView mRefreshView;

    private BlackListAdapter adapter;


    /**
     * Becomes the same list object the adapter was given once getBlackListSuccess runs; removals
     * go through this list and are then announced to the adapter.
     */
    private List<FriendListEntity> friendListEntityList = new ArrayList<>();

    private BlackListPresenter blackListPresenter;


    /**
     * Set only when the user confirms a removal, and read in cancelBlackSuccess to pick the row to
     * delete.
     */
    private int clickPosition;

    @Override
    public void initView(Bundle savedInstanceState) {
        blackListPresenter = new BlackListPresenter(this);
        blackListPresenter.getBlackList(SPUtils.getData("2"));
        initAdapter();
        initRefresh();
        // Runs after initAdapter and initRefresh, so the error controller wraps a RecyclerView
        // that already has its adapter and layout manager.
        initError();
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
                .setTitle("黑名单")
                .setBackgroundColor(getResources().getColor(R.color.main_color), 255);
    }

    @OnClick({R.id.lib_base_header_bar_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lib_base_header_bar_left:
                finish();
                break;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.act_black_list;
    }

    @Override
    public void getBlackListSuccess(List<FriendListEntity> friendListEntities) {
        // Reassigns the field to the returned list, so later lookups by position and removals act
        // on the data the adapter shows.
        friendListEntityList = friendListEntities;
        adapter.setNewData(friendListEntities);
    }

    @Override
    public void cancelBlackSuccess(Object o) {
        ToastMessageUtils.toastSuccess("移除黑名单成功", true);
        // remove gets an int, so it deletes by index. Example: with rows A, B, C and C confirmed,
        // clickPosition is 2, C is removed and the redraw shows A and B.
        friendListEntityList.remove(clickPosition);
        adapter.notifyDataSetChanged();
    }

    private void initAdapter() {

        adapter = new BlackListAdapter(friendListEntityList);
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_interface, (ViewGroup) mRefreshView.getParent(), false));

        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Builds a new confirm dialog on every long press; the callback overrides only log
                // lifecycle events, apart from onBackPressed.
                new XPopup.Builder(BlackListActivity.this).setPopupCallback(new SimpleCallback() {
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
                })
                        .asConfirm("提示", "确认将" + friendListEntityList.get(position).getUsername() + "移除黑名单？", "取消", "确定",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Reads the uid through the position captured for this
                                        // dialog; cancelBlackSuccess removes the confirmed row.
                                        clickPosition = position;
                                        blackListPresenter.cancelBlack(SPUtils.getData("2"), friendListEntityList.get(position).getUid() + "");
                                    }
                                }, null, false)
                        .bindLayout(R.layout.dialog)
                        .show();
                return false;

            }
        });


    }

    private void initError() {
        // requestErrorController is inherited and is read inside the retry listener, so it must be
        // assigned before any retry can fire.
        requestErrorController = initRequestError(mRefreshView)
                .setOnNetworkErrorRetryClickListener("刷新", new RequestErrorInterface.OnClickListener() {
                    @Override
                    public void onClick() {
                        // Asks the controller to show the list view again before the reload
                        // starts.
                        requestErrorController.showView(mRefreshView);
                        // Repeats the same request initView sends, so a successful retry refills
                        // the list through getBlackListSuccess.
                        blackListPresenter.getBlackList(SPUtils.getData("2"));
                    }
                }).setOnErrorRetryClickListener("返回", new RequestErrorInterface.OnClickListener() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                }).build();
    }


    private void initRefresh() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApplication.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRefreshView.setAdapter(adapter);
        mRefreshView.setLayoutManager(linearLayoutManager);
    }
}
