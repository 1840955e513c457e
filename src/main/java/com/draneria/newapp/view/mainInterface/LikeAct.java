package com.draneria.newapp.view.mainInterface;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.draneria.newapp.view.mainInterface.fragment.LikeMeFragment;
import com.draneria.newapp.view.mainInterface.fragment.LikeTaFragment;
import com.draneria.newapp.view.mainInterface.fragment.MyLikeFragment;
import com.draneria.newapp.view.mainInterface.fragment.VisitMeFragment;
import com.draneria.newapp.view.mainInterface.fragment.VisitTaFragment;
import com.draneria.newapp.weight.NoScrollViewPager;

import java.util.ArrayList;

//喜欢列表
public class LikeAct extends MyBaseActivity
{

  @BindView(R.id.mTabLayout)
  CommonTabLayout commonTabLayout;
  @BindView(R.id.viewpager)
  NoScrollViewPager mViewPager;

  private ArrayList<Fragment> fragments;
  private MyPagerAdapter mAdapter;
  /**
   * Tab entries and fragments must match in count and order, because a tab position is passed to
   * the pager as a page index unchanged. initView and initFragment both choose their lists through
   * isMe, which keeps them aligned.
   */
  private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

  private String[] mTitles_Me = { "看过我", "喜欢我", "我喜欢" };
  private String[] mTitles_TA = { "看过TA", "喜欢TA" };
  private String uid = "";
  private int likeNum = 0;

  @Override
  public void initParams(Bundle bundle)
  {
    // If the bundle has no "uid" key, uid can become null. TextUtils.equals then returns false,
    // and the screen shows the other-user layout.
    if (bundle != null)
    {
      uid = bundle.getString("uid");
      likeNum = bundle.getInt("likeNum");
    }
  }

  @Override
  public void initView(Bundle savedInstanceState)
  {
    // isMe is called again in initFragment and initTopBar, and each call reads the stored user
    // info afresh.
    if (isMe())
    {
      for (int i = 0; i < mTitles_Me.length; i++)
      {
        mTabEntities.add(new TabEntity(mTitles_Me[i]));
      }
    }
    else
    {
      for (int i = 0; i < mTitles_TA.length; i++)
      {
        mTabEntities.add(new TabEntity(mTitles_TA[i]));
      }
    }

    // initFragment must run before the adapter is created, because setFragments receives the list
    // it builds.
    initFragment();
    initListener();

    mAdapter = new MyPagerAdapter(getSupportFragmentManager());
    mAdapter.setFragments(fragments);
    mViewPager.setAdapter(mAdapter);
    mViewPager.setNoScroll(false);

    // A limit of 3 keeps up to three pages on each side of the current page alive. That covers
    // every page in both the two-tab and three-tab layouts, so switching tabs does not rebuild a
    // fragment's view.
    mViewPager.setOffscreenPageLimit(3);

    commonTabLayout.setTabData(mTabEntities);
    // Tab 0 matches the pager's initial page, so the highlight and the content agree before any
    // selection is made.
    commonTabLayout.setCurrentTab(0);
    commonTabLayout.setBackgroundColor(Color.WHITE);
    commonTabLayout.setTextSelectColor(getResources().getColor(R.color.color_333));
    commonTabLayout.setTextUnselectColor(getResources().getColor(R.color.color_666));
    commonTabLayout.setIndicatorColor(getResources().getColor(R.color.main_color));

  }


  private boolean isMe()
  {
    MyInfoEntity me = (MyInfoEntity) SPUtils.getUserInfo("4");
    // When no user info is stored, this returns false, so the screen then shows the other-user
    // title and tabs.
    if (me != null)
    {
      // The stored uid is turned into a string so it can be compared with the bundle string; for
      // example, uid "123" matches getUid() 123.
      return TextUtils.equals(uid, "" + me.getUid());
    }
    return false;
  }

  @Override
  public void doBusiness(Context mContext)
  {

  }

  @Override
  public void initTopBar()
  {
    String title_name;
    if (isMe())
    {
      title_name = "您收到的喜欢";
    }
    else
    {
      title_name = "Ta收到的喜欢";
    }
    setStatusBarMode(true);
    new ToolBarBuilder(this)
        .setLeftImageView(R.drawable.ic_back)
        .setLeftOnClickListener(this::onViewClicked)
        .setTitle(title_name)
        .setBackgroundColor(getResources().getColor(R.color.main_color), 255);
  }

  /**
   * The fragments are added in the same order as the titles: visitors first, then likes. Each
   * fragment gets its own Bundle that carries the same uid.
   */
  private void initFragment()
  {
    fragments = new ArrayList<>();

    if (isMe())
    {
      VisitMeFragment visitMeFragment = new VisitMeFragment();
      Bundle bundle1 = new Bundle();
      bundle1.putString("uid", uid);
      visitMeFragment.setArguments(bundle1);
      fragments.add(visitMeFragment);
      LikeMeFragment likeMeFragment = new LikeMeFragment();
      Bundle bundle2 = new Bundle();
      bundle2.putString("uid", uid);
      likeMeFragment.setArguments(bundle2);
      fragments.add(likeMeFragment);
      MyLikeFragment myLikeFragment = new MyLikeFragment();
      Bundle bundle3 = new Bundle();
      bundle3.putString("uid", uid);
      myLikeFragment.setArguments(bundle3);
      fragments.add(myLikeFragment);
    }
    else
    {
      VisitTaFragment visitTaFragment = new VisitTaFragment();
      Bundle bundle1 = new Bundle();
      bundle1.putString("uid", uid);
      visitTaFragment.setArguments(bundle1);
      fragments.add(visitTaFragment);
      LikeTaFragment likeTaFragment = new LikeTaFragment();
      Bundle bundle2 = new Bundle();
      bundle2.putString("uid", uid);
      likeTaFragment.setArguments(bundle2);
      fragments.add(likeTaFragment);
    }
  }

  private void initListener()
  {
    commonTabLayout.setOnTabSelectListener(new OnTabSelectListener()
    {
      @Override
      public void onTabSelect(int position)
      {
        // When a tab is selected, the pager moves to the page with the same index.
        mViewPager.setCurrentItem(position);
      }

      @Override
      public void onTabReselect(int position)
      {

      }
    });

    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
    {
      @Override
      public void onPageScrollStateChanged(int state)
      {

      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
      {

      }

      @Override
      public void onPageSelected(int position)
      {
        // Swiping the pager moves the tab highlight to match, the reverse of the tab listener
        // above.
        commonTabLayout.setCurrentTab(position);
      }
    });
  }


  @OnClick(R.id.lib_base_header_bar_left)
  public void onViewClicked(View view)
  {
    switch (view.getId())
    {
      case R.id.lib_base_header_bar_left:
        finish();
        break;
    }
  }


  @Override
  public int bindLayout()
  {
    return R.layout.act_like_activity;
  }

}
