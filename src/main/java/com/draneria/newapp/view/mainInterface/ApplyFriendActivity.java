/*
 * Shows pending friend requests and lets the user accept or refuse each one through
 * ApplyFriendPresenter, which answers through the View methods here. initView creates the
 * presenter and starts the list request, then builds the adapter and attaches it. An accept or
 * refuse tap stores the row in clickPosition and the choice in type, and
 * agreeOrRefuseFriendSuccess later hands both to the adapter to update that row. Tapping a row
 * body opens UserInfoDetailAct with that entry's uid.
 */
package com.draneria.newapp.view.mainInterface;

import android.content.Context;
import android.os.Bundle;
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
import com.draneria.newapp.http.entity.ApplyFriendsListEntity;
import com.draneria.newapp.tools.SPUtils;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.mainInterface.adapter.ApplyFriendAdapter;
import com.draneria.newapp.view.mainInterface.contract.ApplyFriendContract;
import com.draneria.newapp.view.mainInterface.presenter.ApplyFriendPresenter;

import java.util.ArrayList;
import java.util.List;

public class ApplyFriendActivity extends MyBaseActivity implements ApplyFriendContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView mRefreshView;
    /**
     * The click handlers index into this list, so it is reassigned together with the adapter data
     * to keep positions in step.
     */
    private List<ApplyFriendsListEntity> listEntities = new ArrayList<>();

    private ApplyFriendAdapter applyFriendAdapter;

    private ApplyFriendPresenter applyFriendPresenter;

    /**
     * Written on each accept or refuse tap and read only when a success reply arrives; a second
     * tap before the first reply changes which row is updated.
     */
    private int clickPosition = 0;

    /**
     * 1 after an accept tap and -1 after a refuse tap, the same values the presenter receives as
     * the strings "1" and "-1".
     */
    private int type =-1;

    @Override
    public void initView(Bundle savedInstanceState) {
        applyFriendPresenter = new ApplyFriendPresenter(this);
        applyFriendPresenter.getApplyFriendList(SPUtils.getData("2"));
        initAdapter();
        initRefresh();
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
                .setTitle("好友申请")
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
        return R.layout.act_apply_friend;
    }

    @Override
    public void getApplyFriendListSuccess(List<ApplyFriendsListEntity> entities) {
        // Points listEntities at the list just given to setNewData, so later item clicks look up
        // entries in the data now on screen.
        listEntities = entities;
        applyFriendAdapter.setNewData(entities);
    }

    @Override
    public void agreeOrRefuseFriendSuccess(Object o) {
        ToastMessageUtils.toastSuccess("操作成功",true);
        // Example: after tapping accept on the third row, refreshItem receives clickPosition 2 and
        // type 1.
        applyFriendAdapter.refreshItem(clickPosition,type);
    }

    private void initAdapter() {
        applyFriendAdapter = new ApplyFriendAdapter(listEntities);
        // Inflated with the RecyclerView's parent for layout parameters but not attached to it;
        // the adapter shows it while there are no rows.
        applyFriendAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_interface, (ViewGroup) mRefreshView.getParent(), false));

        applyFriendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Concatenating with "" turns uid into a String extra whatever its field type.
                bundle.putString("uid",listEntities.get(position).uid+"");
                startActivity(UserInfoDetailAct.class,bundle);
            }
        });

        applyFriendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                clickPosition = position;
                switch (view.getId()) {
                    case R.id.apply_sure:
                        type = 1;
                        // The request is identified by getId(), while the detail screen uses uid;
                        // "1" here accepts and "-1" below refuses.
                        applyFriendPresenter.agreeOrRefuseFriend(SPUtils.getData("2"), String.valueOf(listEntities.get(position).getId()),"1");
                        break;
                    case R.id.apply_cancel:
                        type = -1;
                        applyFriendPresenter.agreeOrRefuseFriend(SPUtils.getData("2"),String.valueOf(listEntities.get(position).getId()),"-1");
                        break;
                }
            }
        });
    }


    private void initRefresh() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApplication.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRefreshView.setAdapter(applyFriendAdapter);
        mRefreshView.setLayoutManager(linearLayoutManager);
    }

}
