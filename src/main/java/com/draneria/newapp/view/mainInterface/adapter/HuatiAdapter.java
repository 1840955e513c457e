/*
 * Shows each AddHuatiEntity as a read-only item_huati_mine row, writing getQ into the title view
 * and getA into the content view; unlike HuatiUpdateAdapter, it registers no child clicks.
 */
package com.draneria.newapp.view.mainInterface.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draneria.newapp.R;
import com.draneria.newapp.http.entity.AddHuatiEntity;

import java.util.List;

public class HuatiAdapter extends BaseQuickAdapter<AddHuatiEntity, HuatiAdapter.ViewHolder> {
    public HuatiAdapter(List<AddHuatiEntity> data) {
        super(R.layout.item_huati_mine, data);
    }

    /**
     * Non-static and adds nothing to BaseViewHolder; it only fixes the holder type named in the
     * adapter's generic signature.
     */
    public class ViewHolder extends BaseViewHolder {

        public ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    protected void convert(ViewHolder helper, AddHuatiEntity item) {
        helper.setText(R.id.tv_huati_title, item.getQ());
        helper.setText(R.id.tv_huati_content, item.getA());

    }
}
