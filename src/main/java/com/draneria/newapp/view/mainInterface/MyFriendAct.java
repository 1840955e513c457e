/*
 * Lists friends and shows a badge with the apply count from the server, and opens
 * ApplyFriendActivity or a friend's profile on tap. onResume requests both the list and the count,
 * so they reload each time the screen comes back, for example after returning from
 * ApplyFriendActivity. Replies arrive through getFriendListSuccess, which swaps the list that row
 * taps read, and applyFriendNumSuccess, which updates the badge and broadcasts the count.
 */
package com.draneria.newapp.view.mainInterface;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cfbx.framework.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draneria.newapp.MyApplication;
import com.draneria.newapp.R;
import com.draneria.newapp.base.MyBaseActivity;
import com.draneria.newapp.customview.ToolBarBuilder;
import com.draneria.newapp.http.entity.ApplyFriendsEntity;
import com.draneria.newapp.http.entity.FriendListEntity;
import com.draneria.newapp.tools.SPUtils;
import com.draneria.newapp.view.mainInterface.adapter.MyFriendAdapter;
import com.draneria.newapp.view.mainInterface.contract.MyFriendContract;
import com.draneria.newapp.view.mainInterface.presenter.MyFriendPresenter;

import java.util.ArrayList;
import java.util.List;

public class MyFriendAct extends MyBaseActivity implements MyFriendContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView mRefreshView;

    /**
     * The badge is shown only when the apply count is above zero, and add_count_tv holds the
     * number.
     */
    @BindView(R.id.rl_add_dot)
    RelativeLayout rl_add_dot;
    @BindView(R.id.add_count_tv)
    TextView add_count_tv;

    /**
     * Shared by the adapter and the row click handler; it is replaced on each load so tap
     * positions match the rows shown.
     */
    private List<FriendListEntity> listEntityList = new ArrayList<>();

    private MyFriendAdapter myFriendAdapter;
    private MyFriendPresenter myFriendPresenter;

    @Override
    public int bindLayout() {
        return R.layout.act_my_friend;
    }

    @Override
    public void initParams(Bundle parms) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        myFriendPresenter = new MyFriendPresenter(this);
        initAdapter();
        initRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initView keeps both the list and the count current after
        // other screens change them.
        myFriendPresenter.getFriendList(SPUtils.getData("2"));
        myFriendPresenter.applyFriendNum(SPUtils.getData("2"));
    }

    @Override
    public void initTopBar() {
        setStatusBarMode(true);
        new ToolBarBuilder(this)
                .setLeftImageView(R.drawable.ic_back)  //设置导航图片
                .setLeftOnClickListener(this::onViewClicked)  //设置导航点击事件
                .setTitle("我的好友") //设置中间标题
                .setBackgroundColor(getResources().getColor(R.color.main_color), 255); //设置控件的背景颜色和透明度
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @OnClick({R.id.lib_base_header_bar_left, R.id.apply_friend_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lib_base_header_bar_left:
                finish();
                break;
            case R.id.apply_friend_ll:
                startActivity(ApplyFriendActivity.class);
                break;
        }
    }

    @Override
    public void getFriendListSuccess(List<FriendListEntity> listEntityList) {
        // Replacing the field as well means the click handler reads uid from the same list the
        // adapter shows.
        this.listEntityList = listEntityList;
        myFriendAdapter.setNewData(listEntityList);
    }

    @Override
    public void applyFriendNumSuccess(ApplyFriendsEntity entity) {
        // A count of 3 shows the badge with "3"; a count of 0 hides it with GONE, which also frees
        // its space.
        if (entity.getApply_num() > 0) {
            rl_add_dot.setVisibility(View.VISIBLE);
            add_count_tv.setText("" + entity.getApply_num());
        } else {
            rl_add_dot.setVisibility(View.GONE);
        }
        // The count is sent as text under RxBus code 1000010 for every value, zero included.
        RxBus.get().send(1000010, entity.getApply_num() + "");
    }

    // 初始化适配器
    private void initAdapter() {
        myFriendAdapter = new MyFriendAdapter(listEntityList);
        myFriendAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_interface, (ViewGroup) mRefreshView.getParent(), false));
        myFriendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // uid is turned into a String because it is passed as a String extra under "uid".
                bundle.putString("uid", listEntityList.get(position).uid + "");
                startActivity(UserInfoDetailAct.class, bundle);
            }
        });
    }

    private void initRefresh() {
        LinearLayoutManager manager = new LinearLayoutManager(MyApplication.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRefreshView.setAdapter(myFriendAdapter);
        mRefreshView.setLayoutManager(manager);
    }

}
