/*
 * Shows one post and lets the user like, comment on, report or delete it. A QuanDetailPresenter
 * sends every request, and the activity receives each result through the QuanDetailContract.View
 * callbacks. The post comes from quanDetailSuccess and is kept as a single QuanListEntity. Later
 * like, reply and delete results edit that entity in place, refresh the matching views and send it
 * on RxBus code 100007. A touch position recorded in dispatchTouchEvent lets showCommentPop scroll
 * the tapped comment above the input popup.
 */
package com.draneria.newapp.view.mainInterface;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cfbx.framework.rxbus.RxBus;
import com.cfbx.framework.util.DeviceUtils;
import com.draneria.newapp.MyApplication;
import com.draneria.newapp.R;
import com.draneria.newapp.base.MyBaseActivity;
import com.draneria.newapp.customview.ToolBarBuilder;
import com.draneria.newapp.dialog.ActionSheetDialog;
import com.draneria.newapp.http.entity.MyInfoEntity;
import com.draneria.newapp.http.entity.PictureInfoEntity;
import com.draneria.newapp.http.entity.QuanListEntity;
import com.draneria.newapp.http.entity.ReplayEntity;
import com.draneria.newapp.tools.ImageLoaderUtil;
import com.draneria.newapp.tools.MyUtils;
import com.draneria.newapp.tools.SPUtils;
import com.draneria.newapp.view.mainInterface.adapter.QuanCommentAdapter;
import com.draneria.newapp.view.mainInterface.adapter.QuanImageAdapter;
import com.draneria.newapp.view.mainInterface.adapter.QuanLikeAdapter;
import com.draneria.newapp.view.mainInterface.contract.QuanDetailContract;
import com.draneria.newapp.view.mainInterface.presenter.QuanDetailPresenter;
import com.draneria.newapp.weight.CustomBottomPopup;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.sackcentury.shinebuttonlib.ShineButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for a single post; it is also the click listener for the image grid and the comment list
 * that it builds once the detail arrives.
 */
public class QuanDetailAct extends MyBaseActivity implements QuanDetailContract.View, QuanCommentAdapter.ItemCommentClickListener, QuanImageAdapter.ItemImageClickListener {
    /**
     * Post id read from the launch bundle in initParams; it is sent both in the detail request and
     * in the report request.
     */
    private int mid;
    private QuanDetailPresenter quanDetailPresenter;
    /**
     * Stays null until quanDetailSuccess runs; the like and comment handlers then change its
     * counters and lists in place, so the views and the RxBus broadcasts always reflect this one
     * object.
     */
    private QuanListEntity quanListEntity;
    @BindView(R.id.user_avatar)
    ImageView user_avatar;
    @BindView(R.id.user_status_img)
    ImageView user_status_img;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_quan_time)
    TextView tv_quan_time;
    @BindView(R.id.tv_quan_content)
    TextView tv_quan_content;
    @BindView(R.id.tv_comment_count)
    TextView tv_comment_count;
    @BindView(R.id.tv_like_count)
    TextView tv_like_count;
    @BindView(R.id.dot_imag)
    ImageView dot_imag;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.like_recyclerview)
    RecyclerView like_recyclerview;
    @BindView(R.id.comment_recyclerView)
    RecyclerView comment_recyclerView;
    @BindView(R.id.img_like)
    ShineButton img_like;
    /**
     * Spacer whose height initView sets to the bottom band that the comment popup covers; it is
     * shown only while a comment reply popup is open.
     */
    @BindView(R.id.height_view)
    View height_view;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    private QuanImageAdapter quanImageAdapter;
    private QuanLikeAdapter quanLikeAdapter;
    private QuanCommentAdapter quanCommentAdapter;
    /**
     * Equals the screen height minus the spacer height, i.e. the window Y where the covered bottom
     * band begins.
     */
    private int moveHeight;  //整体移动的距离

    private boolean isReplyComment =false;  //是否是回复某一条评论
    /**
     * These reply fields record only the most recent submission, and replayQuanSuccess reads them
     * back to build the local entry.
     */
    private String commentContent;
    private QuanListEntity.Replys replys;
    private int itemCommentClickPosition =0; //点击削除的某一条评论

    @Override
    public void initView(Bundle savedInstanceState) {
        // The presenter reports back to this activity, so every result arrives through the view
        // callbacks below.
        quanDetailPresenter = new QuanDetailPresenter(this);
        // Requests the post using the value stored under key "2" and the mid from initParams; the
        // views stay empty until quanDetailSuccess.
        quanDetailPresenter.quanDetail(SPUtils.getData("2"),mid);

        //height_view的高度和scrollView 的描点位置一样
        int height = (TextUtils.isEmpty(SPUtils.getData("9")) ? 0 : Integer.parseInt(SPUtils.getData("9"))) + DeviceUtils.dip2px(this,177.0f)+MyUtils.getBottomStatusHeight(this);
        // The height line above sums the stored value under key "9" (0 when it is empty), 177dp
        // and the bottom bar height. For example, 100 + 531 (177dp at 3x) + 126 gives 757; on a
        // 2340px screen moveHeight is then 1583.
        moveHeight = getScreenHeight() - height;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) height_view.getLayoutParams();
        layoutParams.height = height;
        height_view.setLayoutParams(layoutParams);
    }

    /**
     * Returns the full display height in pixels. From API 17 it uses getRealSize, which includes
     * any on-screen navigation bar; older devices use getSize, and DisplayMetrics is the fallback
     * when no WindowManager is available.
     */
    private int getScreenHeight() {
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Point outPoint = new Point();
        if (windowManager == null) {
            DisplayMetrics metrics = this.getResources().getDisplayMetrics();
            return metrics.heightPixels;

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // 可能有虚拟按键的情况
            windowManager.getDefaultDisplay().getRealSize(outPoint);
        } else {
            // 不可能有虚拟按键
            windowManager.getDefaultDisplay().getSize(outPoint);
        }
        return outPoint.y;
    }

    @Override
    public void initTopBar() {
        // Routes the back arrow through onViewClicked, where the lib_base_header_bar_left case
        // finishes the activity.
        setStatusBarMode(true);
        new ToolBarBuilder(this).setLeftImageView(R.drawable.ic_back)
                .setLeftOnClickListener(this::onViewClicked)
                .setTitle("详情")
                .setBackgroundColor(getResources().getColor(R.color.main_color), 255);
    }


    @Override
    public int bindLayout() {
        return R.layout.act_quan_detail;
    }

    /**
     * Single handler for the toolbar, the bottom comment bar, the author's name and avatar, the
     * like button, the more-menu dot and the delete label.
     */
    @OnClick({R.id.lib_base_header_bar_left, R.id.detail_page_do_comment, R.id.tv_username, R.id.user_avatar, R.id.img_like, R.id.dot_imag, R.id.tv_delete, R.id.comment_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lib_base_header_bar_left:
                finish();
                break;
            case R.id.detail_page_do_comment://底部点击评论
            case R.id.comment_ll:
                // Before the detail has arrived there is no post to comment on or like yet.
                if (quanListEntity != null) showCommentPop(quanListEntity, "", null, false);
                break;
            case R.id.img_like:
                // The like state is read from the loaded post, so a tap before the detail arrives
                // does nothing.
                if (quanListEntity == null) break;

                // has_rating 1 means the user already likes the post, so the tap sends an unlike;
                // the local count and icons change only in the success callbacks.
                if (quanListEntity.getHas_rating() == 1) {
                    quanDetailPresenter.quanUnlike(SPUtils.getData("2"), quanListEntity.getMid());
                } else {
                    quanDetailPresenter.quanLike(SPUtils.getData("2"), quanListEntity.getMid());
                }
                break;
            case R.id.dot_imag:
                // The more menu has a single report entry; the sheet cannot be dismissed by
                // touching outside it.
                new ActionSheetDialog(this)
                        .builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .addSheetItem("举报", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        //举报
                                        quanDetailPresenter.report(SPUtils.getData("2"), mid, 0);
                                        // The acknowledgement opens straight after the report
                                        // request is sent, without waiting for reportSuccess. Its
                                        // final true argument hides the cancel button, leaving
                                        // only the confirm button.
                                        new XPopup.Builder(QuanDetailAct.this)
                                                .setPopupCallback(new SimpleCallback() {
                                                    @Override
                                                    public void onCreated() {
                                                        Log.e("tag", "弹窗创建了，每个弹窗的对象的onCreate只会执行一次");
                                                    }

                                                    @Override
                                                    public void beforeShow() {
                                                        super.beforeShow();
                                                        Log.e("tag", "beforeShow，在每次show之前都会执行，可以用来进行多次的数据更新。");
                                                    }

                                                    @Override
                                                    public void onShow() {
                                                        Log.e("tag", "onShow");
                                                    }

                                                    @Override
                                                    public void onDismiss() {
                                                        Log.e("tag", "onDismiss");
                                                    }

                                                    @Override
                                                    public boolean onBackPressed() {
                                                        return true;
                                                    }
                                                })
                                                .asConfirm("提示", "您的举报信息已收到,我们会及时处理", "", "确定",
                                                        new OnConfirmListener() {
                                                            @Override
                                                            public void onConfirm() {
                                                            }
                                                        }, null, true)
                                                .bindLayout(R.layout.dialog) //绑定已有布局
                                                .show();

                                    }
                                }).show();
                break;
            case R.id.tv_delete:
                // Asks for confirmation before deleting; only onConfirm sends the request.
                new XPopup.Builder(this)
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onCreated() {
                                Log.e("tag", "弹窗创建了，每个弹窗的对象的onCreate只会执行一次");
                            }

                            @Override
                            public void beforeShow() {
                                super.beforeShow();
                                Log.e("tag", "beforeShow，在每次show之前都会执行，可以用来进行多次的数据更新。");
                            }

                            @Override
                            public void onShow() {
                                Log.e("tag", "onShow");
                            }

                            @Override
                            public void onDismiss() {
                                Log.e("tag", "onDismiss");
                            }

                            @Override
                            public boolean onBackPressed() {
                                return true;
                            }
                        })
                        .asConfirm("提示", "确定删除么", "取消", "确定",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // On success, delQuanSuccess sends RxBus code 100008 and
                                        // closes this screen.
                                        quanDetailPresenter.delQuan(SPUtils.getData("2"), quanListEntity.getMid() + "");
                                    }
                                }, null, false)
                        .bindLayout(R.layout.dialog) //绑定已有布局
                        .show();
                break;

            case R.id.user_avatar://点击头像
            case R.id.tv_username://点击用户名
                // Opens the author's profile, passing the uid of the loaded post as a string.
                Bundle bundle = new Bundle();
                bundle.putString("uid", quanListEntity.getUid() + "");
                startActivity(UserInfoDetailAct.class, bundle);
                break;
        }
    }



    /**
     * Window-relative Y of the latest finger-down, recorded for showCommentPop's scroll step.
     */
    int scrollY=0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Masking out the pointer index means a second finger's down event is ignored and scrollY
        // keeps the first touch.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN://单点触摸按下动作
                scrollY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_UP://单点触摸离开动作
                break;
        }
        // Only observes the touch, so every event still reaches the views.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Opens the bottom input popup. An empty username means a comment on the post itself, while a
     * non-empty one replies to the given comment. tag true also scrolls the page so the tapped row
     * stays visible above the popup.
     */
    private void showCommentPop(final QuanListEntity quanListEntity,String username,QuanListEntity.Replys replys,boolean tag) {


        // Only comment-row taps pass true; the bottom bar passes false and leaves the scroll
        // position alone.
        if (tag) {
            height_view.setVisibility(View.VISIBLE);
            //设置整体移动
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    // Posting to the scroll view runs this after the spacer has become visible.
                    // With moveHeight 1583 and a touch at Y 1900, moveY is 317, so the view
                    // scrolls 317px plus 10dp further and the touched row ends just above the
                    // popup band.
                    int moveY = scrollY - moveHeight;
                    scrollView.smoothScrollTo(0, moveY + scrollView.getScrollY() + DeviceUtils.dip2px(QuanDetailAct.this, 10));
                }
            });
        }
        // The popup is given the target username; the empty string marks a comment on the post.
        CustomBottomPopup customBottomPopup = new CustomBottomPopup(QuanDetailAct.this,username);
        customBottomPopup.setReleaseClickListener(new CustomBottomPopup.ReleaseClickListener() {
            @Override
            public void releaseBtnClick(String commentContent) {
                // Target uid 0 marks a comment on the post itself; replyCommentSuccess later uses
                // replys.getUid() as the target of a reply.
                if (TextUtils.isEmpty(username)){  //回复这条quan
                    isReplyComment = false;
                    QuanDetailAct.this.commentContent = commentContent;
                    quanDetailPresenter.replayQuan(SPUtils.getData("2"),quanListEntity.getMid() , 0, commentContent);
                }else {  //回复某一条评论
                    // The flag, the text and the target are stored before the request so the
                    // shared success callback can build the right local entry.
                    isReplyComment = true;
                    QuanDetailAct.this.replys = replys;
                    QuanDetailAct.this.commentContent = commentContent;
                    quanDetailPresenter.replayQuan(SPUtils.getData("2"),quanListEntity.getMid(), replys.getUid(),commentContent);
                }
            }

            @Override
            public void dialogDismiss() {
                // Hides the spacer again on every dismissal, whether or not anything was sent.
                height_view.setVisibility(View.GONE);
            }
        });

        new XPopup.Builder(QuanDetailAct.this)
                .autoOpenSoftInput(true)
                .asCustom(customBottomPopup)
                .show();
    }

    @Override
    public void initParams(Bundle params) {
        // If the bundle has no "mid", mid stays 0, and that 0 is what the detail request sends.
        if (params != null) {
            mid = params.getInt("mid");
        }
    }

    @Override
    public void doBusiness(Context mContext) {


    }

    @Override
    public void quanDetailSuccess(QuanListEntity quanListEntity) {
        this.quanListEntity = quanListEntity;
        if (TextUtils.equals(String.valueOf(quanListEntity.getUid()), SPUtils.getData("5"))) {
            tv_delete.setVisibility(View.VISIBLE);
        } else {
            tv_delete.setVisibility(View.GONE);
        }
        // Avatar corners are rounded by 5dp.
        ImageLoaderUtil.getInstance().loadRoundImage(MyApplication.getContext(), quanListEntity.getIcon(), user_avatar, DeviceUtils.dip2px(MyApplication.getContext(), 5));
        if (quanListEntity.getHas_identity() == 1) {
            user_status_img.setBackgroundResource(R.drawable.diamond_pre);
        } else {
            user_status_img.setBackgroundResource(R.drawable.diamond_nor);
        }
        tv_username.setText(quanListEntity.getUsername());
        tv_quan_time.setText(quanListEntity.getFormat_time());
        // Converts the post text with MyUtils.unicodeToString before it is shown.
        tv_quan_content.setText(MyUtils.unicodeToString(quanListEntity.getText()));
        tv_comment_count.setText(quanListEntity.getReply_num() + "");
        tv_like_count.setText(quanListEntity.getRating_num() + "");

        if (quanListEntity.getImages() != null) {
            int image_size = quanListEntity.getImages().size();
            int spancount;
            // Column count follows the image count: 1 gives one column, 2 or 4 give two (so 4
            // forms a 2x2 block), and anything else gives three, so 5 images fill rows of 3 and 2.
            if (image_size == 1) {
                spancount = 1;
            } else if (image_size == 2 || image_size == 4) {
                spancount = 2;
            } else {
                spancount = 3;
            }
            GridLayoutManager gridLayoutManager = new GridLayoutManager(MyApplication.getContext(), spancount);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);   //设置为垂直布局
            recyclerView.setLayoutManager(gridLayoutManager);
            // The grid adapter reports taps back to seeBigImage.
            quanImageAdapter = new QuanImageAdapter(quanListEntity.getImages());
            quanImageAdapter.setItemImageClickListener(this);
            recyclerView.setAdapter(quanImageAdapter);
        }
        // Syncs the like button with the server state so the first tap sends the right request.
        if (quanListEntity.getHas_rating() == 1) {
            img_like.setChecked(true);
        } else {
            img_like.setChecked(false);
        }
        // quanLikeAdapter is created here from the rating icons and later updated by addLikeImage
        // and delLikeImage.
        if (quanListEntity.getRating_icons() != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApplication.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            quanLikeAdapter = new QuanLikeAdapter(quanListEntity.getRating_icons());
            like_recyclerview.setAdapter(quanLikeAdapter);
            like_recyclerview.setLayoutManager(linearLayoutManager);
        }
        if (quanListEntity.getReplys() != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApplication.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // quanCommentAdapter shares the post's replys list, so local adds and removes on that
            // list appear after notifyDataSetChanged.
            quanCommentAdapter = new QuanCommentAdapter(quanListEntity.getReplys(), 0);
            quanCommentAdapter.setItemCommentClickListener(this);
            comment_recyclerView.setAdapter(quanCommentAdapter);
            comment_recyclerView.setLayoutManager(linearLayoutManager);
        }
    }

    @Override
    public void quanLikeSuccess(Object o) {
        // 1 means liked; refreShLikeItem also stores this value as has_rating.
        refreShLikeItem(1);
    }

    @Override
    public void quanUnlikeSuccess(Object o) {
        refreShLikeItem(0);
    }

    @Override
    public void replayQuanSuccess(ReplayEntity replayEntity) {
        // Chooses the local entry type from the flag that showCommentPop set when the text was
        // sent.
        if (isReplyComment){
            replyCommentSuccess(replayEntity,commentContent,replys);
        }else {
            commentSuccess(replayEntity,commentContent);
        }
        // Sends the updated post after the local comment list has grown.
        RxBus.get().send(100007,quanListEntity);
    }


    @Override
    public void reportSuccess(Object o) {
    }

    @Override
    public void delQuanSuccess(Object o) {
        // Code 100008 is sent with no payload before the screen closes.
        RxBus.get().send(100008);
        finish();
    }

    @Override
    public void delQuanCommentSuccess(Object o) {
        // Removes the row chosen in onItemLongClick's confirm step and lowers the count by one, so
        // the list and the number stay equal without reloading.
        quanListEntity.reply_num = quanListEntity.getReply_num()-1;
        quanListEntity.getReplys().remove(itemCommentClickPosition);
        tv_comment_count.setText(quanListEntity.reply_num+"");
        quanCommentAdapter.notifyDataSetChanged();

        RxBus.get().send(100007,quanListEntity);
    }

    @Override
    public void onCommentClick(int position, QuanListEntity.Replys replys,int id) {
        showCommentPop(quanListEntity, replys.getUsername(), replys, true);
    }

       /**
        * Long press on a comment asks for confirmation before deleting it.
        */
       @Override
    public void onItemLongClick(int position,int id) {
        // Kept for delQuanCommentSuccess once the delete is confirmed. The request itself uses the
        // row's mhid at this position.
               new XPopup.Builder(this)
                       .setPopupCallback(new SimpleCallback() {
                           @Override
                           public void onCreated() {
                               Log.e("tag", "弹窗创建了，每个弹窗的对象的onCreate只会执行一次");
                           }

                           @Override
                           public void beforeShow() {
                               super.beforeShow();
                               Log.e("tag", "beforeShow，在每次show之前都会执行，可以用来进行多次的数据更新。");
                           }

                           @Override
                           public void onShow() {
                               Log.e("tag", "onShow");
                           }

                           @Override
                           public void onDismiss() {
                               Log.e("tag", "onDismiss");
                           }

                           @Override
                           public boolean onBackPressed() {
                               return true;
                           }
                       })
                       .asConfirm("提示", "确定删除么", "取消", "确定",
                               new OnConfirmListener() {
                                   @Override
                                   public void onConfirm() {
                                       // Stored only after confirmation, so cancelling leaves the
                                       // earlier index untouched.
                                       itemCommentClickPosition = position;
                                       quanDetailPresenter.delQuanComment(SPUtils.getData("2"), quanListEntity.getReplys().get(position).getMhid() + "");
                                   }
                               }, null, false)
                       .bindLayout(R.layout.dialog) //绑定已有布局
                       .show();


    }

    @Override
    public void seeBigImage(List<String> picList, int position) {

        List<PictureInfoEntity> imageList = new ArrayList<>();
        for (int i = 0; i < picList.size(); i++) {
            PictureInfoEntity pictureInfoEntity = new PictureInfoEntity();
            pictureInfoEntity.setFileUrl(picList.get(i));
            pictureInfoEntity.setFileId(i);
            imageList.add(pictureInfoEntity);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("urls", (Serializable) imageList);
        bundle.putInt("position", position);
        startActivity(ShowBigImageActivity.class, bundle);
    }


    /**
     * Applies a confirmed like (tag 1) or unlike (any other value) to the local post. It adjusts
     * rating_num by one, stores tag as has_rating, adds or removes the current user's icon, then
     * refreshes the count and the button and broadcasts the post.
     */
    public void refreShLikeItem(int tag) {
        if (tag == 1) {
            quanListEntity.rating_num++;
        } else {
            quanListEntity.rating_num--;
        }
        quanListEntity.has_rating = tag;
        // The current user's icon and uid come from the user info stored under key "4".
        MyInfoEntity myInfoEntity = (MyInfoEntity) SPUtils.getUserInfo("4");

        if (tag == 1) {
            addLikeImage(quanListEntity.getRating_icons(), myInfoEntity.getIcon(), myInfoEntity.getUid());
        } else {
            delLikeImage(quanListEntity.getRating_icons(), myInfoEntity.getIcon(), myInfoEntity.getUid());

        }
        //更新界面数字
        tv_like_count.setText(quanListEntity.rating_num + "");

        if (quanListEntity.getHas_rating() == 1) {
            img_like.setChecked(true);
        } else {
            img_like.setChecked(false);
        }

        // Code 100007 carries the whole updated post.
        RxBus.get().send(100007,quanListEntity);

    }

    /**
     * Removes the first icon whose uid matches the current user; if none matches, the list is left
     * as it is and the adapter is still refreshed.
     */
    private void delLikeImage(List<QuanListEntity.IconBean> like, String icon, int uid) {
        boolean isContains = false;
        int position = -1;
        for (int i = 0; i < like.size(); i++) {
            if (like.get(i).getUid() == uid) {
                isContains = true;
                position = i;
                break;
            }
        }
        if (isContains && position >= 0 && position < like.size()) {
            like.remove(position);
        }
        quanListEntity.setRating_icons(like);
        quanLikeAdapter.notifyItemChanged(position);
        quanLikeAdapter.notifyDataSetChanged();
    }

    /**
     * Puts the current user's icon at the front of the like list unless that uid is already in it,
     * so a repeated like success adds no duplicate.
     */
    private void addLikeImage(List<QuanListEntity.IconBean> like, String icon, int uid) {

        //判断自己是否已在点赞列表中
        boolean isContains = false;
        for (int i = 0; i < like.size(); i++) {
            if (like.get(i).getUid() == uid) {
                isContains = true;
                break;
            }
        }
        if (!isContains) {
            QuanListEntity.IconBean iconBean = new QuanListEntity.IconBean();
            iconBean.setIcon(icon);
            iconBean.setUid(uid);
            like.add(0, iconBean);
        }
        quanListEntity.setRating_icons(like);
        // Hands the list back to the like adapter so it redraws.
        quanLikeAdapter.setNewData(quanListEntity.getRating_icons());
    }

    /**
     * Appends the new post comment to the end of the shared replys list with the mhid returned by
     * the server, so it can be deleted without reloading. A target uid of 0 and an empty
     * replied-to name mark it as a comment on the post itself.
     */
    public void commentSuccess(ReplayEntity replayEntity,String commentContent){

        QuanListEntity.Replys replys = new QuanListEntity.Replys(Integer.parseInt(SPUtils.getData("5")),
                commentContent, 0, replayEntity.getMhid(), "","我");
        // Adding to the entity's list changes the adapter's data as well, because both use the
        // same list.
        quanListEntity.getReplys().add(replys);

        quanListEntity.reply_num = quanListEntity.getReply_num()+1;
        tv_comment_count.setText(quanListEntity.reply_num+"");
        quanCommentAdapter.notifyDataSetChanged();
    }

    /**
     * Like commentSuccess, but the entry records the uid and username of the comment being
     * answered, taken from the replys saved in showCommentPop.
     */
    public void replyCommentSuccess(ReplayEntity replayEntity, String commentContent, QuanListEntity.Replys replys) {
        QuanListEntity.Replys newReply = new QuanListEntity.Replys(Integer.parseInt(SPUtils.getData("5"))
                , commentContent, replys.getUid(), replayEntity.getMhid(), replys.getUsername(),"我");
        quanListEntity.getReplys().add(newReply);

        quanListEntity.reply_num = quanListEntity.getReply_num()+1;
        tv_comment_count.setText(quanListEntity.reply_num+"");
        quanCommentAdapter.notifyDataSetChanged();
    }

}
