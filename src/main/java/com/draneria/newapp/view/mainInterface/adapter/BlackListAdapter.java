/*
 * Shows blocked users as FriendListEntity rows, reusing the item_activity_join_user layout of the
 * activity participant list. convert fills in the avatar, name, age, constellation, verification
 * badge and last-login/distance line. The styling is blue for gender 1 and pink otherwise. It
 * registers no row or child click handlers of its own.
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
import com.draneria.newapp.http.entity.FriendListEntity;
import com.draneria.newapp.tools.ImageLoaderUtil;

import java.util.List;

public class BlackListAdapter extends BaseQuickAdapter<FriendListEntity, BlackListAdapter.ViewHolder> {

    public BlackListAdapter(List<FriendListEntity> data) {
        super(R.layout.item_activity_join_user, data);
    }

    @Override
    protected void convert(BlackListAdapter.ViewHolder holder, FriendListEntity item) {
        // Avatars always use the rounded loader with a 5dp radius; no invisible flag is checked
        // here.
        ImageLoaderUtil.getInstance().loadRoundImage(MyApplication.getContext(), item.getIcon(), holder.getView(R.id.iv_avatar), DeviceUtils.dip2px(MyApplication.getContext(), 5f));
        holder.setText(R.id.tv_user_nickname,item.getUsername());
        holder.setText(R.id.tv_user_constellation,item.getConstellation());
        holder.setText(R.id.tv_user_approve,item.getHas_identity()==1?"认证会员":"待认证会员");
        // Appending an empty string turns the age into text before it reaches setText.
        holder.setText(R.id.tv_user_age,item.getAge()+"");
        // The badge tests has_identity for 0 while the label above tests it for 1, so a value such
        // as 2 pairs the pending label with diamond_pre.
        if(item.getHas_identity()==0)
            holder.setBackgroundRes(R.id.img_user_level,R.drawable.diamond_nor);
        else
            holder.setBackgroundRes(R.id.img_user_level,R.drawable.diamond_pre);
        // Login date and distance share one view, e.g. online and 3km give online | 3km.
        holder.setText(R.id.tv_distance,item.getLatest_login_date()+" | "+item.getDistance());
        // Gender 1 gets the male icon and blue backgrounds; every other value gets the female icon
        // and pink. Both paths reset all styled views because recycled holders keep earlier
        // styling.
        if(item.getGender()==1){ //男
            TextView tv = holder.getView(R.id.tv_user_age);
            Drawable male = mContext.getResources().getDrawable(R.drawable.male);
            // Bounds are required before setCompoundDrawables; 20 is raw pixels.
            male.setBounds(0,0,20, 20);
            tv.setCompoundDrawables(male, null,null,null);
            holder.setBackgroundRes(R.id.tv_user_age,R.drawable.blue_circle_bg);
            holder.setBackgroundRes(R.id.tv_user_constellation,R.drawable.blue_circle_bg);
            // Unverified users get a ring outline with colored text; verified users get a filled
            // background with white text.
            if(item.getHas_identity()!=1) {
                holder.setBackgroundRes(R.id.tv_user_approve, R.drawable.blue_ring_bg);
                holder.setTextColor(R.id.tv_user_approve,mContext.getResources().getColor(R.color.color_82A5FF));
            }else {
                holder.setBackgroundRes(R.id.tv_user_approve, R.drawable.blue_circle_bg);
                holder.setTextColor(R.id.tv_user_approve,mContext.getResources().getColor(R.color.white));
            }
        }else {
            TextView tv = holder.getView(R.id.tv_user_age);
            Drawable female = mContext.getResources().getDrawable(R.drawable.female);
            female.setBounds(0, 0, 20, 20);
            tv.setCompoundDrawables(female, null, null, null);
            holder.setBackgroundRes(R.id.tv_user_age, R.drawable.pink_circle_bg);
            holder.setBackgroundRes(R.id.tv_user_constellation,R.drawable.pink_circle_bg);
            if(item.getHas_identity()!=1) {
                holder.setBackgroundRes(R.id.tv_user_approve, R.drawable.pink_ring_bg);
                holder.setTextColor(R.id.tv_user_approve,mContext.getResources().getColor(R.color.color_FF82B8));
            }else {
                holder.setBackgroundRes(R.id.tv_user_approve, R.drawable.pink_circle_bg);
                holder.setTextColor(R.id.tv_user_approve,mContext.getResources().getColor(R.color.white));
            }
        }
    }

    public class ViewHolder extends BaseViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
}
