/*
 * Shows text tags whose cancel icon is visible only while edit mode is on; only then does it
 * report clicks through the adapter's child-click listener.
 */
package com.draneria.newapp.view.mainInterface.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draneria.newapp.R;

import java.util.List;

public class TagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private boolean isEdit = false;

    public TagAdapter(List<String> data) {
        super(R.layout.item_tag, data);
    }

    /**
     * Does not refresh rows, so the new mode appears only once rows are rebound, e.g. after
     * notifyDataSetChanged.
     */
    public void setEdit(boolean status) {
        this.isEdit = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tag_content, item);
        if (isEdit) {
            helper.setGone(R.id.tag_cancel, true);
            helper.addOnClickListener(R.id.tag_cancel);
        } else {
            helper.setGone(R.id.tag_cancel, false);
        }
    }
}
