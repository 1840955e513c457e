/*
 * Feeds QuanBannerEntity images to a banner: each page is a full-size, center-cropped ImageView
 * wrapped in ImageHolder, and onBindView loads the entity's image into it.
 */
package com.draneria.newapp.view.mainInterface.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.draneria.newapp.MyApplication;
import com.draneria.newapp.http.entity.QuanBannerEntity;
import com.draneria.newapp.tools.ImageLoaderUtil;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageAdapter extends BannerAdapter<QuanBannerEntity, ImageHolder> {
    public ImageAdapter(List<QuanBannerEntity> mDatas) {
        super(mDatas);
    }

    /**
     * Appends rather than replaces, so calling it twice with the same two-item list leaves four
     * pages; the whole set is then redrawn.
     */
    public void updateData(List<QuanBannerEntity> data){
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Create ViewHolder
     */
    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Built in code rather than inflated, so the holder's root view is the ImageView itself,
        // which ImageHolder's cast requires.
        ImageView view = new ImageView(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(view);
    }

    @Override
    public void onBindView(ImageHolder holder, QuanBannerEntity data, int position, int size) {
        ImageLoaderUtil.getInstance().loadImage(MyApplication.getContext(), data.getImage(), holder.imageView);
    }
}
