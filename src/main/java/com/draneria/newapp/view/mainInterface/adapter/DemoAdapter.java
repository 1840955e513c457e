/*
 * Holds a list of strings for rows inflated from item_demo through BaseQuickAdapter.
 */
package com.draneria.newapp.view.mainInterface.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draneria.newapp.R;

import java.util.List;

public class DemoAdapter extends BaseQuickAdapter<String, DemoAdapter.ViewHolder> {
    public final String girl = "https://images.example/resources/girl.jpg";

    public DemoAdapter(List<String> data) {
        super(R.layout.item_demo, data);
    }

    @Override
    protected void convert(DemoAdapter.ViewHolder holder, String item) {

    }

    public class ViewHolder extends BaseViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
}
