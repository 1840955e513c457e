/*
 * Shows incoming friend requests, one item_apply_friend_list row per ApplyFriendsListEntity.
 * convert draws the requester's avatar, name and badges, and uses the request's status to choose
 * between the accept/decline button bar and a result label. The two buttons are registered as
 * child views, so their taps reach whoever listens for child clicks on this adapter. That listener
 * can then call refreshItem with the new status to redraw the row.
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
import com.draneria.newapp.http.entity.ApplyFriendsListEntity;
import com.draneria.newapp.tools.ImageLoaderUtil;

import java.util.List;

public class ApplyFriendAdapter extends BaseQuickAdapter<ApplyFriendsListEntity, ApplyFriendAdapter.ViewHolder> {
    /**
     * Writes the new status straight into the entity at position and rebinds every row. The
     * position must lie within getData(), e.g. refreshItem(2, -1) turns the third row into the
     * rejected label.
     */
    public void refreshItem(int position,int status){
        getData().get(position).status=status;
        notifyDataSetChanged();
    }

    public ApplyFriendAdapter(List<ApplyFriendsListEntity> data) {
        super(R.layout.item_apply_friend_list, data);
    }

    @Override
    protected void convert(ApplyFriendAdapter.ViewHolder holder, ApplyFriendsListEntity item) {
        ImageLoaderUtil.getInstance().loadRoundImage(MyApplication.getContext(), item.getIcon(), holder.getView(R.id.img_user_avatar), DeviceUtils.dip2px(MyApplication.getContext(), 5f));
        // Registering these ids makes BaseQuickAdapter pass taps on them, with the row position,
        // to its item-child click listener.
        holder.addOnClickListener(R.id.apply_sure);
        holder.addOnClickListener(R.id.apply_cancel);
        int status = item.getStatus();
        // status: 0 => 未处理, -1 => 拒绝, 1 => 同意
        switch (status){
            case 0:
                // setGone(id, true) shows a view and false hides it as GONE, so a pending request
                // hides the label and shows the buttons.
                holder.setGone(R.id.tv_status,false);
                holder.setGone(R.id.btn_ll,true);
                holder.addOnClickListener(R.id.apply_cancel);
                holder.addOnClickListener(R.id.apply_sure);
                break;
            case -1:
                // Decided requests hide the button bar and show a result text in its place.
                holder.setText(R.id.tv_status,"已拒绝");
                holder.setGone(R.id.tv_status,true);
                holder.setGone(R.id.btn_ll,false);
                break;
            case 1:
                holder.setGone(R.id.tv_status,true);
                holder.setText(R.id.tv_status,"已通过");
                holder.setGone(R.id.btn_ll,false);
                break;
        }
        holder.setText(R.id.tv_user_nickname,item.getUsername());
        holder.setText(R.id.tv_user_constellation,item.getConstellation());
        // The label tests has_identity for 1 while the badge tests it for 0, so a value such as 2
        // gets the pending label with the diamond_pre badge.
        holder.setText(R.id.tv_user_approve,item.getHas_identity()==1?"认证会员":"待认证会员");
        if(item.getHas_identity()==0)
            holder.setBackgroundRes(R.id.img_user_level,R.drawable.diamond_nor);
        else
            holder.setBackgroundRes(R.id.img_user_level,R.drawable.diamond_pre);
        // Only gender 1 is styled blue; any other value is styled pink. Each branch sets every
        // background and color, so a recycled holder never keeps the other gender's look.
        if(item.getGender()==1){ //男
            TextView tv = holder.getView(R.id.tv_user_age);
            Drawable male = mContext.getResources().getDrawable(R.drawable.male);
            // setCompoundDrawables uses the drawable's bounds as given, so they are set first. 20
            // is in pixels, not dp.
            male.setBounds(0,0,20, 20);
            tv.setCompoundDrawables(male, null,null,null);
            holder.setBackgroundRes(R.id.tv_user_age,R.drawable.blue_circle_bg);
            holder.setBackgroundRes(R.id.tv_user_constellation,R.drawable.blue_circle_bg);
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
