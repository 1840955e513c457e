/*
 * Shows a user's activities in three tabs (要参加, 进行中, 已过期), each a fragment in a ViewPager that
 * receives the uid from the launch bundle. initParams must fill uid before initView and initTopBar
 * run: initFragment copies it into every fragment's arguments, and initTopBar compares it with the
 * stored user info to pick the title. initListener keeps the tab bar and the pager in step. Each
 * fragment reports a count through setOnResultListener, which rewrites that tab's title.
 */
package com.draneria.newapp.view.mainInterface;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cfbx.framework.adapter.MyPagerAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.draneria.newapp.R;
import com.draneria.newapp.base.MyBaseActivity;
import com.draneria.newapp.customview.ToolBarBuilder;
import com.draneria.newapp.http.entity.MyInfoEntity;
import com.draneria.newapp.http.entity.TabEntity;
import com.draneria.newapp.tools.SPUtils;
import com.draneria.newapp.view.mainInterface.fragment.BeOverdueActivityFragment;
import com.draneria.newapp.view.mainInterface.fragment.ConductActivityFragment;
import com.draneria.newapp.view.mainInterface.fragment.MustAttendActivityFragment;
import com.draneria.newapp.weight.NoScrollViewPager;

import java.util.ArrayList;

public class MyActivityAct extends MyBaseActivity {

    @BindView(R.id.viewpager)
    NoScrollViewPager mViewPager;

    @BindView(R.id.mTabLayout)
    CommonTabLayout commonTabLayout;

    private ArrayList<Fragment> fragments;
    private MyPagerAdapter mAdapter;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Base tab titles; index i names tab i and the i-th fragment added in initFragment, so these
     * must stay in the same order.
     */
    private String[] mTitles = new String[]{"要参加", "进行中", "已过期"};

    /**
     * Stays empty when no bundle or no "uid" key is passed.
     */
    private String uid = "";

    @Override
    public int bindLayout() {
        return R.layout.act_my_activity;
    }

    @Override
    public void initParams(Bundle parms) {
        if (parms != null) {
            uid = parms.getString("uid", "");
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initFragment();
        initListener();
        // One TabEntity per title, so the indices 0 to 2 used by the count callbacks exist.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mAdapter.setFragments(fragments);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setNoScroll(false);
        // With three pages, a limit of 3 keeps every fragment alive, so switching tabs doesn't
        // rebuild them.
        mViewPager.setOffscreenPageLimit(3);
        commonTabLayout.setTabData(mTabEntities);
        // Starts on 要参加, matching the pager's first page.
        commonTabLayout.setCurrentTab(0);
        commonTabLayout.setBackgroundColor(Color.WHITE);
        commonTabLayout.setTextSelectColor(getResources().getColor(R.color.color_333));
        commonTabLayout.setTextUnselectColor(getResources().getColor(R.color.color_666));
        commonTabLayout.setIndicatorColor(getResources().getColor(R.color.main_color));
    }

    @Override
    public void initTopBar() {
        MyInfoEntity userInfoEntity = (MyInfoEntity) SPUtils.getUserInfo("4");
        // The stored uid is turned into text with "" + before comparing: uid "15" with a stored
        // uid of 15 gives 我的活动, and any other value gives Ta的活动.
        String title = uid.equals("" + userInfoEntity.getUid()) ? "我的活动" : "Ta的活动";
        setStatusBarMode(true);
        new ToolBarBuilder(this)
                .setLeftImageView(R.drawable.ic_back)  //设置导航图片
                .setLeftOnClickListener(this::onViewClicked)  //设置导航点击事件
                .setTitle(title) //设置中间标题
                .setBackgroundColor(getResources().getColor(R.color.main_color), 255); //设置控件的背景颜色和透明度
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @OnClick({R.id.lib_base_header_bar_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lib_base_header_bar_left:
                finish();
                break;
        }
    }

    /**
     * Builds the fragments in tab order, each with its own Bundle carrying the same uid.
     */
    private void initFragment() {
        fragments = new ArrayList<>();
        MustAttendActivityFragment mustAttendActivityFragment = new MustAttendActivityFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("uid", uid);
        mustAttendActivityFragment.setArguments(bundle1);
        fragments.add(mustAttendActivityFragment);
        mustAttendActivityFragment.setOnResultListener(count -> {
            // The title is rebuilt from mTitles rather than from the current text, so a second
            // report replaces the number: 3 then 5 gives 要参加(5), not 要参加(3)(5). A count of zero or
            // less leaves the title as it was, and setTabData makes the bar redraw the new text.
            if (count > 0) {
                ((TabEntity) mTabEntities.get(0)).setTitle(mTitles[0] + "(" + count + ")");
                commonTabLayout.setTabData(mTabEntities);
            }
        });

        ConductActivityFragment conductActivityFragment = new ConductActivityFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("uid", uid);
        conductActivityFragment.setArguments(bundle2);
        fragments.add(conductActivityFragment);
        conductActivityFragment.setOnResultListener(count -> {
            if (count > 0) {
                ((TabEntity) mTabEntities.get(1)).setTitle(mTitles[1] + "(" + count + ")");
                commonTabLayout.setTabData(mTabEntities);
            }
        });


        BeOverdueActivityFragment beOverdueActivityFragment = new BeOverdueActivityFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("uid", uid);
        beOverdueActivityFragment.setArguments(bundle3);
        fragments.add(beOverdueActivityFragment);
        beOverdueActivityFragment.setOnResultListener(count -> {
            if (count > 0) {
                ((TabEntity) mTabEntities.get(2)).setTitle(mTitles[2] + "(" + count + ")");
                commonTabLayout.setTabData(mTabEntities);
            }
        });

    }

    private void initListener() {
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap moves the pager; onPageSelected below does the reverse for swipes.
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                commonTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
