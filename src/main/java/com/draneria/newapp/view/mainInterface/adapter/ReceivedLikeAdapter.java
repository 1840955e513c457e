/*
 * Fills one row per received-like entry with avatar, name, last-visit time and count. Two int
 * flags, passed in through setNewData, decide for each row at bind time whether it is masked or
 * open. A masked row shows a blurred avatar, hides the name and ignores taps. An open row shows a
 * round avatar and the name, and a tap opens UserInfoDetailAct for that uid. Until setNewData is
 * called with flags, both flags are 0, so rows start masked.
 */
package com.draneria.newapp.view.mainInterface.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draneria.newapp.MyApplication;
import com.draneria.newapp.R;
import com.draneria.newapp.http.entity.ReceivedLikeEntity;
import com.draneria.newapp.tools.ImageLoaderUtil;
import com.draneria.newapp.view.mainInterface.UserInfoDetailAct;

import java.util.List;

public class ReceivedLikeAdapter extends BaseQuickAdapter<ReceivedLikeEntity.ListBean, ReceivedLikeAdapter.ViewHolder> {
    /**
     * Rows are open only when this is 1 and need_msk is not 1.
     */
    private int is_self;
    /**
     * A value of 1 masks every row whatever is_self holds.
     */
    private int need_msk;

    public ReceivedLikeAdapter(List<ReceivedLikeEntity.ListBean> list) {
        super(R.layout.item_received_like, list);
    }

    /**
     * Replaces the list and records the flags that every later bind reads.
     */
    public void setNewData(List<ReceivedLikeEntity.ListBean> list, int isSelf, int needMsk) {
        super.setNewData(list);
        is_self = isSelf;
        need_msk = needMsk;
    }

    @Override
    protected void convert(ViewHolder holder, ReceivedLikeEntity.ListBean item) {
        ImageView imageVague = holder.getView(R.id.image_vague);
        ImageView textVague = holder.getView(R.id.text_vague);
        TextView nameTv = holder.getView(R.id.name_tv);
        ShapedImageView headImg = holder.getView(R.id.header_image);
        // Example: is_self 1 with need_msk 0 is the only pair that reaches the open branch;
        // is_self 0, or need_msk 1, masks the row.
        if (need_msk == 1 || is_self != 1) {
            imageVague.setVisibility(View.GONE);
            ImageLoaderUtil.getInstance().loadVagueImage(MyApplication.getContext(), item.getIcon(), holder.getView(R.id.header_image), 50);
            textVague.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the name's space in the row; the name text is still
            // set below.
            nameTv.setVisibility(View.INVISIBLE);
            headImg.setVisibility(View.VISIBLE);
            // A recycled open row's listener must not stay on a masked row.
            holder.itemView.setOnClickListener(null);
        } else {
            imageVague.setVisibility(View.GONE);
            textVague.setVisibility(View.GONE);
            nameTv.setVisibility(View.VISIBLE);
            headImg.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", item.getUid() + "");
                    Intent intent = new Intent(mContext, UserInfoDetailAct.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
            ImageLoaderUtil.getInstance().loadCircleImage(MyApplication.getContext(), item.getIcon(), holder.getView(R.id.header_image));
        }
        holder.setText(R.id.name_tv, item.getUsername());
        // The name is set in both branches even though a masked row hides it; the time gets a
        // fixed prefix and the count a unit suffix.
        holder.setText(R.id.time_tv, "最近访问:" + item.getCreation_time());
        holder.setText(R.id.num_tv, item.getCount() + "次");
    }

    public class ViewHolder extends BaseViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
}
