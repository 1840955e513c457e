/*
 * Binds AddHuatiEntity rows into item_huati with the same title and content fields as
 * HuatiAdapter, and also makes each row's delete image clickable.
 */
package com.draneria.newapp.view.mainInterface.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draneria.newapp.R;
import com.draneria.newapp.http.entity.AddHuatiEntity;

import java.util.List;

public class HuatiUpdateAdapter extends BaseQuickAdapter<AddHuatiEntity, HuatiUpdateAdapter.ViewHolder> {
    public HuatiUpdateAdapter(List<AddHuatiEntity> data) {
        super(R.layout.item_huati, data);
    }

    public class ViewHolder extends BaseViewHolder {

        public ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    protected void convert(ViewHolder helper, AddHuatiEntity item) {
        helper.setText(R.id.tv_huati_title, item.getQ());
        helper.setText(R.id.tv_huati_content, item.getA());

        // Registers huati_delete_img with BaseQuickAdapter's child-click mechanism, so taps go to
        // whatever item-child click listener the screen sets on this adapter rather than to code
        // in this class.
        helper.addOnClickListener(R.id.huati_delete_img);

    }
}
