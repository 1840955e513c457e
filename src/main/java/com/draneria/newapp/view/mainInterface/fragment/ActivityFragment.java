/*
 * Builds the activities list on a pull-to-refresh RecyclerView backed by ActivityPresenter.
 * initView first requests the filter config, whose lists later fill the two filter labels, and
 * then auto-refreshes. onRefresh and onLoadMore set page and call load, and getActivityListSuccess
 * replaces or extends dataList depending on whether page is 1. The fields date, type and page are
 * the state that load reads, so a filter pick updates them before it triggers a refresh.
 */
package com.draneria.newapp.view.mainInterface.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cfbx.framework.rxbus.Subscribe;
import com.draneria.newapp.MyApplication;
import com.draneria.newapp.R;
import com.draneria.newapp.base.MyBaseFragment;
import com.draneria.newapp.customview.ToolBarBuilder;
import com.draneria.newapp.http.entity.ActivityConfigEntity;
import com.draneria.newapp.http.entity.ActivitysListEntity;
import com.draneria.newapp.tools.SPUtils;
import com.draneria.newapp.view.mainInterface.ActivityDetailAct;
import com.draneria.newapp.view.mainInterface.adapter.ActivityVerticalAdapter;
import com.draneria.newapp.view.mainInterface.contract.ActivityContract;
import com.draneria.newapp.view.mainInterface.presenter.ActivityPresenter;
import com.draneria.newapp.weight.CustomListPopupView;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动: the activities tab of MainActivity. The list is filtered by a date and a type picked from
 * the lists of /activity/get_base_data (the index of the chosen entry is sent), pages by pulling
 * up, and reloads when an activity was quit (RxBus 100003). A tap opens ActivityDetailAct.
 */
public class ActivityFragment extends MyBaseFragment implements ActivityContract.View, OnRefreshListener, OnLoadMoreListener {
    SmartRefreshLayout refreshLayout;
    RecyclerView mRefreshView;
    TextView tv_date;
    TextView tv_type;
    View filter_ll;
    private ActivityPresenter activityPresenter;
    private ActivityVerticalAdapter activityAdapter;
    /**
     * Backing list handed to the adapter; the item click reads it by position, so it must hold
     * exactly the rows the adapter shows.
     */
    private List<ActivitysListEntity> dataList = new ArrayList<>();
    /**
     * Both start empty and are replaced by the server's lists in getActivityConfigSuccess; until
     * then showFilter opens nothing.
     */
    private List<String> dateList = new ArrayList<>();
    private List<String> typeList = new ArrayList<>();
    /**
     * Indexes into dateList and typeList, sent as-is; 0 selects the first entry, and its text is
     * what the label shows once the config arrives.
     */
    private int date = 0;
    private int type = 0;
    /**
     * Page 1 is the first page; onRefresh resets to it, and each pull-up adds one.
     */
    private int page = 1;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_activity;
    }

    @Override
    public void initData(Bundle bundle) {
    }

    @Override
    public void initTopBar() {
        new ToolBarBuilder(mRootView)
                .setLeftImageView(null).setBackgroundColor(getResources().getColor(R.color.main_color), 255)
                .setTitle("活动");
    }

    @Override
    public void initView(View view) {
        refreshLayout = view.findViewById(R.id.swipeRefresh);
        mRefreshView = view.findViewById(R.id.recyclerView);
        filter_ll = view.findViewById(R.id.filter_ll);
        tv_date = view.findViewById(R.id.tv_date);
        tv_type = view.findViewById(R.id.tv_type);
        // A pick stores the index, shows its text and auto-refreshes, and onRefresh then resets
        // page to 1, so results never mix old and new filters.
        tv_date.setOnClickListener(v -> showFilter(dateList, index -> {
            date = index;
            tv_date.setText(dateList.get(index));
            refreshLayout.autoRefresh();
        }));
        tv_type.setOnClickListener(v -> showFilter(typeList, index -> {
            type = index;
            tv_type.setText(typeList.get(index));
            refreshLayout.autoRefresh();
        }));
        activityPresenter = new ActivityPresenter(this);
        activityAdapter = new ActivityVerticalAdapter(dataList);
        // The empty view is inflated against the list's parent for its layout params but is not
        // attached; the adapter shows it when dataList is empty.
        activityAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_interface, (ViewGroup) mRefreshView.getParent(), false));
        // position indexes dataList, the same list the adapter holds, to get the aid passed to
        // ActivityDetailAct.
        activityAdapter.setOnItemClickListener((adapter, v, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("aid", dataList.get(position).getAid());
            startActivity(ActivityDetailAct.class, bundle);
        });
        mRefreshView.setLayoutManager(new LinearLayoutManager(MyApplication.getContext()));
        mRefreshView.setAdapter(activityAdapter);
        refreshLayout.setDragRate(0.25f);
        refreshLayout.setHeaderHeight(60);
        refreshLayout.setFooterHeight(60);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // The config and the first list load run independently; the labels update whenever the
        // config returns, without reloading the list.
        activityPresenter.getActivityConfig(SPUtils.getData("2"));
        // Triggers onRefresh, so the first load runs with page 1, date 0 and type 0.
        refreshLayout.autoRefresh();
    }

    private void showFilter(List<String> items, CustomListPopupView.ItemClickListener listener) {
        // Before the config arrives, or if it had empty lists, a tap does nothing instead of
        // opening an empty popup.
        if (items.isEmpty()) {
            return;
        }
        CustomListPopupView popupView = new CustomListPopupView(getActivity(), items);
        popupView.setItemClickListener(listener);
        // Anchored to filter_ll, so both filter popups drop from the same bar.
        new XPopup.Builder(getActivity()).atView(filter_ll).asCustom(popupView).show();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        load();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // For example, after a refresh page is 1, and two pull-ups request pages 2 and 3.
        page += 1;
        load();
    }

    private void load() {
        // By position the presenter sends these as the server's date, type and page.
        activityPresenter.getActivityList(SPUtils.getData("2"), date, type, page, false);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Failures only hide loading, so the pull indicators stop here too.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void getActivityListSuccess(List<ActivitysListEntity> list) {
        // Page 1 replaces the rows and later pages append: a refresh followed by two pull-ups
        // returning 10 rows each leaves 30 rows. A null list keeps the current rows but still ends
        // both indicators.
        if (page == 1) {
            dataList.clear();
        }
        if (list != null) {
            dataList.addAll(list);
        }
        activityAdapter.setNewData(dataList);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void getActivityConfigSuccess(ActivityConfigEntity entity) {
        // Each list replaces the old one only if it is non-empty, and its label then shows the
        // entry at the current index, which is 0 unless a pick came first.
        if (entity.getDate_map() != null && !entity.getDate_map().isEmpty()) {
            dateList = entity.getDate_map();
            tv_date.setText(dateList.get(date));
        }
        if (entity.getType_map() != null && !entity.getType_map().isEmpty()) {
            typeList = entity.getType_map();
            tv_type.setText(typeList.get(type));
        }
    }

    /**
     * RxBus delivers code 100003 to this method; autoRefresh goes through onRefresh, so the reload
     * starts again at page 1 with the current filters.
     */
    @Subscribe(code = 100003)
    public void activityChanged() {
        refreshLayout.autoRefresh();
    }
}
