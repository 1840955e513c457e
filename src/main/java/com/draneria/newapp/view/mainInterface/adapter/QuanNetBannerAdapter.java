/*
 * Binds each QuanListEntity into an item_quan feed row. A row shows the poster, the text, the
 * counts, a nested QuanImageAdapter grid and a nested QuanLikeAdapter avatar strip. A Banner in
 * the header row is started and stopped as that row enters and leaves the window. Reply taps open
 * a comment popup; every other operation is forwarded to ItemOperationClickListener. Results are
 * applied through methods such as commentSuccess, delQuanCommentSuccess and refreShLikeItem, which
 * edit getData() in place and notify the row. Most of these subtract one from an adapter position
 * to skip the header, but refreshQuan takes a data index and delQuanDetail uses its argument
 * unchanged.
 */
package com.draneria.newapp.view.mainInterface.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cfbx.framework.util.DeviceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draneria.newapp.MyApplication;
import com.draneria.newapp.R;
import com.draneria.newapp.http.entity.MyInfoEntity;
import com.draneria.newapp.http.entity.QuanListEntity;
import com.draneria.newapp.http.entity.ReplayEntity;
import com.draneria.newapp.tools.ImageLoaderUtil;
import com.draneria.newapp.tools.MyUtils;
import com.draneria.newapp.tools.SPUtils;
import com.draneria.newapp.weight.CustomBottomPopup;
import com.lxj.xpopup.XPopup;
import com.sackcentury.shinebuttonlib.ShineButton;
import com.youth.banner.Banner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广场Adapter
 */
public class QuanNetBannerAdapter extends BaseQuickAdapter<QuanListEntity, BaseViewHolder> implements QuanCommentAdapter.ItemCommentClickListener, QuanImageAdapter.ItemImageClickListener {

    private QuanCommentAdapter quanCommentAdapter;
    /**
     * This and quanLikeAdapter hold only the adapter created by the latest bind; every row gets a
     * fresh one.
     */
    private QuanImageAdapter quanImageAdapter;
    public ItemOperationClickListener itemOperationClickListener;
    private QuanLikeAdapter quanLikeAdapter;
    /**
     * Shared with every QuanImageAdapter created in convert, so a size fetched for one bind is
     * reused whenever a row with the same single-image URL is bound again.
     */
    private Map<String, String> widthHeightMap = new HashMap<>();


    public QuanNetBannerAdapter() {
        super(R.layout.item_quan);
    }

    // 各种操作的回调监听接口
    public interface ItemOperationClickListener {
        /**
         * position is the row's adapter position read at tap time, header included.
         */
        void likeClick(QuanListEntity item, int position);

        void commentClick(QuanListEntity item, String content, int position);

        /**
         * Gets the itemPosition passed up from the reply adapter, plus the reply being answered.
         */
        void replyCommentClick(QuanListEntity item, String content, int position, QuanListEntity.Replys replys);

        void seeBigImage(List<String> data, int position);

        /*长按删除评论*/
        void commentLongClickDel(int itemPosition, int position);


        /*删除圈子*/
        void delQuan(String mid, int position);

        /*跳转到个人详情页面*/
        void goUserDetail(String uid);

        /*举报*/
        void reportClick(int mid, int mhid);

    }

    /**
     * 各种事件的监听
     */
    public void setItemOperationClickListener(ItemOperationClickListener itemOperationClickListener) {
        this.itemOperationClickListener = itemOperationClickListener;
    }


    /**
     * 回复评论的监听回调
     *
     * @param position
     * @param item
     * @param itemPosition
     */
    @Override
    public void onCommentClick(int position, QuanListEntity.Replys item, int itemPosition) {
        // itemPosition is treated as an adapter position: with 3, the post at data index 2 is
        // used. The reply's username becomes the popup name, so a non-empty name routes the
        // submission to replyCommentClick.
        QuanListEntity quanListEntity = getData().get(itemPosition - 1);
        showCommentPop(quanListEntity, item.getUsername(), itemPosition, item);
    }

    /**
     * 评论的长按删除
     *
     * @param position
     * @param itemPosition
     */
    @Override
    public void onItemLongClick(int position, int itemPosition) {
        if (itemOperationClickListener != null) {
            // The arguments swap order here: the parent row position comes first, then the reply
            // index.
            itemOperationClickListener.commentLongClickDel(itemPosition, position);
        }
    }

    /**
     * 放大看图
     *
     * @param data
     * @param position
     */
    @Override
    public void seeBigImage(List<String> data, int position) {
        if (itemOperationClickListener != null) {
            itemOperationClickListener.seeBigImage(data, position);
        }
    }

    /**
     * 删除朋友圈
     *
     * @param position
     */
    public void delQuan(int position) {
        // Example: adapter position 3 removes data index 2 and animates row 3 away, and every
        // later row shifts up by one.
        getData().remove(position - 1);
        notifyItemRemoved(position);
    }

    /**
     * 刷新朋友圈
     *
     * @param i
     */
    public void refreshQuan(int i, QuanListEntity quanListEntity) {
        // i is a data index, so the row to redraw is i + 1.
        getData().set(i, quanListEntity);
        notifyItemChanged(i + 1);
    }

    /**
     * 评论详情删除除评论
     *
     * @param position
     */
    public void delQuanDetail(int position) {
        // position is used directly as a data index, and the whole list is redrawn instead of one
        // row.
        getData().remove(position);
        notifyDataSetChanged();
    }

    /**
     * 删除评论
     *
     * @param position
     */
    public void delQuanCommentSuccess(int position, int delPosition) {
        // Decrements the stored count and removes the reply at delPosition, an index into this
        // post's reply list. Notifying with no payload runs the full convert.
        int replayNum = getData().get(position - 1).getReply_num();
        getData().get(position - 1).reply_num = replayNum - 1;
        getData().get(position - 1).getReplys().remove(delPosition);
        notifyItemChanged(position);
    }

    /**
     * 添加评论成功
     */
    public void commentSuccess(int position, ReplayEntity replayEntity, String mutualhelp) {
        // The first argument is the value stored under key "5", parsed as an int, which throws
        // NumberFormatException if it is not a decimal integer. This call passes 0 and "" where
        // replyCommentSuccess passes the answered reply's uid and username.
        getData().get(position - 1).getReplys().add(new QuanListEntity.Replys(Integer.parseInt(SPUtils.getData("5")), mutualhelp, 0,
                replayEntity.getMhid(), "", "我"));
        int replayNum = getData().get(position - 1).getReply_num();
        getData().get(position - 1).reply_num = replayNum + 1;
        notifyItemChanged(position);
    }

    public void replyCommentSuccess(int position, ReplayEntity replayEntity, String mutualhelp, QuanListEntity.Replys item) {
        // Same as commentSuccess, except it records the answered reply's uid and username.
        getData().get(position - 1).getReplys().add(new QuanListEntity.Replys(Integer.parseInt(SPUtils.getData("5")), mutualhelp, item.getUid(),
                replayEntity.getMhid(), item.getUsername(), "我"));
        int replayNum = getData().get(position - 1).getReply_num();
        getData().get(position - 1).reply_num = replayNum + 1;
        notifyItemChanged(position);
    }

    /**
     * 刷新点赞
     *
     * @param position
     */
    public void refreShLikeItem(int position, int hasRating) {
        // hasRating == 1 means liked and adds one to the count; any other value counts as an
        // unlike and subtracts one. has_rating then takes hasRating.
        if (hasRating == 1) { // 点赞
            getData().get(position - 1).rating_num = (getData().get(position - 1).rating_num + 1);
        } else {
            getData().get(position - 1).rating_num = (getData().get(position - 1).rating_num - 1);
        }
        getData().get(position - 1).has_rating = hasRating;
        // The "like" payload sends onBindViewHolder down its partial path, so only the count and
        // the avatar strip are redrawn; for example a count of 5 with hasRating 1 shows 6.
        notifyItemChanged(position, "like");
    }

    /**
     * Removes the first avatar whose uid matches, then attaches a new QuanLikeAdapter over the
     * same list. The removal edits the entity's own list, so later full binds reflect it. Nothing
     * is removed when the uid is absent.
     */
    private void delLikeImage(BaseViewHolder helper, List<QuanListEntity.IconBean> rating_icons, String icon, int uid) {
        boolean isExist = false;
        int likeItemDelPosition = -1;
        for (int i = 0; i < rating_icons.size(); i++) {
            if (rating_icons.get(i).getUid() == uid) {
                isExist = true;
                likeItemDelPosition = i;
                break;
            }
        }

        if (isExist && likeItemDelPosition >= 0 && likeItemDelPosition < rating_icons.size()) {
            rating_icons.remove(likeItemDelPosition);
        }

        RecyclerView recyclerView = helper.getView(R.id.like_recyclerview);
        quanLikeAdapter = new QuanLikeAdapter(rating_icons);
        recyclerView.setAdapter(quanLikeAdapter);
    }

    /**
     * Inserts the avatar at index 0 only when its uid is not already listed, so repeated likes
     * never duplicate it. For example, uids [7, 9] with uid 4 become [4, 7, 9].
     */
    private void addLikeImage(BaseViewHolder helper, List<QuanListEntity.IconBean> rating_icons, String icon, int uid) {
        boolean isExist = false;

        for (int i = 0; i < rating_icons.size(); i++) {
            if (rating_icons.get(i).getUid() == uid) {
                isExist = true;
                break;
            }
        }
        if (!isExist) {
            QuanListEntity.IconBean like = new QuanListEntity.IconBean();
            like.setIcon(icon);
            like.setUid(uid);
            rating_icons.add(0, like);
        }

        RecyclerView recyclerView = helper.getView(R.id.like_recyclerview);
        quanLikeAdapter = new QuanLikeAdapter(rating_icons);
        recyclerView.setAdapter(quanLikeAdapter);
    }


    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only the first payload is examined, and only "like" is handled; any other payload leaves
        // the row unchanged.
        if (payloads.isEmpty()) {
            //payload为空走常规刷新的方式
            onBindViewHolder(holder, position);
        } else {
            //payload为自己设置的值，走局部刷新的方式
            if (payloads.get(0).equals("like")) {
                List<QuanListEntity> data = getData();
                int positionTmp = position - 1;
                holder.setText(R.id.tv_like_count, String.valueOf(data.get(positionTmp).rating_num));
                // The user info stored under key "4" supplies the icon and uid that are added to
                // or removed from the strip.
                MyInfoEntity myInfoEntity = (MyInfoEntity) SPUtils.getUserInfo("4");
                if (getData().get(positionTmp).getRating_icons() == null) {
                    // no avatar strip, as in the full bind
                } else if (getData().get(positionTmp).has_rating == 1) { // 已经点赞

                    // has_rating was already set by refreShLikeItem, so it decides whether the
                    // strip grows or shrinks.
                    addLikeImage(holder, getData().get(positionTmp).getRating_icons(), myInfoEntity.getIcon(), myInfoEntity.getUid());
                } else {
                    delLikeImage(holder, getData().get(positionTmp).getRating_icons(), myInfoEntity.getIcon(), myInfoEntity.getUid());
                }
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, QuanListEntity item) {
        ImageView avatar = helper.getView(R.id.user_avatar);
        // The post's uid is compared as text with the value under key "5", and the result toggles
        // the delete control.
        if (TextUtils.equals(String.valueOf(item.getUid()), SPUtils.getData("5"))) {
            helper.setGone(R.id.tv_delete, true);

        } else {

            helper.setGone(R.id.tv_delete, false);
        }
        helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOperationClickListener != null) {
                    // The position is read at tap time, so it stays correct when rows above were
                    // removed after this bind.
                    itemOperationClickListener.delQuan(item.getMid() + "", helper.getAdapterPosition());
                }
            }
        });
        //用户头像
        ImageLoaderUtil.getInstance().loadRoundImage(MyApplication.getContext(), item.getIcon(), avatar, DeviceUtils.dip2px(MyApplication.getContext(), 5));
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOperationClickListener != null) {
                    itemOperationClickListener.goUserDetail(item.getUid() + "");
                }
            }
        });
        helper.getView(R.id.tv_username).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOperationClickListener != null) {
                    itemOperationClickListener.goUserDetail(item.getUid() + "");
                }
            }
        });
        //用户vip认证
        if (item.getHas_identity() == 1) {
            helper.setBackgroundRes(R.id.user_status_img, R.drawable.diamond_pre);
        } else {
            helper.setBackgroundRes(R.id.user_status_img, R.drawable.diamond_nor);
        }

        //设置用户名
        helper.setText(R.id.tv_username, item.getUsername());

        //设置发布时间 文字
        helper.setText(R.id.tv_quan_time, item.getFormat_time());
        helper.setText(R.id.tv_quan_content, MyUtils.unicodeToString(item.getText()));

        //设置朋友圈评论数 点赞数
        helper.setText(R.id.tv_comment_count, String.valueOf(item.getReply_num()));
        helper.setText(R.id.tv_like_count, String.valueOf(item.getRating_num()));

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        if (item.getImages() != null) {
            int size = item.getImages().size();
            int columnCount = 3;
            // One image fills the width and two or four use two columns, so four form a 2x2 grid.
            // Any other count uses three columns; for example, five fill a row of three and a row
            // of two.
            if (size == 1) {
                columnCount = 1;
            } else if (size == 2 || size == 4) {
                columnCount = 2;
            }

            GridLayoutManager manager = new GridLayoutManager(MyApplication.getContext(), columnCount);

            manager.setOrientation(GridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            // Passing the shared widthHeightMap keeps a single image's measured size across
            // rebinds. This adapter receives the grid's image taps.
            quanImageAdapter = new QuanImageAdapter(item.getImages(), widthHeightMap);
            quanImageAdapter.setItemImageClickListener(this);
            recyclerView.setAdapter(quanImageAdapter);
        }

        //赞列表
        ShineButton shineButton = helper.getView(R.id.img_like);
        if (item.getHas_rating() == 1) {
            shineButton.setChecked(true);
        } else {
            shineButton.setChecked(false);
        }
        RecyclerView rvThumbsList = helper.getView(R.id.like_recyclerview);
        // The strip is built only for a non-null list. addLikeImage and delLikeImage later mutate
        // this same list.
        if (item.getRating_icons() != null) {
            LinearLayoutManager manager = new LinearLayoutManager(MyApplication.getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            quanLikeAdapter = new QuanLikeAdapter(item.getRating_icons());

            rvThumbsList.setAdapter(quanLikeAdapter);
            rvThumbsList.setLayoutManager(manager);
        }

        // Both checking and unchecking call likeClick. The new checked state is not passed on,
        // only the item and position.
        shineButton.setOnCheckStateChangeListener(new ShineButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View view, boolean isChecked) {
                if (itemOperationClickListener != null) {
                    itemOperationClickListener.likeClick(item, helper.getAdapterPosition());
                }
            }
        });

        //三个点举报
        helper.getView(R.id.dot_imag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOperationClickListener != null) {
                    itemOperationClickListener.reportClick(item.getMid(), 0);
                }
            }
        });
    }

    /*朋友圈评论弹窗*/
    private void showCommentPop(final QuanListEntity item, final String name, final int itemPosition, final QuanListEntity.Replys bean) {
        // name goes to CustomBottomPopup and also picks the callback on release: an empty name
        // sends a top-level comment, otherwise a reply to bean.
        CustomBottomPopup customBottomPopup = new CustomBottomPopup(mContext, name);
        customBottomPopup.setReleaseClickListener(new CustomBottomPopup.ReleaseClickListener() {
            @Override
            public void releaseBtnClick(String content) {
                if (itemOperationClickListener != null) {
                    if (TextUtils.isEmpty(name)) {
                        itemOperationClickListener.commentClick(item, content, itemPosition);
                    } else {
                        itemOperationClickListener.replyCommentClick(item, content, itemPosition, bean);
                    }
                }
            }

            @Override
            public void dialogDismiss() {

            }
        });
        // autoOpenSoftInput raises the keyboard as soon as the popup shows.
        new XPopup.Builder(mContext)
                .autoOpenSoftInput(true)
                .asCustom(customBottomPopup)
                .show();
    }

    //头部布局的第一个子View为Banner
    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        Log.e("banner_log", "onViewDetachedFromWindow:" + holder.getAdapterPosition());
        // Adapter position 0 is the header row only when a header exists. Stopping the Banner
        // while it is off screen keeps it from cycling unseen.
        if (holder.getAdapterPosition() == 0 && getHeaderLayoutCount() > 0) {
            Banner banner = (Banner) getHeaderLayout().getChildAt(0);
            banner.stop();
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        Log.e("banner_log", "onViewAttachedToWindow:" + holder.getAdapterPosition());
        // Restarts the Banner when the header row comes back into the window.
        if (holder.getAdapterPosition() == 0 && getHeaderLayoutCount() > 0) {
            Banner banner = (Banner) getHeaderLayout().getChildAt(0);
            banner.start();
        }
    }


}
