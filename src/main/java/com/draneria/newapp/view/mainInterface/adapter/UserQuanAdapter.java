/*
 * Binds posts into item_quan rows, each with author, text, image grid, like and comment counts and
 * a strip of liker avatars, and hands every user action to an ItemOperationClickListener. The
 * caller reports outcomes back through the mutation methods, which edit the loaded list and
 * refresh one row. Row positions run one ahead of list indexes because a header takes row 0, so
 * mutations add 1 before notifying and clicks subtract 1 where they report an index. A like toggle
 * goes to likeClick, then refreShLikeItem, then a "like" payload that onBindViewHolder applies
 * without a full rebind.
 */
package com.draneria.newapp.view.mainInterface.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserQuanAdapter extends BaseQuickAdapter<QuanListEntity, BaseViewHolder> implements QuanCommentAdapter.ItemCommentClickListener, QuanImageAdapter.ItemImageClickListener {
    public ItemOperationClickListener itemOperationClickListener;
    /**
     * Each bind replaces this with the grid adapter of the row just bound, so it refers only to
     * the latest one.
     */
    private QuanImageAdapter quanImageAdapter;
    private QuanCommentAdapter quanCommentAdapter;
    /**
     * One map is handed to every QuanImageAdapter this adapter creates, so all rows share it.
     */
    private Map<String, String> widthHeightMap = new HashMap<>();
    private QuanLikeAdapter quanLikeAdapter;

    public UserQuanAdapter() {
        super(R.layout.item_quan);
    }

    public void setItemOperationClickListener(ItemOperationClickListener itemOperationClickListener) {
        this.itemOperationClickListener = itemOperationClickListener;
    }

    @Override
    public void onCommentClick(int position, QuanListEntity.Replys replys, int itemPosition) {
        showCommentPop(getData().get(itemPosition), replys.getUsername(), itemPosition, replys);
    }

    @Override
    public void onItemLongClick(int position, int itemPosition) {
        if (itemOperationClickListener != null) {
            itemOperationClickListener.commentLongClickDel(itemPosition, position);
        }
    }

    @Override
    public void seeBigImage(List<String> imageList, int position) {
        if (itemOperationClickListener != null) {
            itemOperationClickListener.seeBigImage(imageList, position);
        }
    }

    /**
     * Takes a list index; e.g. index 2 removes that item and animates the removal of row 3.
     */
    public void delQuan(int position) {
        getData().remove(position);
        notifyItemRemoved(position + 1);
    }

    public void refreshQuan(int pos, QuanListEntity entity) {
        getData().set(pos, entity);
        notifyItemChanged(pos + 1);
    }

    /**
     * Removes by list index but rebinds every row, so no header offset is needed.
     */
    public void delQuanDetail(int pos) {
        getData().remove(pos);
        notifyDataSetChanged();
    }

    /**
     * The first argument indexes the post and the second indexes the reply within it; the post's
     * row is one past its index, after the header. The count is decremented locally to match the
     * removed reply.
     */
    public void delQuanCommentSuccess(int itemPosition, int position) {
        int reply_num = getData().get(itemPosition).getReply_num();
        getData().get(itemPosition).reply_num = reply_num - 1;
        getData().get(itemPosition).getReplys().remove(position);
        notifyItemChanged(itemPosition + 1);
    }

    /**
     * Appends the user's own reply locally instead of reloading. The author id is parsed from the
     * value stored under "5", the same value convert compares with post uids, and the mhid comes
     * from the ReplayEntity. Where replyCommentSuccess passes the answered reply's uid and
     * username, this passes 0 and an empty string. parseInt throws NumberFormatException if the
     * stored value is not a number.
     */
    public void commentSuccess(int position, ReplayEntity entity, String comment) {
        getData().get(position).getReplys().add(new QuanListEntity.Replys(Integer.parseInt(SPUtils.getData("5")), comment, 0, entity.getMhid(), "", "我"));
        int reply_num = getData().get(position).getReply_num();
        getData().get(position).reply_num = reply_num + 1;
        notifyItemChanged(position + 1);
    }

    /**
     * Same as commentSuccess, but the new reply also carries the uid and username of the reply
     * being answered.
     */
    public void replyCommentSuccess(int position, ReplayEntity data, String comment, QuanListEntity.Replys item) {
        getData().get(position).getReplys().add(new QuanListEntity.Replys(Integer.parseInt(SPUtils.getData("5")), comment, item.getUid(), data.getMhid(), item.getUsername(), "我"));
        int reply_num = getData().get(position).getReply_num();
        getData().get(position).reply_num = reply_num + 1;
        notifyItemChanged(position + 1);
    }

    /**
     * Takes an adapter position, as likeClick supplies it, and subtracts 1 to reach the list item;
     * e.g. position 3 updates item 2. A has_rating of 1 adds one to the count, and any other value
     * takes one away. The "like" payload makes onBindViewHolder redraw only the count and the
     * avatar strip.
     */
    public void refreShLikeItem(int position, int has_rating) {
        if (has_rating == 1) {
            getData().get(position - 1).rating_num++;
        } else {
            getData().get(position - 1).rating_num--;
        }
        getData().get(position - 1).has_rating = has_rating;
        notifyItemChanged(position, "like");
    }

    /**
     * Removes the first avatar whose uid matches, then attaches a fresh QuanLikeAdapter. The list
     * is the post's own rating_icons, so the removal persists into later full binds; with no match
     * the list is unchanged.
     */
    private void delLikeImage(BaseViewHolder helper, List<QuanListEntity.IconBean> likeImage, String icon, int uid) {
        boolean isContain = false;
        int index = -1;
        for (int i = 0; i < likeImage.size(); i++) {
            if (likeImage.get(i).getUid() == uid) {
                isContain = true;
                index = i;
                break;
            }
        }
        if (isContain && index >= 0 && index < likeImage.size()) {
            likeImage.remove(index);
        }
        RecyclerView recyclerView = helper.getView(R.id.like_recyclerview);
        quanLikeAdapter = new QuanLikeAdapter(likeImage);
        recyclerView.setAdapter(quanLikeAdapter);
    }

    /**
     * Inserts the avatar at the front unless an entry with that uid already exists, so repeated
     * likes add no second copy; like delLikeImage, it edits the post's own list.
     */
    private void addLikeImage(BaseViewHolder helper, List<QuanListEntity.IconBean> likeImage, String icon, int uid) {
        boolean isContain = false;
        for (int i = 0; i < likeImage.size(); i++) {
            if (likeImage.get(i).getUid() == uid) {
                isContain = true;
                break;
            }
        }
        if (!isContain) {
            QuanListEntity.IconBean item = new QuanListEntity.IconBean();
            item.setIcon(icon);
            item.setUid(uid);
            likeImage.add(0, item);
        }
        RecyclerView recyclerView = helper.getView(R.id.like_recyclerview);
        quanLikeAdapter = new QuanLikeAdapter(likeImage);
        recyclerView.setAdapter(quanLikeAdapter);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            String payload = (String) payloads.get(0);
            if (payload.equals("like")) {
                List<QuanListEntity> data = getData();
                holder.setText(R.id.tv_like_count, String.valueOf(data.get(position - 1).rating_num));
                // The user info stored under "4" supplies the avatar and uid that are added to or
                // removed from the strip.
                MyInfoEntity info = (MyInfoEntity) SPUtils.getUserInfo("4");
                if (getData().get(position - 1).getRating_icons() == null) {
                    // no avatar strip, as in the full bind
                } else if (getData().get(position - 1).has_rating == 1) {
                    addLikeImage(holder, getData().get(position - 1).getRating_icons(), info.getIcon(), info.getUid());
                } else {
                    delLikeImage(holder, getData().get(position - 1).getRating_icons(), info.getIcon(), info.getUid());
                }
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, QuanListEntity quanListEntity) {
        //头像
        ImageView imageView = helper.getView(R.id.user_avatar);
        // The delete button shows only when the post's uid, as text, equals the value stored under
        // "5".
        if (TextUtils.equals(String.valueOf(quanListEntity.getUid()), SPUtils.getData("5"))) {
            helper.setGone(R.id.tv_delete, true);
        } else {
            helper.setGone(R.id.tv_delete, false);
        }
        // Attached on every row but reachable only when shown; it reports the post's mid and its
        // list index, which is the adapter position minus 1.
        helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOperationClickListener != null) {
                    itemOperationClickListener.delQuan(quanListEntity.getMid() + "", helper.getAdapterPosition() - 1);
                }
            }
        });
        // The corner radius is 5dp converted to pixels for this device.
        ImageLoaderUtil.getInstance().loadRoundImage(MyApplication.getContext(), quanListEntity.getIcon(), imageView, DeviceUtils.dip2px(MyApplication.getContext(), 5f));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOperationClickListener != null) {
                    itemOperationClickListener.goUserDetail(quanListEntity.getUid() + "");
                }
            }
        });
        helper.getView(R.id.tv_username).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOperationClickListener != null) {
                    itemOperationClickListener.goUserDetail(quanListEntity.getUid() + "");
                }
            }
        });
        //身份
        if (quanListEntity.getHas_identity() == 1) {
            helper.setBackgroundRes(R.id.user_status_img, R.drawable.diamond_pre);//启用
        } else {
            helper.setBackgroundRes(R.id.user_status_img, R.drawable.diamond_nor);//未启用
        }

        //用户名
        helper.setText(R.id.tv_username, quanListEntity.getUsername());
        helper.setText(R.id.tv_quan_time, quanListEntity.getFormat_time());
        helper.setText(R.id.tv_quan_content, MyUtils.unicodeToString(quanListEntity.getText()));
        helper.setText(R.id.tv_comment_count, String.valueOf(quanListEntity.getReply_num()));
        helper.setText(R.id.tv_like_count, String.valueOf(quanListEntity.getRating_num()));
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        if (quanListEntity.getImages() != null) {
            int size = quanListEntity.getImages().size();
            int spanCount;
            // One image gets 1 column, two or four get 2 (four form a 2×2 block), and any other
            // count, including 3, 5 or more, or an empty list, gets 3.
            if (size == 1) {
                spanCount = 1;
            } else if (size == 2 || size == 4) {
                spanCount = 2;
            } else {
                spanCount = 3;
            }
            GridLayoutManager manager = new GridLayoutManager(MyApplication.getContext(), spanCount);
            manager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(manager);
            // Each bind creates a new grid adapter that shares widthHeightMap, and this class
            // receives its image clicks.
            quanImageAdapter = new QuanImageAdapter(quanListEntity.getImages(), widthHeightMap);
            quanImageAdapter.setItemImageClickListener(this);
            recyclerView.setAdapter(quanImageAdapter);
        }
        ShineButton likeImag = helper.getView(R.id.img_like);
        if (quanListEntity.getHas_rating() == 1) {
            likeImag.setChecked(true);
        } else {
            likeImag.setChecked(false);
        }
        RecyclerView likeRecyclerview = helper.getView(R.id.like_recyclerview);
        // The horizontal avatar strip is rebuilt only when rating_icons is non-null.
        if (quanListEntity.getRating_icons() != null) {
            LinearLayoutManager manager = new LinearLayoutManager(MyApplication.getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            quanLikeAdapter = new QuanLikeAdapter(quanListEntity.getRating_icons());
            likeRecyclerview.setAdapter(quanLikeAdapter);
            likeRecyclerview.setLayoutManager(manager);
        }
        likeImag.setOnCheckStateChangeListener(new ShineButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View view, boolean checked) {
                if (itemOperationClickListener != null) {
                    // The adapter position is read at click time; refreShLikeItem takes the header off.
                    itemOperationClickListener.likeClick(quanListEntity, helper.getAdapterPosition());
                }
            }
        });

        helper.getView(R.id.dot_imag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOperationClickListener != null) {
                    itemOperationClickListener.reportClick(quanListEntity.getMid(), 0);
                }
            }
        });
    }

    /**
     * Opens a bottom input popup titled with name and opens the soft keyboard at once. On release
     * the typed text is forwarded with the list index and, for replies, the reply being answered.
     */
    private void showCommentPop(QuanListEntity item, String name, int itemPosition, QuanListEntity.Replys reply) {
        CustomBottomPopup customBottomPopup = new CustomBottomPopup(mContext, name);
        customBottomPopup.setReleaseClickListener(new CustomBottomPopup.ReleaseClickListener() {
            @Override
            public void releaseBtnClick(String content) {
                if (itemOperationClickListener != null) {
                    // An empty name means the popup came from no specific reply, so a top-level
                    // comment is sent. Otherwise it answers that reply.
                    if (TextUtils.isEmpty(name)) {
                        itemOperationClickListener.commentClick(item, content, itemPosition);
                    } else {
                        itemOperationClickListener.replyCommentClick(item, content, itemPosition, reply);
                    }
                }
            }

            @Override
            public void dialogDismiss() {

            }
        });
        new XPopup.Builder(mContext).autoOpenSoftInput(true).asCustom(customBottomPopup).show();
    }

    /**
     * Position arguments differ by method: delQuan, commentClick and replyCommentClick get list
     * indexes, and likeClick gets the adapter position including the header. commentLongClickDel
     * receives the comment grid's two values unchanged.
     */
    public interface ItemOperationClickListener {
        void delQuan(String id, int adapterPosition);

        void reportClick(int mid, int mhid);

        void likeClick(QuanListEntity quanListEntity, int adapterPosition);

        void commentClick(QuanListEntity quanListEntity, String content, int adapterPosition);

        void replyCommentClick(QuanListEntity quanListEntity, String content, int adapterPosition, QuanListEntity.Replys replys);

        void seeBigImage(List<String> imageList, int position);

        void commentLongClickDel(int itemPosition, int position);

        void goUserDetail(String uid);
    }
}
