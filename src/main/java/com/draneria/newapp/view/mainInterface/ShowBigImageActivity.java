/*
 * Shows a list of pictures full screen in a swipeable pager, one PhotoFragment per image.
 * initParams reads the list and the start index from the launch bundle. doBusiness then builds the
 * fragments, attaches them through MyPagerAdapter and moves to the start index. The toolbar title
 * shows the current page as "n/total" and updates on every page change.
 */
package com.draneria.newapp.view.mainInterface;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cfbx.framework.adapter.MyPagerAdapter;
import com.draneria.newapp.R;
import com.draneria.newapp.base.MyBaseActivity;
import com.draneria.newapp.customview.ToolBarBuilder;
import com.draneria.newapp.http.entity.PictureInfoEntity;
import com.draneria.newapp.view.mainInterface.fragment.PhotoFragment;
import com.lxj.xpopup.widget.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

public class ShowBigImageActivity extends MyBaseActivity {
    @BindView(R.id.viewpager)
    HackyViewPager mViewPager;
    /**
     * Replaced in initParams by the "urls" list from the launch bundle. It sets both the number of
     * pages and the title total.
     */
    private List<PictureInfoEntity> imgList = new ArrayList<>();
    private String imageUrl = "";
    private ToolBarBuilder toolBarBuilder;
    private MyPagerAdapter mAdapter;
    private ArrayList<Fragment> fragments;
    /**
     * Zero-based start page. The title adds 1 to show it: with position 2 and 5 images it reads
     * "3/5".
     */
    private int position;

    @Override
    public int bindLayout() {
        return R.layout.act_show_pic;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void initTopBar() {
        setStatusBarMode(true);
        toolBarBuilder = new ToolBarBuilder(this)
                .setLeftImageView(R.drawable.ic_back)
                .setLeftOnClickListener(this::onViewClicked)
                .setBackgroundColor(getResources().getColor(R.color.main_color), 255);
    }

    @Override
    public void doBusiness(Context mContext) {
        // Relies on initParams having already set imgList and position. Otherwise the title would
        // read "1/0".
        toolBarBuilder.setTitle((position + 1) + "/" + imgList.size());
        initFragment();
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mAdapter.setFragments(fragments);
        mViewPager.setAdapter(mAdapter);
        // Keeps up to three pages on each side of the current one alive, so nearby images do not
        // reload when the user swipes back.
        mViewPager.setOffscreenPageLimit(3);
        // The adapter must be set first; without it there are no pages to move to.
        mViewPager.setCurrentItem(position);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The callback's position is also zero-based, so the same +1 keeps the title
                // consistent with the initial one.
                toolBarBuilder.setTitle((position + 1) + "/" + imgList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        for (int i = 0; i < imgList.size(); i++) {
            Bundle bundle = new Bundle();
            // Each fragment gets its image's URL and its own index. An empty list produces no
            // fragments and no pages.
            bundle.putString("url",imgList.get(i).getFileUrl());
            bundle.putInt("index",i);
            PhotoFragment photoFragment = new PhotoFragment();
            photoFragment.setArguments(bundle);
            fragments.add(photoFragment);
        }
    }

    @Override
    public void initParams(Bundle parms) {
        imgList = (List<PictureInfoEntity>) parms.getSerializable("urls");
        // Defaults to the first image when the caller passes no position.
        position = parms.getInt("position",0);


    }

    @OnClick({R.id.lib_base_header_bar_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lib_base_header_bar_left:
                finish();
                break;
        }
    }
}
