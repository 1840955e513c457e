/*
 * Shows one user's posts in a pull-to-refresh list under an auto-playing banner header, and sends
 * likes, comments, replies, deletions and reports to UserQuanPresenter. A refresh clears the list
 * and cursor, asks for the banner, and only when the banner arrives asks for the first page. Each
 * page moves latest_mid to the last loaded post's mid, which load-more sends back. Row actions
 * store the touched position, comment text and reply target in fields before calling the
 * presenter, and the matching success callback or bus event reads those fields to patch the
 * adapter.
 */
package com.draneria.newapp.view.mainInterface;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.barnettwong.dragfloatactionbuttonlibrary.view.DragFloatActionButton;
import com.bumptech.glide.Glide;
import com.cfbx.framework.rxbus.Subscribe;
import com.cfbx.framework.util.DeviceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draneria.newapp.MyApplication;
import com.draneria.newapp.R;
import com.draneria.newapp.base.MyBaseActivity;
import com.draneria.newapp.customview.ToolBarBuilder;
import com.draneria.newapp.dialog.ActionSheetDialog;
import com.draneria.newapp.http.entity.PictureInfoEntity;
import com.draneria.newapp.http.entity.QuanBannerEntity;
import com.draneria.newapp.http.entity.QuanListEntity;
import com.draneria.newapp.http.entity.ReplayEntity;
import com.draneria.newapp.tools.SPUtils;
import com.draneria.newapp.view.mainInterface.adapter.ImageAdapter;
import com.draneria.newapp.view.mainInterface.adapter.UserQuanAdapter;
import com.draneria.newapp.view.mainInterface.contract.UserQuanContract;
import com.draneria.newapp.view.mainInterface.presenter.UserQuanPresenter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements both refresh listeners itself, so refreshLayout's pull-down and pull-up gestures land
 * on onRefresh and onLoadMore below.
 */
public class UserQuanActivity extends MyBaseActivity implements UserQuanContract.View, OnRefreshListener, OnLoadMoreListener {

    /**
     * Created in initView; every server call goes through it, and results come back through the
     * UserQuanContract.View methods of this class.
     */
    private UserQuanPresenter quanPresenter;
    @BindView(R.id.swipeRefresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRefreshView;

    /**
     * User whose posts are listed, read in initParams; Bundle.getInt gives 0 when the extra is
     * absent, and it also stays 0 when there is no bundle at all.
     */
    int uid;

    @Override
    public int bindLayout() {
        return R.layout.act_user_quan;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // initAdapter must run before initRefresh, because initRefresh adds the banner header to
        // userQuanAdapter, attaches that adapter to the list and then starts the automatic
        // refresh.
        quanPresenter = new UserQuanPresenter(this);
        initAdapter();
        initRefresh();

        // Pauses Glide requests while the list is dragged or flinging and resumes them once it is
        // idle, so image loading waits until scrolling stops; an exception from Glide is printed
        // and otherwise ignored.
        mRefreshView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: {// The RecyclerView is not currently scrolling.空闲状态
                        // 当屏幕停止滚动，加载图片

                        try {
                            Glide.with(MyApplication.getContext()).resumeRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    break;
                    case RecyclerView.SCROLL_STATE_DRAGGING: {// The RecyclerView is currently being dragged by outside input such as user touch input.滑动状态
                        // 当屏幕滚动，停止加载图片

                        try {
                            Glide.with(MyApplication.getContext()).pauseRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    break;
                    case RecyclerView.SCROLL_STATE_SETTLING: {// The RecyclerView is currently animating to a final position while not under outside control.惯性滑动状态
                        // 当屏幕滚动，停止加载图片

                        try {
                            Glide.with(MyApplication.getContext()).pauseRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    break;
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    /**
     * Backing list for the adapter: a refresh clears it, each page is appended, and the whole list
     * is handed to setNewData; its last element's mid becomes the paging cursor.
     */
    private List<QuanListEntity> listEntities = new ArrayList<>();
    private UserQuanAdapter userQuanAdapter;
    /**
     * Position of the post last acted on. Every success callback and bus event below patches the
     * adapter at this index, so it must stay unchanged between a request and its response; a
     * second action before the first response arrives moves it.
     */
    private int itemClickPosition = 0;
    /**
     * Index of a comment inside that post, set only by a long-press delete and read by
     * delQuanCommentSuccess.
     */
    private int itemCommentClickPosition = 0;
    /**
     * Comment being answered and the text sent, kept so replayQuanSuccess can add the new reply to
     * the row with the right target and content.
     */
    private QuanListEntity.Replys replys;
    private String commentContent;
    /**
     * Chooses the adapter update in replayQuanSuccess: true after replyCommentClick, false after
     * commentClick.
     */
    private boolean isReplyComment = false;
    @BindView(R.id.send_quan_btn)
    DragFloatActionButton send_quan_btn;

    @Override
    public void initTopBar() {
        setStatusBarMode(true);
        // The back icon's click goes to onViewClicked, the same handler the ButterKnife binding
        // uses, which dispatches on the clicked view's id.
        new ToolBarBuilder(this)
                .setLeftImageView(R.drawable.ic_back)
                .setLeftOnClickListener(this::onViewClicked)
                .setTitle("骄莺圈")
                .setBackgroundColor(getResources().getColor(R.color.main_color), 255);

    }

    private void initAdapter() {
        userQuanAdapter = new UserQuanAdapter();
        // The empty view is inflated against the RecyclerView's parent with attachToRoot false, so
        // it takes layout params from that parent without being added to it.
        userQuanAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_interface, (ViewGroup) mRefreshView.getParent(), false));
        userQuanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored so the bus events handled further down apply to this row.
                itemClickPosition = position;
                Bundle bundle = new Bundle();
                bundle.putInt("mid", listEntities.get(position).getMid());
                startActivity(QuanDetailAct.class, bundle);
            }
        });

        userQuanAdapter.setItemOperationClickListener(new UserQuanAdapter.ItemOperationClickListener() {
            @Override
            public void commentClick(QuanListEntity quanListEntity, String content, int position) {
                isReplyComment = false;
                itemClickPosition = position;
                commentContent = content;
                //评论
                quanPresenter.replayQuan(SPUtils.getData("2"),
                        quanListEntity.getMid(), 0, content);
            }

            @Override
            public void replyCommentClick(QuanListEntity quanListEntity, String content, int position, QuanListEntity.Replys replys) {
                // The reply target is saved before the request so replayQuanSuccess can hand it to
                // replyCommentSuccess.
                UserQuanActivity.this.replys = replys;
                isReplyComment = true;
                itemClickPosition = position;
                commentContent = content;
                //评论
                quanPresenter.replayQuan(SPUtils.getData("2"),
                        quanListEntity.getMid(), replys.getUid(), content);
            }

            @Override
            public void likeClick(QuanListEntity quanListEntity, int position) {
                itemClickPosition = position;
                //has_rating为1时已点赞
                if (quanListEntity.getHas_rating() == 1) {
                    // A post with has_rating 1 is unliked and any other value is liked; the
                    // success callbacks then set the row's like state to 0 or 1.
                    quanPresenter.quanUnlike(SPUtils.getData("2"),
                            quanListEntity.getMid());
                } else {
                    quanPresenter.quanLike(SPUtils.getData("2"),
                            quanListEntity.getMid());
                }
            }

            @Override
            public void seeBigImage(List<String> data, int position) {
                // Wraps each URL in a PictureInfoEntity whose fileId is its index, e.g. three URLs
                // get ids 0, 1 and 2, and passes the tapped image's position so the viewer opens
                // on it.
                List<PictureInfoEntity> pictureList = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    PictureInfoEntity picture = new PictureInfoEntity();
                    picture.setFileUrl(data.get(i));
                    picture.setFileId(i);
                    pictureList.add(picture);
                }
                Bundle bundle = new Bundle();
                // The ArrayList is cast to Serializable so the whole list travels in the bundle
                // under "urls".
                bundle.putSerializable("urls", (Serializable) pictureList);
                bundle.putInt("position", position);
                startActivity(ShowBigImageActivity.class, bundle);
            }

            @Override
            public void delQuan(String mid, int position) {
                // Saved before the dialog opens so delQuanSuccess removes the right row once the
                // server confirms.
                itemClickPosition = position;
                XPopup.Builder builder = new XPopup.Builder(UserQuanActivity.this)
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
                        });

                builder.asConfirm("提示", "确定删除么", "取消", "确定",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // The delete request is sent only from the confirm button;
                                        // the cancel listener is null, so cancelling just closes
                                        // the dialog.
                                        quanPresenter.delQuan(SPUtils.getData("2"),
                                                mid);
                                    }
                                }, null, false)
                        .bindLayout(R.layout.dialog)
                        .show();
            }

            @Override
            public void goUserDetail(String uid) {
                Bundle bundle = new Bundle();
                bundle.putString("uid", uid);
                startActivity(UserInfoDetailAct.class, bundle);
            }

            @Override
            public void commentLongClickDel(int itemPosition, int commentItemPosition) {
                // Both indices are stored because delQuanCommentSuccess needs the post row and the
                // comment's place within it.
                itemClickPosition = itemPosition;
                itemCommentClickPosition = commentItemPosition;
                XPopup.Builder builder = new XPopup.Builder(UserQuanActivity.this)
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
                        });

                builder.asConfirm("提示", "确定删除么", "取消", "确定",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // The comment's mhid is read from the adapter's data when
                                        // confirm is pressed, not when the dialog opens, and
                                        // turned into a String by concatenation.
                                        quanPresenter.delQuanComment(SPUtils.getData("2"),
                                                userQuanAdapter.getData().get(itemPosition).getReplys().get(commentItemPosition).getMhid() + "");
                                    }
                                }, null, false)
                        .bindLayout(R.layout.dialog)
                        .show();
            }

            @Override
            public void reportClick(int mid, int mhid) {
                new ActionSheetDialog(UserQuanActivity.this).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .addSheetItem("举报", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // The report is sent and the acknowledgement dialog opened
                                        // at once, without waiting for the server's answer.
                                        quanPresenter.report(SPUtils.getData("2"), mid, mhid);
                                        XPopup.Builder builder = new XPopup.Builder(UserQuanActivity.this)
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
                                                });

                                        // The final argument true hides the cancel button, which
                                        // is why its label is empty; confirming only closes the
                                        // dialog.
                                        builder.asConfirm("提示", "您的举报信息已收到,我们会及时处理", "", "确定",
                                                        new OnConfirmListener() {
                                                            @Override
                                                            public void onConfirm() {

                                                            }
                                                        }, null, true)
                                                .bindLayout(R.layout.dialog)
                                                .show();
                                    }
                                }).show();
            }
        });
    }

    @Override
    public void reportSuccess(Object object) {

    }

    private Banner banner;

    private void initRefresh() {
        // A drag rate of 0.25 moves the header a quarter of the finger's travel.
        refreshLayout.setDragRate(0.25f);
        refreshLayout.setHeaderHeight(60);
        refreshLayout.setFooterHeight(60);
        //监听
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        //布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyApplication.getContext());
        //设置为垂直布局，这也是默认的
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        // Inflated with no parent, so the banner gets explicit layout params: full width and 200
        // dp converted to pixels for this device.
        banner = (Banner) LayoutInflater.from(UserQuanActivity.this).
                inflate(R.layout.banner, null);
        banner.setIndicator(new CircleIndicator(UserQuanActivity.this));
        banner.setLayoutParams(new ViewGroup.
                LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DeviceUtils.dip2px(UserQuanActivity.this, 200)));//这里指定banner的高度，宽度为全屏
        //设置适配器
        userQuanAdapter.addHeaderView(banner);
        // The banner is the adapter's header, so it scrolls with the posts instead of staying
        // fixed above the list.
        mRefreshView.setAdapter(userQuanAdapter);
        mRefreshView.setLayoutManager(layoutManager);
        // autoRefresh calls onRefresh, which starts the banner-then-list request chain.
        refreshLayout.autoRefresh();//第一次进入触发自动刷新
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    private int latest_mid = 0;

    @Override
    public void initParams(Bundle parms) {
        // mid stays empty without a bundle; with one, a missing "mid" extra comes back as null,
        // and TextUtils.isEmpty treats null and empty alike, so no detail screen is opened.
        String mid = "";
        if (parms != null) {
            uid = parms.getInt("uid");
            mid = parms.getString("mid");
        }

        if (!TextUtils.isEmpty(mid)) {
            // A "mid" extra must hold a decimal integer, since Integer.parseInt throws on anything
            // else; when present, the detail screen for that post opens on top of this list.
            int pageId = Integer.parseInt(mid);
            // Posting with zero delay queues the launch on the main looper rather than starting
            // the activity inside initParams, so it runs after the current main-thread message
            // finishes.
            new Handler(getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = new Bundle();
                    bundle.putInt("mid", pageId);
                    startActivity(QuanDetailAct.class, bundle);


                }
            }, 0);

        }

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for the page after latest_mid, the mid of the last post already loaded.
        quanPresenter.getUserQuanList(SPUtils.getData("2"),
                uid,
                latest_mid
        );
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clearing the list and resetting latest_mid to 0 makes the next page request start from
        // the beginning; that request is made only after the banner arrives.
        listEntities.clear();
        userQuanAdapter.notifyDataSetChanged();
        latest_mid = 0;

        quanPresenter.getQuanBanner(SPUtils.getData("2"));
    }

    @Override
    public void getQuanBannerSuccess(List<QuanBannerEntity> quanBannerEntityList) {
        // A fresh ImageAdapter is built on every refresh from the latest banner entries.
        ImageAdapter mBannerAdapter = new ImageAdapter(quanBannerEntityList);
        //设置适配器
        banner.setAdapter(mBannerAdapter);
        //设置点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Set to -1 because this detail screen was opened from the banner, not from a row;
                // the bus handlers below then pass -1 to the adapter.
                itemClickPosition = -1;
                Bundle bundle = new Bundle();
                bundle.putInt("mid", quanBannerEntityList.get(position).getMid());
                startActivity(QuanDetailAct.class, bundle);
            }
        });
        // The first page is requested only here, so a refresh whose banner request fails loads no
        // posts.
        quanPresenter.getUserQuanList(SPUtils.getData("2"),
                uid,
                latest_mid);

    }

    @Override
    public void getUserQuanListSuccess(List<QuanListEntity> quanListEntities) {
        // A null page is taken as the end of the data and disables further load-more; an empty
        // list appends nothing and leaves the cursor as it was.
        if (quanListEntities != null) {
            listEntities.addAll(quanListEntities);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        userQuanAdapter.setNewData(listEntities);
        if (listEntities.size() > 0) {
            // If the last appended post has mid 95, latest_mid becomes 95 and the next load-more
            // sends 95.
            latest_mid = listEntities.get(listEntities.size() - 1).getMid();
        }
        // Both indicators are finished because this callback answers both a refresh and a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void replayQuanSuccess(ReplayEntity replayEntity) {
        // Reads the flag, text and reply target stored by whichever comment handler ran last.
        if (isReplyComment) {
            userQuanAdapter.replyCommentSuccess(itemClickPosition, replayEntity, commentContent, replys);
        } else {
            userQuanAdapter.commentSuccess(itemClickPosition, replayEntity, commentContent);
        }
    }

    @Override
    public void quanLikeSuccess(Object object) {
        // 1 and 0 match the has_rating values that likeClick checks to choose like or unlike.
        userQuanAdapter.refreShLikeItem(itemClickPosition, 1);
    }

    @Override
    public void quanUnlikeSuccess(Object object) {
        userQuanAdapter.refreShLikeItem(itemClickPosition, 0);
    }

    @Override
    public void delQuanSuccess(Object object) {
        userQuanAdapter.delQuan(itemClickPosition);
    }

    @Override
    public void delQuanCommentSuccess(Object object) {
        userQuanAdapter.delQuanCommentSuccess(itemClickPosition, itemCommentClickPosition);
    }


    /**
     * Autoplay runs only between onStart and onStop, so the banner does not rotate while the
     * activity is hidden.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //开始轮播
        banner.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //结束轮播
        banner.stop();
    }

    @OnClick({R.id.lib_base_header_bar_left, R.id.send_quan_btn})
    public void onViewClicked(View view) {
        // Both the ButterKnife binding and the toolbar listener call here; the back view finishes
        // the activity and the draggable button opens SendQuanAct.
        switch (view.getId()) {
            case R.id.lib_base_header_bar_left:
                finish();
                break;
            case R.id.send_quan_btn:
                startActivity(SendQuanAct.class);
                break;
        }
    }

    /**
     * RxBus handler for code 100007: replaces the post at the stored position with the received
     * entity.
     */
    @Subscribe(code = 100007)
    public void updateQuanSuccess(QuanListEntity quanListEntity) {
        userQuanAdapter.refreshQuan(itemClickPosition, quanListEntity);
    }

    /**
     * RxBus handler for code 100008: removes the post at the stored position through
     * delQuanDetail.
     */
    @Subscribe(code = 100008)
    public void delQuanSuccess() {
        userQuanAdapter.delQuanDetail(itemClickPosition);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Failures only hide loading, so the pull indicators stop here too.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
