/*
 * Renders MessageListEntity rows in item_message with a title, time, round icon and content, plus
 * request controls that depend on message type and state. Type 1 shows the time only. Type 2 shows
 * a status icon, then either the accept and refuse buttons while the state is 0, or the time once
 * the state is settled. Button taps, long presses and, for type 2 only, row taps go to an optional
 * ItemBtnClickListener. removeMsg lets the screen drop a row, for example after handling delMsg.
 */
package com.draneria.newapp.view.mainInterface.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cfbx.framework.util.DeviceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draneria.newapp.MyApplication;
import com.draneria.newapp.R;
import com.draneria.newapp.http.entity.MessageListEntity;
import com.draneria.newapp.tools.ImageLoaderUtil;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<MessageListEntity, MessageListAdapter.ViewHolder> {
    public MessageListAdapter(List<MessageListEntity> data) {
        super(R.layout.item_message, data);
    }

    public class ViewHolder extends BaseViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }


    /**
     * The position should be the one delMsg reported; an index outside 0 to size minus 1 makes
     * List.remove throw IndexOutOfBoundsException. The full refresh after the removal notice
     * rebinds every row.
     */
    public void removeMsg(int position) {
        getData().remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }


    @Override
    protected void convert(ViewHolder helper, MessageListEntity item) {
        helper.setText(R.id.name_tv, item.getMsg_title());
        helper.setText(R.id.time_tv, item.getCreation_time());
        LinearLayout two_btn_ll = helper.getView(R.id.two_btn_ll);
        TextView time_tv = helper.getView(R.id.time_tv);
        TextView status_tv = helper.getView(R.id.status_tv);
        FrameLayout msg_icon_fl = helper.getView(R.id.msg_icon_fl);
        View status_iv = helper.getView(R.id.status_iv);

        // The icon is loaded with rounded corners whose radius is 5 dp converted by
        // DeviceUtils.dip2px.
        ImageLoaderUtil.getInstance().loadRoundImage(MyApplication.getContext(), item.getMsg_icon(),
                helper.getView(R.id.header_image), DeviceUtils.dip2px(MyApplication.getContext(), 5.0F));
        helper.setText(R.id.content_tv, item.getMsg_content());

        // Types other than 1 and 2 change none of the visibility settings, so a reused holder
        // keeps whatever the previous row left there.
        if (item.getMsg_type() == 1) {
            two_btn_ll.setVisibility(View.GONE);
            time_tv.setVisibility(View.VISIBLE);
            status_tv.setVisibility(View.GONE);
            status_iv.setVisibility(View.GONE);
            helper.setText(R.id.content_tv, item.getMsg_content());
        }else if(item.getMsg_type() == 2) {
            status_iv.setVisibility(View.VISIBLE);
            // State 0 is pending: the two buttons take the place of the time, and status_iv gets
            // icon_request.
            if (item.getMsg_state() == 0){
                status_tv.setVisibility(View.GONE);
                two_btn_ll.setVisibility(View.VISIBLE);
                time_tv.setVisibility(View.GONE);
                helper.setText(R.id.content_tv, item.getMsg_content());
                helper.setBackgroundRes(R.id.status_iv, R.drawable.icon_request);
            }else {
                // For state 1 and every other non-zero state, status_tv gets its text and color
                // but stays GONE; the visible difference is the status_iv icon,
                // icon_request_success or icon_request_failed.
                status_tv.setVisibility(View.GONE);
                if (item.getMsg_state() == 1) {
                    status_tv.setText("已接受");
                    status_tv.setTextColor(mContext.getResources().getColor(R.color.color_1eb4eb));
                    helper.setBackgroundRes(R.id.status_iv, R.drawable.icon_request_success);
                } else {
                    status_tv.setText("已拒绝");
                    status_tv.setTextColor(mContext.getResources().getColor(R.color.color_b1b1b1));
                    helper.setBackgroundRes(R.id.status_iv, R.drawable.icon_request_failed);

                }
                two_btn_ll.setVisibility(View.GONE);
                time_tv.setVisibility(View.VISIBLE);
            }
        }
        // Attached on every bind regardless of type; both refuse and accept pass the message id,
        // not the position.
        helper.getView(R.id.refuseTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemBtnClickListener != null) {
                    itemBtnClickListener.refuseBtnClick(item.getMsg_id());
                }
            }
        });
        helper.getView(R.id.acceptTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemBtnClickListener != null) {
                    itemBtnClickListener.acceptBtnClick(item.getMsg_id());
                }
            }
        });

        // Returning true consumes the long press, so it does not also fire the row click below;
        // the position is read when the press happens.
        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemBtnClickListener != null) {
                    itemBtnClickListener.delMsg(item.getMsg_id(), helper.getAdapterPosition());
                }
                return true;
            }
        });

        // Only type 2 rows respond, and they pass getMsg_applyid rather than getMsg_id.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(item.getMsg_type() == 2 ){
                if (itemBtnClickListener != null) {
                    itemBtnClickListener.goSeeDetail(
                            item.getMsg_applyid());
                }
                }
            }
        });

    }



    /**
     * Public and may stay null; each callback checks it before calling.
     */
    public ItemBtnClickListener itemBtnClickListener;

    public void setItemBtnClickListener(ItemBtnClickListener itemBtnClickListener) {
        this.itemBtnClickListener = itemBtnClickListener;
    }

    /**
     * The refuse, accept and detail callbacks get only a string id; delMsg also gets the adapter
     * position so the caller can pass it to removeMsg.
     */
    public interface ItemBtnClickListener {
        void refuseBtnClick(String id);

        void acceptBtnClick(String id);

        void goSeeDetail(String id);

        void delMsg(String id, int position);
    }
}
