/*
 * Shows a list of activities, one item_activity row per ActivitysListEntity. BaseQuickAdapter
 * inflates each row and calls convert for every bound position, which fills in the cover image,
 * title, time span, address and cost.
 */
package com.draneria.newapp.view.mainInterface.adapter;

import android.view.View;

import com.cfbx.framework.util.DeviceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draneria.newapp.MyApplication;
import com.draneria.newapp.R;
import com.draneria.newapp.http.entity.ActivitysListEntity;
import com.draneria.newapp.tools.ImageLoaderUtil;

import java.util.List;

public class ActivityAdapter extends BaseQuickAdapter<ActivitysListEntity,ActivityAdapter.ViewHolder> {

    public ActivityAdapter(List<ActivitysListEntity> data) {
        super(R.layout.item_activity, data);
    }

    @Override
    protected void convert(ActivityAdapter.ViewHolder holder, ActivitysListEntity item) {
        // The 5f corner radius is in dp, and dip2px turns it into pixels for the screen's density,
        // so the rounding looks the same size across densities.
        ImageLoaderUtil.getInstance().loadRoundImage(MyApplication.getContext(), item.getImage(), holder.getView(R.id.iv_activity), DeviceUtils.dip2px(MyApplication.getContext(), 5f));
        holder.setText(R.id.activity_title,item.getTitle());
        // Start and end are joined with a dash, e.g. 10:00 and 12:00 show as 10:00-12:00; a null
        // value would appear as the text null.
        holder.setText(R.id.activity_time,item.getStart_time()+"-"+item.getEnd_time());
        holder.setText(R.id.activity_address,item.getAddress());
        holder.setText(R.id.activity_cost,item.getCost());
    }

    public class ViewHolder extends BaseViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
}
