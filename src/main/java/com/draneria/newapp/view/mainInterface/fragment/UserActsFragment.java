/*
 * Fills one pull-to-refresh list with a user's activities of one kind. initView builds the
 * presenter and the adapter around the shared dataList, then calls autoRefresh. That makes
 * onRefresh ask MyActivityPresenter for the list, and the presenter answers through
 * getUserActsSuccess, or through hideLoading when the load fails. uid is read from the arguments
 * in initData; a missing "uid" key makes getString return null, and that null is what gets sent.
 */
package com.draneria.newapp.view.mainInterface.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cfbx.framework.rxbus.Subscribe;
import com.draneria.newapp.MyApplication;
import com.draneria.newapp.R;
import com.draneria.newapp.base.MyBaseFragment;
import com.draneria.newapp.http.entity.ActivitysListEntity;
import com.draneria.newapp.http.entity.ActivitysResultEntity;
import com.draneria.newapp.tools.SPUtils;
import com.draneria.newapp.view.mainInterface.ActivityDetailAct;
import com.draneria.newapp.view.mainInterface.adapter.ActivityAdapter;
import com.draneria.newapp.view.mainInterface.contract.MyActivityContract;
import com.draneria.newapp.view.mainInterface.presenter.MyActivityPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab of MyActivityAct: the activities of the user of the "uid" argument of one kind (the
 * subclass's type, sent as /activity/get_user_acts' type). Reports the total to the tab title
 * through OnResultListener, opens ActivityDetailAct on a tap, and reloads when an activity was
 * quit (RxBus 100003).
 */
public abstract class UserActsFragment extends MyBaseFragment implements OnRefreshListener, MyActivityContract.View {
    /** 1 要参加, 2 进行中, 3 已过期. */
    protected abstract int actType();

    /**
     * Implemented by the tab owner; count is the server's total from getNum, not the number of
     * rows in dataList.
     */
    public interface OnResultListener {
        void onResult(int count);
    }

    SmartRefreshLayout refreshLayout;
    RecyclerView mRefreshView;
    private MyActivityPresenter myActivityPresenter;
    private ActivityAdapter activityAdapter;
    /**
     * The same list is held by activityAdapter and read by the click handler, so it is cleared and
     * refilled in place rather than replaced.
     */
    private List<ActivitysListEntity> dataList = new ArrayList<>();
    private OnResultListener onResultListener;
    private String uid = "";

    public void setOnResultListener(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_user_acts;
    }

    @Override
    public void initData(Bundle bundle) {
        if (bundle != null) {
            uid = bundle.getString("uid");
        }
    }

    @Override
    public void initTopBar() {
    }

    @Override
    public void initView(View view) {
        refreshLayout = view.findViewById(R.id.swipeRefresh);
        mRefreshView = view.findViewById(R.id.recyclerView);
        myActivityPresenter = new MyActivityPresenter(this);
        activityAdapter = new ActivityAdapter(dataList);
        // Shown by the adapter while dataList is empty; it is inflated against the RecyclerView's
        // parent for layout params but not attached to it.
        activityAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_interface, (ViewGroup) mRefreshView.getParent(), false));
        activityAdapter.setOnItemClickListener((adapter, v, position) -> {
            Bundle bundle = new Bundle();
            // position indexes dataList directly, which matches the rows because the adapter holds
            // this same list.
            bundle.putInt("aid", dataList.get(position).getAid());
            startActivity(ActivityDetailAct.class, bundle);
        });
        mRefreshView.setLayoutManager(new LinearLayoutManager(MyApplication.getContext()));
        mRefreshView.setAdapter(activityAdapter);
        refreshLayout.setDragRate(0.25f);
        refreshLayout.setHeaderHeight(60);
        refreshLayout.setOnRefreshListener(this);
        // setOnRefreshListener must come first, since this starts a refresh that reaches
        // onRefresh, so the first load happens without a pull.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The first argument is the value stored under key "2"; actType() picks the kind, e.g. 2
        // for activities in progress.
        myActivityPresenter.getUserActs(SPUtils.getData("2"), uid, actType());
    }

    @Override
    public void getUserActsSuccess(ActivitysResultEntity entity) {
        // Cleared before the null check, so a null list from the server empties the page and shows
        // the empty view instead of keeping stale rows.
        dataList.clear();
        if (entity.getList() != null) {
            dataList.addAll(entity.getList());
        }
        activityAdapter.setNewData(dataList);
        refreshLayout.finishRefresh();
        // Reported even for an empty list; with no listener set, the total is dropped.
        if (onResultListener != null) {
            onResultListener.onResult(entity.getNum());
        }
    }

    @Subscribe(code = 100003)
    public void activityChanged() {
        // Goes through autoRefresh rather than calling the presenter, so the header shows and
        // onRefresh repeats the same query.
        refreshLayout.autoRefresh();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Failures only hide loading, so the pull indicator stops here too.
        refreshLayout.finishRefresh();
    }
}
