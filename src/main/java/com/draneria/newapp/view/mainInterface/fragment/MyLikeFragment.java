/*
 * Lists the users the current user liked, as one pull-to-refresh page from MyLikePresenter.
 * initView hides the unlock bar, puts ReceivedLikeAdapter over dataList and auto-refreshes.
 * onRefresh asks for page 0, and getMyLikeListSuccess hands the rows to the adapter with fixed
 * flags.
 */
package com.draneria.newapp.view.mainInterface.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draneria.newapp.MyApplication;
import com.draneria.newapp.R;
import com.draneria.newapp.base.MyBaseFragment;
import com.draneria.newapp.http.entity.ReceivedLikeEntity;
import com.draneria.newapp.tools.SPUtils;
import com.draneria.newapp.view.mainInterface.adapter.ReceivedLikeAdapter;
import com.draneria.newapp.view.mainInterface.contract.MyLikeContract;
import com.draneria.newapp.view.mainInterface.presenter.MyLikePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我喜欢: the people the current user liked (LikeAct's tab when viewing oneself). Nothing is
 * masked here, so the unlock bar stays hidden and a row opens that user's profile.
 */
public class MyLikeFragment extends MyBaseFragment implements OnRefreshListener, MyLikeContract.View {
    SmartRefreshLayout refreshLayout;
    RecyclerView mRefreshView;
    private MyLikePresenter myLikePresenter;
    private ReceivedLikeAdapter likeAdapter;
    private List<ReceivedLikeEntity.ListBean> dataList = new ArrayList<>();

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_received_like;
    }

    @Override
    public void initData(Bundle bundle) {
    }

    @Override
    public void initTopBar() {
    }

    @Override
    public void initView(View view) {
        refreshLayout = view.findViewById(R.id.swipeRefresh);
        mRefreshView = view.findViewById(R.id.recyclerView);
        // bottom_ll is not kept as a field, because it is hidden once here and never shown.
        view.findViewById(R.id.bottom_ll).setVisibility(View.GONE);
        myLikePresenter = new MyLikePresenter(this);
        likeAdapter = new ReceivedLikeAdapter(dataList);
        likeAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_interface, (ViewGroup) mRefreshView.getParent(), false));
        mRefreshView.setLayoutManager(new LinearLayoutManager(MyApplication.getContext()));
        mRefreshView.setAdapter(likeAdapter);
        refreshLayout.setDragRate(0.25f);
        refreshLayout.setHeaderHeight(60);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Always page 0; no load-more listener is installed.
        myLikePresenter.get_my_like_list(SPUtils.getData("2"), 0);
    }

    @Override
    public void getMyLikeListSuccess(ReceivedLikeEntity entity) {
        // Fixed values, 1 in the is_self position and 0 in need_msk, are passed, so no server flag
        // affects how the rows are shown.
        likeAdapter.setNewData(entity.getList(), 1, 0);
        refreshLayout.finishRefresh();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Failures only hide loading, so the pull indicator stops here too.
        refreshLayout.finishRefresh();
    }
}
