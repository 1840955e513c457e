/*
 * Shows a paged feed of posts below a header banner, sends each user action on a post to the
 * presenter, and applies the presenter's success callbacks back to the adapter. A refresh resets
 * page to 1, clears the list and asks only for the banner. The first page of posts is requested
 * from getQuanBannerSuccess, so on refresh the list always loads after the banner. Load-more
 * increments page and asks for the next page directly. Actions store their target row in shared
 * fields (itemClickPosition, itemCommentClickPosition, isReplyComment, commentContent, replys), so
 * each callback applies to the row of the most recent action. Event-bus subscriptions reload the
 * feed, or patch or remove the row last opened.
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

import androidx.recyclerview.widget.DefaultItemAnimator;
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
import com.draneria.newapp.view.mainInterface.adapter.QuanNetBannerAdapter;
import com.draneria.newapp.view.mainInterface.contract.QuanContract;
import com.draneria.newapp.view.mainInterface.presenter.QuanPresenter;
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

public class QuanActivity extends MyBaseActivity implements QuanContract.View, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.swipeRefresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRefreshView;
    @BindView(R.id.send_quan_btn)
    DragFloatActionButton send_quan_btn;
    private Banner banner;
    private ImageAdapter imageAdapter;
    private QuanPresenter quanPresenter;
    /**
     * Replaced by the list passed to getQuanBannerSuccess. The banner click listener reads that
     * method's parameter, not this field.
     */
    private List<QuanBannerEntity> quanBannerEntityList = new ArrayList<>();
    private QuanNetBannerAdapter quanNetBannerAdapter;
    /**
     * One-based page index sent to getQuanList. It is reset to 1 on refresh and after a post is
     * sent, and incremented on each load-more. getQuanListSuccess tests page == 1 to choose
     * between replacing the adapter data and appending to it.
     */
    int page = 1;
    /**
     * Posts from every loaded page, in order. It is cleared on refresh and appended to as each
     * page arrives.
     */
    private List<QuanListEntity> listEntities = new ArrayList<>();
    /**
     * Row the last action or opened detail page refers to. A banner click sets it to -1, so
     * updateQuanSuccess and the event-driven delQuanSuccess leave the feed untouched.
     */
    private int itemClickPosition = 0;
    /**
     * Index of the comment inside the row's reply list. It is set by a long-press delete and read
     * by delQuanCommentSuccess.
     */
    private int itemCommentClickPosition = 0;
    // 是否是回复某个人的评论
    private boolean isReplyComment=false;
    /**
     * Text of the comment last submitted. It is handed to the adapter on success so the row can
     * show the new comment without reloading.
     */
    private String commentContent;
    /**
     * The reply being answered. It is only read when isReplyComment is true.
     */
    private QuanListEntity.Replys replys;

    @Override
    public int bindLayout() {
        return R.layout.act_quan;
    }

    @Override
    public void initParams(Bundle bundle) {
        String mid;
        if (bundle != null) {
            mid = bundle.getString("mid");
        } else {
            mid = "";
        }
        if (!TextUtils.isEmpty(mid)) {
            int finalPageId = Integer.parseInt(mid);
            // 带有mid时直接打开对应的详情页
            new Handler(getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Bundle detailBundle = new Bundle();
                    detailBundle.putInt("mid", finalPageId);
                    startActivity(QuanDetailAct.class, detailBundle);
                    // After the detail page opens, calls del_mutual_tips with the value stored
                    // under key "2".
                    quanPresenter.del_mutual_tips(SPUtils.getData("2"));
                }
            }, 0L);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        quanPresenter = new QuanPresenter(this);
        initAdapter();
        initRefresh();
        // Pauses Glide requests while the list is dragged or settling and resumes them when it
        // goes idle, so images load only once scrolling stops. Any exception from Glide is caught
        // and printed, so it does not reach the scroll callback.
        mRefreshView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // 滑动停止
                    case RecyclerView.SCROLL_STATE_IDLE:
                        try {
                            Glide.with(MyApplication.getContext()).resumeRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // 手指滑动
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        try {
                            Glide.with(MyApplication.getContext()).pauseRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // 惯性滑动
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        try {
                            Glide.with(MyApplication.getContext()).pauseRequests();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Nothing happens here; loading is started by autoRefresh in initRefresh.
     */
    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void initTopBar() {
        setStatusBarMode(true);
        new ToolBarBuilder(this)
                .setLeftImageView(R.drawable.ic_back).setLeftOnClickListener(this::onViewClicked)
                .setTitle("骄莺圈")
                .setBackgroundColor(getResources().getColor(R.color.main_color), 255);

    }

    @Override
    public void getQuanBannerSuccess(List<QuanBannerEntity> quanBannerEntityList) {
        this.quanBannerEntityList = quanBannerEntityList;
        imageAdapter = new ImageAdapter(quanBannerEntityList);
        banner.setAdapter(imageAdapter);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // -1 marks that no feed row was opened, so later update or delete events from the
                // detail page skip the list.
                itemClickPosition = -1;
                Bundle bundle = new Bundle();
                bundle.putInt("mid", quanBannerEntityList.get(position).getMid());
                startActivity(QuanDetailAct.class, bundle);
            }
        });
        quanPresenter.getQuanList(SPUtils.getData("2"), page);
    }

    @Override
    public void getQuanListSuccess(List<QuanListEntity> quanListEntities) {
        // A null or empty page adds nothing and tells the footer there is no more data.
        if (quanListEntities != null && quanListEntities.size() > 0) {
            listEntities.addAll(quanListEntities);
        }else {
            // 没有更多数据的时候
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Page 1 replaces the adapter data. Later pages only notify the inserted range. Example: 10
        // rows were shown and 10 more arrive, so the range starts at 20 - 10 + 1 = 11 and covers
        // 10 rows.
        if (page == 1) {
            quanNetBannerAdapter.setNewData(listEntities);
        } else if (quanListEntities != null) {
            // 只刷新新加载的部分，+1 是因为列表带有头部轮播
            quanNetBannerAdapter.notifyItemRangeInserted(listEntities.size() - quanListEntities.size() + 1, quanListEntities.size());
        }
        // Both indicators are finished, whichever gesture started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void reportSuccess(Object object) {

    }

    @Override
    public void replayQuanSuccess(ReplayEntity entity) {
        if(isReplyComment){
            quanNetBannerAdapter.replyCommentSuccess(itemClickPosition, entity, commentContent,replys);
        }else {
            quanNetBannerAdapter.commentSuccess(itemClickPosition, entity, commentContent);
        }
    }

    @Override
    public void quanLikeSuccess(Object object) {
        quanNetBannerAdapter.refreShLikeItem(itemClickPosition, 1);
    }

    @Override
    public void quanUnlikeSuccess(Object object) {
        quanNetBannerAdapter.refreShLikeItem(itemClickPosition, 0);
    }

    @Override
    public void delQuanSuccess(Object object) {
        quanNetBannerAdapter.delQuan(itemClickPosition);
    }

    @Override
    public void delQuanCommentSuccess(Object object) {
        quanNetBannerAdapter.delQuanCommentSuccess(itemClickPosition, itemCommentClickPosition);
    }


    /**
     * Creates the adapter and its empty view. The empty view is inflated against the
     * RecyclerView's parent but not attached, so it gets that parent's layout params. Each
     * listener stores the positions and text it needs in fields before calling the presenter, and
     * the matching success callback reads them back.
     */
    private void initAdapter() {
        quanNetBannerAdapter = new QuanNetBannerAdapter();
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_interface, (ViewGroup) mRefreshView.getParent(), false);
        quanNetBannerAdapter.setEmptyView(emptyView);
        quanNetBannerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Here position indexes listEntities directly. It is kept so that an update or
                // delete from the detail page patches this row.
                itemClickPosition = position;
                Bundle bundle = new Bundle();
                bundle.putInt("mid", listEntities.get(position).getMid());
                startActivity(QuanDetailAct.class, bundle);
            }
        });

        quanNetBannerAdapter.setItemOperationClickListener(new QuanNetBannerAdapter.ItemOperationClickListener() {
            @Override
            public void commentClick(QuanListEntity quanListEntity, String content, int position) {
                isReplyComment=false;
                itemClickPosition = position;
                commentContent = content;
                // Passes 0 in the third argument, where replyCommentClick passes the uid of the
                // user being answered.
                quanPresenter.replayQuan(SPUtils.getData("2"), quanListEntity.getMid(), 0, content);
            }

            @Override
            public void replyCommentClick(QuanListEntity quanListEntity, String content, int position, QuanListEntity.Replys reply) {
                replys=reply;
                isReplyComment=true;
                itemClickPosition = position;
                commentContent = content;
                quanPresenter.replayQuan(SPUtils.getData("2"), quanListEntity.getMid(), reply.getUid(), content);
            }

            @Override
            public void likeClick(QuanListEntity quanListEntity, int position) {
                itemClickPosition = position;
                // has_rating == 1 sends an unlike, any other value sends a like.
                if (quanListEntity.getHas_rating() == 1) {
                    // 已经点赞过了
                    quanPresenter.quanUnlike(SPUtils.getData("2"), quanListEntity.getMid());
                } else {
                    quanPresenter.quanLike(SPUtils.getData("2"), quanListEntity.getMid());
                }
            }

            @Override
            public void seeBigImage(List<String> urls, int position) {
                List<PictureInfoEntity> datas = new ArrayList<>();
                for (int i = 0; i < urls.size(); i++) {
                    PictureInfoEntity pictureInfoEntity = new PictureInfoEntity();  //显示网络图片
                    pictureInfoEntity.setFileUrl(urls.get(i));
                    pictureInfoEntity.setFileId(i);
                    datas.add(pictureInfoEntity);
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("urls", (Serializable) datas);
                bundle.putInt("position", position);
                startActivity(ShowBigImageActivity.class, bundle);
            }

            @Override
            public void delQuan(String mid, int position) {
                // The position is stored before the confirm dialog opens. Cancelling leaves it
                // set, but nothing else runs.
                itemClickPosition = position;
                // The callback hooks only log. The confirm button sends the delete, and cancel has
                // no listener.
                new XPopup.Builder(QuanActivity.this)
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
                        .asConfirm("提示", "确定删除么", "取消",
                                "确定", new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // mid is the post id as given by the adapter, passed on
                                        // unchanged.
                                        quanPresenter.delQuan(SPUtils.getData("2"), mid);
                                    }
                                }, null, false)
                        .bindLayout(R.layout.dialog)
                        .show();
            }

            @Override
            public void goUserDetail(String uid) {
                // 跳转到用户资料
                Bundle bundle = new Bundle();
                bundle.putString("uid", uid);
                startActivity(UserInfoDetailAct.class, bundle);
            }

            // 删除自己评论
            @Override
            public void commentLongClickDel(int itemPosition, int commentItemPosition) {
                // Both positions are stored so delQuanCommentSuccess can remove the comment from
                // the right row.
                itemClickPosition = itemPosition;
                itemCommentClickPosition = commentItemPosition;
                new XPopup.Builder(QuanActivity.this)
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
                        .asConfirm("提示", "确定删除么", "取消",
                                "确定", new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // itemPosition - 1 turns the adapter position, where the
                                        // banner header is row 0, into a data index. For example,
                                        // itemPosition 3 reads getData().get(2), and its reply at
                                        // commentItemPosition supplies the mhid, sent as a string
                                        // through + "".
                                        quanPresenter.delQuanComment(SPUtils.getData("2"), quanNetBannerAdapter.getData().get(itemPosition - 1).getReplys().get(commentItemPosition).getMhid() + "");
                                    }
                                }, null, false)
                        .bindLayout(R.layout.dialog)
                        .show();
            }

            @Override
            public void reportClick(int mid, int mhid) {
                new ActionSheetDialog(QuanActivity.this)
                            .builder()
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .addSheetItem("举报", ActionSheetDialog.SheetItemColor.Blue,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            quanPresenter.report(SPUtils.getData("2"), mid, mhid);
                                            new XPopup.Builder(QuanActivity.this)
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
                                                    .bindLayout(R.layout.dialog)
                                                    .show();
                                        }
                                    }).show();
            }
        });


    }

    private void initRefresh() {
        // Sets the pull drag rate and header/footer heights, then builds the banner as the list
        // header.
        refreshLayout.setDragRate(0.25f);
        refreshLayout.setHeaderHeight(60);
        refreshLayout.setFooterHeight(60);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(MyApplication.getContext());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // Inflated with no parent, so explicit layout params of full width and 200 dp height are
        // set on the next lines.
        banner = (Banner) LayoutInflater.from(this).inflate(R.layout.banner, null);
        banner.setIndicator(new CircleIndicator(this));
        banner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.dip2px(this, 200)));
        // The header occupies adapter row 0, which is why adapter positions are one ahead of data
        // indices elsewhere.
        quanNetBannerAdapter.addHeaderView(banner);
        mRefreshView.setAdapter(quanNetBannerAdapter);
        mRefreshView.setLayoutManager(mLayoutManager);
        // Starts the refresh animation. The refresh listener registered above then begins the
        // banner-then-list chain through onRefresh.
        refreshLayout.autoRefresh();
        // 刷新单个item的时候不闪一下
        ((DefaultItemAnimator) mRefreshView.getItemAnimator()).setSupportsChangeAnimations(false);

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        ++page;
        quanPresenter.getQuanList(SPUtils.getData("2"), page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The list is cleared (and the adapter told) before the banner request, so
        // getQuanListSuccess with page 1 rebuilds the list from scratch.
        page = 1;
        listEntities.clear();
        // The adapter is told the list is empty before the new banner request, so it never shows
        // stale rows.
        quanNetBannerAdapter.notifyDataSetChanged();
        quanPresenter.getQuanBanner(SPUtils.getData("2"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        //开始轮播
        banner.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //停止轮播
        banner.stop();
    }

    @OnClick({R.id.lib_base_header_bar_left, R.id.send_quan_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lib_base_header_bar_left:
                finish();
                break;
            case R.id.send_quan_btn:
                startActivity(SendQuanAct.class);
                break;
        }
    }


    // 接收通知-发送圈子成功
    @Subscribe(code = 100006)
    public void sendQuanSuccess() {
        page = 1;
        listEntities.clear();
        quanNetBannerAdapter.notifyDataSetChanged();
        quanPresenter.getQuanBanner(SPUtils.getData("2"));
    }

    // 接收通知-详情页更新了该条圈子
    @Subscribe(code = 100007)
    public void updateQuanSuccess(QuanListEntity quanListEntity) {
        if (itemClickPosition >= 0) {
            quanNetBannerAdapter.refreshQuan(itemClickPosition, quanListEntity);
        }
    }

    // 圈子详情页面删除某条圈子
    @Subscribe(code = 100008)
    public void delQuanSuccess() {
        if (itemClickPosition >= 0) {
            quanNetBannerAdapter.delQuanDetail(itemClickPosition);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Failures only hide loading, so the pull indicators stop here too.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
