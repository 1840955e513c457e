/*
 * Shows a paged, pull-to-refresh list of nearby people, queried either by saved filter settings or
 * by a search keyword. serachMode picks the query: 1 sends the filter in dataEntity and 0 sends
 * keyWord, and both go through NearPeoplePresenter, whose results arrive in getNearPeopleSuccess
 * or getNearPeopleFail. page is shared by every request path: filter, search and refresh reset it
 * to 1, load-more raises it, and a failed load-more lowers it again. Page 1 results replace the
 * list while later pages are appended, and both callbacks finish the refresh and load-more
 * indicators.
 */
package com.draneria.newapp.view.mainInterface;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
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
import com.draneria.newapp.http.entity.NearPeopleEntity;
import com.draneria.newapp.http.entity.ScreenEntity;
import com.draneria.newapp.tools.SPUtils;
import com.draneria.newapp.view.mainInterface.adapter.NearPeopleAdapter;
import com.draneria.newapp.view.mainInterface.contract.NearPeopleContract;
import com.draneria.newapp.view.mainInterface.fragment.FilterFragment;
import com.draneria.newapp.view.mainInterface.fragment.SearchFragment;
import com.draneria.newapp.view.mainInterface.presenter.NearPeoplePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wyt.searchbox.custom.IOnSearchClickListener;

import java.util.ArrayList;
import java.util.List;

public class NearPeopleAct extends MyBaseActivity implements IOnSearchClickListener, NearPeopleContract.View, OnRefreshListener, OnLoadMoreListener, FilterFragment.IOnFilterClickListener {
    private NearPeopleAdapter nearPeopleAdapter;
    //现在处于第几页
    private int page = 1;
    private NearPeoplePresenter nearPeoplePresenter;
    /**
     * Backing list handed to the adapter and read by the item-click handler; it is only cleared
     * and refilled in place, so both keep seeing the same list.
     */
    private List<NearPeopleEntity> nearPeopleEntityList = new ArrayList<>();
    /**
     * Keyword of the last search, reused by load-more and refresh in keyword mode; empty until a
     * search happens.
     */
    private String keyWord = "";

    @Override
    public void OnFilterClick(ScreenEntity dataEntity) {
        // Switches to filter mode and restarts at page 1 without clearing the list, because the
        // page 1 success replaces it. Each range is sent as a "min,max" string, so ages 18 and 35
        // become "18,35", and the keyword slot is sent empty.
        serachMode = 1;
        this.dataEntity = dataEntity;
        page = 1;
        nearPeoplePresenter.getNearPeople(SPUtils.getData("2"), page,
                "", dataEntity.getFilterOn(), dataEntity.getMinAge() + "," + dataEntity.getMaxAge(),
                dataEntity.getMinTimes() + "," + dataEntity.getMaxTimes(),
                dataEntity.getMinScore() + "," + dataEntity.getMaxScore(), dataEntity.getGender(), dataEntity.getConstellation(),
                dataEntity.getSingle(), dataEntity.getHasPic());
    }

    @Override
    public void OnSearchClick(String keyWord) {
        //搜索
        this.serachMode = 0;
        // Keyword mode uses the three-argument presenter call, so no filter fields are sent; the
        // stored keyword is reused by later load-more and refresh calls.
        this.keyWord = keyWord;
        page = 1;
        nearPeoplePresenter.getNearPeople(SPUtils.getData("2"), page, this.keyWord);

    }

    @Override
    public void getNearPeopleSuccess(List<NearPeopleEntity> list) {
        // A null result is handled as an empty page: on page 1 the list still empties, and on
        // later pages nothing is appended.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (page == 1) {
            nearPeopleEntityList.clear();
            nearPeopleEntityList.addAll(list);
            nearPeopleAdapter.setNewData(nearPeopleEntityList);
        } else {
            nearPeopleEntityList.addAll(list);
            // Notifies only the appended range as inserted. With 20 rows already shown and 10 new
            // ones, the range starts at 30 - 10 = 20 and has count 10.
            nearPeopleAdapter.notifyItemRangeInserted(nearPeopleEntityList.size() - list.size(), list.size());

        }
        // Both indicators are finished because this one callback serves refresh and load-more
        // alike.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * On failure the loading indicators stop and a failed load-more's page is given back, so the
     * next load-more asks for it again. The list is left unchanged.
     */
    @Override
    public void getNearPeopleFail(String msg) {
        if (page > 1) page--;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }


    @Override
    public int bindLayout() {
        return R.layout.act_near_people;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Both dialogs are created once here and report their choices back to this activity
        // through OnFilterClick and OnSearchClick.
        filterFragment = FilterFragment.getInstance();
        filterFragment.setOnFilterClickListener(this);
        searchFragment = SearchFragment.getInstance();
        searchFragment.setOnSearchClickListener(this);
        nearPeoplePresenter = new NearPeoplePresenter(this);
        // initAdapter must run before initRefresh, which attaches nearPeopleAdapter to the
        // RecyclerView and starts the first refresh that uses the presenter created above.
        initAdapter();
        initRefresh();
        initError();
    }

    @Override
    public void initTopBar() {
        setStatusBarMode(true);
        // Both toolbar images route to onViewClicked, the same handler the header-bar click
        // bindings use.
        new ToolBarBuilder(this)
                .setLeftImageView(R.drawable.ic_back)
                .setLeftOnClickListener(this::onViewClicked)
                .setRight_image(R.drawable.search)
                .setRight_imageHeightWidth(20, 20)
                .setRightOnClickListener(this::onViewClicked)
                .setTitle("附近的人")
                .setBackgroundColor(getResources().getColor(R.color.main_color), 255);
    }

    @Override
    public void initParams(Bundle savedInstanceState) {
        // Replaces the default filter with the one saved in preferences, so later filter-mode
        // requests use the saved values.
        dataEntity = readSavedFilter();
    }


    private void initError() {
        // The network-error retry shows the list again and reruns a refresh; the other error
        // button closes the activity.
        requestErrorController = initRequestError(mRefreshView)
                .setOnNetworkErrorRetryClickListener("刷新", new RequestErrorInterface.OnClickListener() {
                    @Override
                    public void onClick() {
                        requestErrorController.showView(mRefreshView);
                        refreshLayout.autoRefresh();

                    }
                })
                .setOnErrorRetryClickListener("返回", new RequestErrorInterface.OnClickListener() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                })
                .build();
    }

    @BindView(R.id.swipeRefresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRefreshView;

    private void initRefresh() {

        refreshLayout.setDragRate(.25f);
        refreshLayout.setHeaderHeight(60);
        refreshLayout.setFooterHeight(60);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyApplication.getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRefreshView.setAdapter(nearPeopleAdapter);
        mRefreshView.setLayoutManager(layoutManager);
        // Starts a refresh, which ends in onRefresh loading page 1 in the current mode; since
        // serachMode starts at 1, the first load uses the filter.
        refreshLayout.autoRefresh();
        ((DefaultItemAnimator) mRefreshView.getItemAnimator()).setSupportsChangeAnimations(false);

    }

    private void initAdapter() {
        nearPeopleAdapter = new NearPeopleAdapter(nearPeopleEntityList);
        // The empty view is inflated with the RecyclerView's parent for layout params but is not
        // attached to it, since the adapter shows it when the list has no rows.
        nearPeopleAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_interface, (ViewGroup) mRefreshView.getParent(), false));
        nearPeopleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //打开个人界面
                Bundle bundle = new Bundle();
                // The clicked position indexes the backing list directly, and the uid is turned
                // into a string by concatenation before UserInfoDetailAct is opened.
                bundle.putString("uid", "" + nearPeopleEntityList.get(position).getUid());
                startActivity(UserInfoDetailAct.class, bundle);
            }
        });
    }


    @OnClick({R.id.lib_base_header_bar_left, R.id.lib_base_header_bar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lib_base_header_bar_left:
                finish();
                break;
            case R.id.lib_base_header_bar_right:
                // Recreates the search dialog when the field is null, then shows it under the tag
                // "SearchFragment".
                if (searchFragment == null) {
                    searchFragment = SearchFragment.getInstance();
                }
                searchFragment.show(getSupportFragmentManager(), "SearchFragment");

                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The page is raised before the request, and getNearPeopleFail lowers it back on failure.
        // For example, a failed page 2 returns the count to 1, so the next load-more asks for page
        // 2 again.
        page += 1;
        if (serachMode == 1) {
            nearPeoplePresenter.getNearPeople(SPUtils.getData("2"), page,
                    "", dataEntity.getFilterOn(), dataEntity.getMinAge() + "," + dataEntity.getMaxAge(),
                    dataEntity.getMinTimes() + "," + dataEntity.getMaxTimes(),
                    dataEntity.getMinScore() + "," + dataEntity.getMaxScore(), dataEntity.getGender(), dataEntity.getConstellation(),
                    dataEntity.getSingle(), dataEntity.getHasPic());
        } else {
            nearPeoplePresenter.getNearPeople(SPUtils.getData("2"), page, this.keyWord);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        // The list is cleared before the response arrives, and the adapter is told at once.
        nearPeopleEntityList.clear();
        nearPeopleAdapter.notifyDataSetChanged();
        // After clearing, page 1 is requested with the same query as the last filter or search, so
        // a refresh repeats the current mode.
        if (serachMode == 1) {
            nearPeoplePresenter.getNearPeople(SPUtils.getData("2"), page,
                    "", dataEntity.getFilterOn(), dataEntity.getMinAge() + "," + dataEntity.getMaxAge(),
                    dataEntity.getMinTimes() + "," + dataEntity.getMaxTimes(),
                    dataEntity.getMinScore() + "," + dataEntity.getMaxScore(), dataEntity.getGender(), dataEntity.getConstellation(),
                    dataEntity.getSingle(), dataEntity.getHasPic());
        } else {

            nearPeoplePresenter.getNearPeople(SPUtils.getData("2"), page, this.keyWord);
        }
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    private FilterFragment filterFragment;
    private SearchFragment searchFragment;

    private static final String PREFERENCES_NAME = "search_filter_keys";
    private ScreenEntity dataEntity = new ScreenEntity();

    /**
     * Builds the filter from the private preferences file, falling back to defaults for missing
     * keys: 0 for switch, gender, single and hasPic, age 18 to 35, times 1 to 80, score 20 to 100,
     * and an empty constellation. The "switch" key feeds filterOn.
     */
    private ScreenEntity readSavedFilter() {
        ScreenEntity entity = new ScreenEntity();
        SharedPreferences sharedPreferences = getSharedPreferences(PREFERENCES_NAME, MODE_PRIVATE);
        entity.setFilterOn(sharedPreferences.getInt("switch", 0));
        entity.setGender(sharedPreferences.getInt("gender", 0));
        entity.setSingle(sharedPreferences.getInt("single", 0));
        entity.setHasPic(sharedPreferences.getInt("hasPic", 0));
        entity.setMinAge(sharedPreferences.getInt("minAge", 18));
        entity.setMaxAge(sharedPreferences.getInt("maxAge", 35));
        entity.setMinTimes(sharedPreferences.getInt("minTimes", 1));
        entity.setMaxTimes(sharedPreferences.getInt("maxTimes", 80));
        entity.setMinScore(sharedPreferences.getInt("minScore", 20));
        entity.setMaxScore(sharedPreferences.getInt("maxScore", 100));
        entity.setConstellation(sharedPreferences.getString("constellation", ""));
        return entity;
    }

    /**
     * 1 selects filter queries and 0 selects keyword queries; starting at 1 makes the first
     * refresh a filter query.
     */
    private int serachMode = 1;
}
