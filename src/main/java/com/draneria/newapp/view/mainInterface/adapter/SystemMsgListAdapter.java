/*
 * Binds each system message's title, content and creation time into an item_system_msg row, with
 * no click handling of its own.
 */
package com.draneria.newapp.view.mainInterface.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draneria.newapp.R;
import com.draneria.newapp.http.entity.SystemMsgEntity;

import java.util.List;

public class SystemMsgListAdapter extends BaseQuickAdapter<SystemMsgEntity, SystemMsgListAdapter.ViewHolder> {
    public SystemMsgListAdapter(List<SystemMsgEntity> data) {
        super(R.layout.item_system_msg, data);
    }

    @Override
    protected void convert(ViewHolder holder, SystemMsgEntity item) {
        // Values are shown as given, with no formatting of the time string.
        holder.setText(R.id.tv_msg_title, item.getMsg_title());
        holder.setText(R.id.tv_msg_content, item.getMsg_content());
        holder.setText(R.id.tv_msg_time, item.getCreation_time());
    }

    public class ViewHolder extends BaseViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
}
