/*
 * Shows the avatars of users who liked a post, each loaded as a circle image with ImageLoaderUtil.
 * Tapping an avatar starts UserInfoDetailAct through mContext, with that user's int uid as a
 * string "uid" extra, the same extra the name spans in QuanCommentAdapter use.
 */
package com.draneria.newapp.view.mainInterface.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draneria.newapp.MyApplication;
import com.draneria.newapp.R;
import com.draneria.newapp.http.entity.QuanListEntity;
import com.draneria.newapp.tools.ImageLoaderUtil;
import com.draneria.newapp.view.mainInterface.UserInfoDetailAct;

import java.util.List;

/*朋友圈点赞列表Adapter*/
public class QuanLikeAdapter extends BaseQuickAdapter<QuanListEntity.IconBean, BaseViewHolder> {


    public QuanLikeAdapter(List<QuanListEntity.IconBean> data) {
        super(R.layout.item_quan_like, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuanListEntity.IconBean item) {
        ImageLoaderUtil.getInstance().loadCircleImage(MyApplication.getContext(), item.getIcon(), helper.getView(R.id.like_avatar));

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                // Concatenating with "" turns the int uid into its decimal text; for example 42
                // becomes "42".
                data.putString("uid", item.getUid() + "");
                Intent intent = new Intent();
                intent.setClass(mContext, UserInfoDetailAct.class);
                intent.putExtras(data);
                mContext.startActivity(intent);
            }
        });
    }
}
