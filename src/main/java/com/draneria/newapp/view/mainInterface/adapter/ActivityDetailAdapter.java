/*
 * Lists the users who joined an activity, binding each ActivityDetailEntity.JoinUsers to an
 * item_activity_join_user row. convert masks users whose invisible flag is 1 with a different
 * avatar load and a fixed nickname, then styles the badges by verification and gender and wires a
 * row click. Clicks on masked rows go to the listener set through
 * setmOnInvisibleItemClickedListener, so the hosting screen decides what happens. Other rows open
 * UserInfoDetailAct for that user's uid.
 */
package com.draneria.newapp.view.mainInterface.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cfbx.framework.util.DeviceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draneria.newapp.MyApplication;
import com.draneria.newapp.R;
import com.draneria.newapp.http.entity.ActivityDetailEntity;
import com.draneria.newapp.tools.ImageLoaderUtil;
import com.draneria.newapp.view.mainInterface.UserInfoDetailAct;

import java.util.List;

public class ActivityDetailAdapter extends BaseQuickAdapter<ActivityDetailEntity.JoinUsers,ActivityDetailAdapter.ViewHolder> {
    /**
     * Set through setmOnInvisibleItemClickedListener before a masked row can be tapped, because
     * the click handler calls it directly.
     */
    private ActivityDetailAdapter.OnInvisibleItemClickedListener mOnInvisibleItemClickedListener;
    public interface OnInvisibleItemClickedListener {
        void OnInvisibleItemClicked(ActivityDetailEntity.JoinUsers item);
    }

    public void setmOnInvisibleItemClickedListener(ActivityDetailAdapter.OnInvisibleItemClickedListener mOnInvisibleItemClickedListener) {
        this.mOnInvisibleItemClickedListener = mOnInvisibleItemClickedListener;
    }

    public ActivityDetailAdapter(List<ActivityDetailEntity.JoinUsers> data) {
        super(R.layout.item_activity_join_user, data);
    }

    @Override
    protected void convert(ActivityDetailAdapter.ViewHolder holder, final ActivityDetailEntity.JoinUsers item) {
        // Only the value 1 masks the user; 0 or any other value shows the real avatar and name.
        boolean invisible=item.getInvisible()==1;
        if (invisible)
            ImageLoaderUtil.getInstance().loadVagueImage(MyApplication.getContext(), item.getIcon(), holder.getView(R.id.iv_avatar), 50);
        else
            ImageLoaderUtil.getInstance().loadRoundImage(MyApplication.getContext(), item.getIcon(), holder.getView(R.id.iv_avatar), DeviceUtils.dip2px(MyApplication.getContext(), 5f));
        // Masked rows replace only the nickname with a fixed label. Constellation, age and
        // distance are still shown.
        holder.setText(R.id.tv_user_nickname,invisible?"隐身用户":item.getUsername());
        holder.setText(R.id.tv_user_constellation,item.getConstellation());
        // The label tests has_identity for 1, while the badge below tests it for 0. So a value
        // such as 2 shows the pending label with the diamond_pre badge.
        holder.setText(R.id.tv_user_approve,item.getHas_identity()==1?"认证会员":"待认证会员");
        holder.setText(R.id.tv_user_age,item.getAge()+"");
        if(item.getHas_identity()==0)
            holder.setBackgroundRes(R.id.img_user_level,R.drawable.diamond_nor);
        else
            holder.setBackgroundRes(R.id.img_user_level,R.drawable.diamond_pre);
        // Last login and distance share one text view, e.g. online and 3km show as online | 3km.
        holder.setText(R.id.tv_distance,item.getLatest_login_date()+" | "+item.getDistance());
        // Only gender 1 takes the blue male styling; every other value falls to the pink branch.
        // Both branches set the icon, each background and the label color, because holders are
        // recycled and would otherwise keep the previous row's look.
        if(item.getGender()==1){ //男
            TextView tv = holder.getView(R.id.tv_user_age);
            Drawable male = mContext.getResources().getDrawable(R.drawable.male);
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set
            // first. The 20 is in raw pixels, not dp, so the icon's visible size varies with
            // screen density.
            male.setBounds(0,0,20, 20);
            tv.setCompoundDrawables(male, null,null,null);
            holder.setBackgroundRes(R.id.tv_user_age,R.drawable.blue_circle_bg);
            holder.setBackgroundRes(R.id.tv_user_constellation,R.drawable.blue_circle_bg);
            // Unverified users get an outlined ring with colored text; verified users get a filled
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
        // A new listener replaces the old one on every bind, so a recycled row acts on the item it
        // now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(invisible){
                    mOnInvisibleItemClickedListener.OnInvisibleItemClicked(item);
                }else{
                    // The uid travels as a string extra under the key uid, e.g. uid 42 is put as
                    // "42".
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", item.getUid() + "");
                    Intent intent = new Intent(mContext, UserInfoDetailAct.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    public class ViewHolder extends BaseViewHolder {

        public ViewHolder(View view) {
            super(view);
        }
    }
}
