/*
 * Binds NearPeopleEntity rows into item_near_people with the same steps as MyFriendAdapter: round
 * avatar, nickname, constellation, age, identity label, level image and a "last login | distance"
 * line. Gender 1 selects blue backgrounds and the male icon; every other value selects pink and
 * the female icon. Identity then picks a ring or filled label, always setting both background and
 * text color so a reused holder shows no leftover style.
 */
package com.draneria.newapp.view.mainInterface.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.cfbx.framework.util.DeviceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draneria.newapp.MyApplication;
import com.draneria.newapp.R;
import com.draneria.newapp.http.entity.NearPeopleEntity;
import com.draneria.newapp.tools.ImageLoaderUtil;

import java.util.List;

public class NearPeopleAdapter extends BaseQuickAdapter<NearPeopleEntity, NearPeopleAdapter.ViewHolder> {
    public NearPeopleAdapter(List<NearPeopleEntity> data) {
        super(R.layout.item_near_people, data);
    }

    public class ViewHolder extends BaseViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    protected void convert(ViewHolder holder, NearPeopleEntity item) {
        // The avatar is loaded with rounded corners whose radius is 5 dp converted by
        // DeviceUtils.dip2px.
        ImageLoaderUtil.getInstance().loadRoundImage(MyApplication.getContext(), item.getIcon(),
                holder.getView(R.id.iv_avatar), DeviceUtils.dip2px(MyApplication.getContext(), 5.0F));


        holder.setText(R.id.tv_user_nickname, item.getUsername());
        holder.setText(R.id.tv_user_constellation, item.getConstellation());
        // The label treats only has_identity 1 as verified, but the level image below checks for
        // 0, so a value such as 2 gets "待认证会员" with diamond_pre.
        holder.setText(R.id.tv_user_approve, item.getHas_identity() == 1 ? "认证会员" : "待认证会员");
        // Concatenating with "" converts the age to a String before setText.
        holder.setText(R.id.tv_user_age, item.getAge() + "");
        if (item.getHas_identity() == 0) {
            holder.setBackgroundRes(R.id.img_user_level, R.drawable.diamond_nor);
        } else {
            holder.setBackgroundRes(R.id.img_user_level, R.drawable.diamond_pre);
        }
        // The line shows the latest login date, then " | ", then the distance.
        holder.setText(R.id.tv_distance, item.getLatest_login_date() + " | " + item.getDistance());
        if (item.getGender() == 1) {
            TextView textView = holder.getView(R.id.tv_user_age);
            // setCompoundDrawables uses the drawable's current bounds, so a fixed 20 by 20 pixel
            // box is set first; it does not scale with screen density.
            Drawable male = mContext.getResources().getDrawable(R.drawable.male);
            male.setBounds(0, 0, 20, 20);
            textView.setCompoundDrawables(male, null, null, null);
            holder.setBackgroundRes(R.id.tv_user_age, R.drawable.blue_circle_bg);
            holder.setBackgroundRes(R.id.tv_user_constellation, R.drawable.blue_circle_bg);
            // An unverified user gets blue_ring_bg and color_82A5FF text; a verified user gets the
            // filled blue_circle_bg and white text.
            if (item.getHas_identity() != 1) {
                holder.setBackgroundRes(R.id.tv_user_approve, R.drawable.blue_ring_bg);
                holder.setTextColor(R.id.tv_user_approve, mContext.getResources().getColor(R.color.color_82A5FF));
            } else {
                holder.setBackgroundRes(R.id.tv_user_approve, R.drawable.blue_circle_bg);
                holder.setTextColor(R.id.tv_user_approve, mContext.getResources().getColor(R.color.white));
            }
        } else {
            TextView textView = holder.getView(R.id.tv_user_age);
            Drawable female = mContext.getResources().getDrawable(R.drawable.female);
            female.setBounds(0, 0, 20, 20);
            textView.setCompoundDrawables(female, null, null, null);
            holder.setBackgroundRes(R.id.tv_user_age, R.drawable.pink_circle_bg);
            holder.setBackgroundRes(R.id.tv_user_constellation, R.drawable.pink_circle_bg);
            // Same choice for the pink styles: a ring with color_FF82B8 text for an unverified
            // user, a filled pink_circle_bg with white text for a verified one.
            if (item.getHas_identity() != 1) {
                holder.setBackgroundRes(R.id.tv_user_approve, R.drawable.pink_ring_bg);
                holder.setTextColor(R.id.tv_user_approve, mContext.getResources().getColor(R.color.color_FF82B8));
            } else {
                holder.setBackgroundRes(R.id.tv_user_approve, R.drawable.pink_circle_bg);
                holder.setTextColor(R.id.tv_user_approve, mContext.getResources().getColor(R.color.white));
            }
        }
    }
}
