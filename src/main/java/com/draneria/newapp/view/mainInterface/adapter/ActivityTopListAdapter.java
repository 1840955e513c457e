/*
 * Shows plain strings in item_activity_top rows. A tap on a row is reported by position to an
 * optional ItemClickListener.
 */
package com.draneria.newapp.view.mainInterface.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draneria.newapp.R;

import java.util.List;

public class ActivityTopListAdapter extends BaseQuickAdapter<String, ActivityTopListAdapter.ViewHolder> {
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * This field is public and can also be set through setItemClickListener; while it is null,
     * taps do nothing.
     */
    public ItemClickListener itemClickListener;

    public ActivityTopListAdapter(List<String> data) {
        super(R.layout.item_activity_top, data);
    }

    @Override
    protected void convert(ActivityTopListAdapter.ViewHolder holder, String item) {
        holder.setText(R.id.tv_content, item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it reflects inserts and removals made since
                // the bind. RecyclerView gives NO_POSITION (-1) for a row no longer in the
                // adapter.
                if (itemClickListener != null)
                    itemClickListener.itemClick(holder.getAdapterPosition());
            }
        });
    }

    public class ViewHolder extends BaseViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }

    public interface ItemClickListener {
        void itemClick(int position);
    }
}
