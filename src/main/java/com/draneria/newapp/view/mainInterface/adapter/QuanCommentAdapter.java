/*
 * Shows one post's replies, each as a single line of clickable text built in convert. Tapping a
 * name opens UserInfoDetailAct with that user's id as a string "uid" extra. Tapping the reply
 * text, or long-pressing the line, reports back through ItemCommentClickListener. Each adapter
 * instance belongs to one parent row through itemPosition, which is passed unchanged to every
 * callback so the listener can tell which post the reply belongs to.
 */
package com.draneria.newapp.view.mainInterface.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draneria.newapp.R;
import com.draneria.newapp.http.entity.QuanListEntity;
import com.draneria.newapp.view.mainInterface.UserInfoDetailAct;
import com.draneria.newapp.weight.LinkMovementClickMethod;

import java.util.List;

/*朋友圈评论列表Adapter*/
public class QuanCommentAdapter extends BaseQuickAdapter<QuanListEntity.Replys, QuanCommentAdapter.ViewHolder> {


    /**
     * Optional. Both callbacks check it for null, so with none set, content taps do nothing and
     * long presses are only consumed.
     */
    public ItemCommentClickListener itemCommentClickListener;

    /**
     * Position of the parent row that owns this reply list. It is fixed at construction and does
     * not follow the row if it later moves.
     */
    private int itemPosition = 0;

    public QuanCommentAdapter(List<QuanListEntity.Replys> data, int itemPosition) {
        super(R.layout.item_quan_comment, data);

        this.itemPosition = itemPosition;
    }

    /**
     * Both callbacks carry the parent row position. The content tap also passes the tapped reply
     * and its index in this list.
     */
    public interface ItemCommentClickListener {
        void onCommentClick(int position,
                            QuanListEntity.Replys item, int itemPosition);

        void onItemLongClick(int position, int itemPosition);
    }

    public void setItemCommentClickListener(ItemCommentClickListener itemCommentClickListener) {
        this.itemCommentClickListener = itemCommentClickListener;
    }

    @Override
    protected void convert(final ViewHolder holder, QuanListEntity.Replys item) {
        boolean isReply;
        // A line counts as a reply only when getToUsername is non-empty; otherwise it shows just
        // the author.
        if (item == null || TextUtils.isEmpty(item.getToUsername())) {
            isReply = false;
        } else {
            isReply = true;
        }

        TextView commentContentTv = holder.getView(R.id.comment_content_tv);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

        String name = item.getUsername();
        // Example: username "A", toUsername "B" and mutualhelp "hi" give "A 回复 B : hi". With an
        // empty toUsername the line is "A : hi". Each name span carries its own uid.
        if (isReply) {
            stringBuilder.append(setClickableSpan(name, item.getUid()));
            stringBuilder.append(" 回复 ");
            stringBuilder.append(setClickableSpan(item.getToUsername(), item.getToUid()));
        } else {
            stringBuilder.append(setClickableSpan(name, item.getUid()));
        }

        stringBuilder.append(" : ");
        // The row index is captured now, at bind time, and the span uses it later to look the
        // reply up in getData().
        stringBuilder.append(setClickableSpanContent(item.getMutualhelp(), holder.getAdapterPosition()));

        commentContentTv.setText(stringBuilder);
        // A transparent highlight stops a tapped span from being painted with the default
        // selection colour.
        commentContentTv.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
        // A TextView passes taps to ClickableSpans only when a movement method dispatches them,
        // which is why this one is installed.
        commentContentTv.setMovementMethod(new LinkMovementClickMethod());
        commentContentTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemCommentClickListener != null) {
                    itemCommentClickListener.onItemLongClick(holder.getAdapterPosition(), itemPosition);
                }
                // Returning true consumes the long press, so releasing the finger is not also
                // handled as a click.
                return true;
            }
        });
    }

    /**
     * Wraps the whole text in one span. onClick re-reads getData() at the captured position, so
     * the listener gets whatever reply sits there at tap time. updateDrawState sets the colour and
     * removes the underline.
     */
    public SpannableString setClickableSpanContent(String text, final int position) {
        SpannableString spanableInfo = new SpannableString(text);

        ClickableSpan cs = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (itemCommentClickListener != null) {
                    itemCommentClickListener.onCommentClick(position,
                            getData().get(position), itemPosition);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xFF686868);
                ds.setUnderlineText(false);
            }
        };
        spanableInfo.setSpan(cs, 0, spanableInfo.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    /**
     * Wraps the whole name in one span whose tap starts UserInfoDetailAct through mContext. The
     * int uid is turned into a decimal string for the "uid" extra.
     */
    public SpannableString setClickableSpan(String text, final int uid) {
        SpannableString spanableInfo = new SpannableString(text);

        ClickableSpan cs = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Bundle data = new Bundle();
                data.putString("uid", uid + "");
                Intent intent = new Intent();
                intent.setClass(mContext, UserInfoDetailAct.class);
                intent.putExtras(data);
                mContext.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xFF00CFF5);
                ds.setUnderlineText(false);
            }
        };
        spanableInfo.setSpan(cs, 0, spanableInfo.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }



    /**
     * Typed holder for BaseQuickAdapter; it adds nothing to BaseViewHolder.
     */
    public class ViewHolder extends BaseViewHolder {

        public ViewHolder(View view) {
            super(view);
        }

    }
}
