// Stand-in for SmartRefreshLayout 1.x: holds one content view; a pull down at its top refreshes, a pull up or a scroll to its end loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true, refreshing, loading, noMoreData;
    private float dragRate = 0.5f, headerHeight = 100, footerHeight = 60;
    private float downY;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Share of the finger's travel the content follows while pulled. */
    public SmartRefreshLayout setDragRate(float rate) {
        dragRate = rate;
        return this;
    }

    /** Pull distance (dp, after the drag rate) that starts a refresh. */
    public SmartRefreshLayout setHeaderHeight(float dp) {
        headerHeight = dp;
        return this;
    }

    /** Pull distance (dp, after the drag rate) that starts loading more. */
    public SmartRefreshLayout setFooterHeight(float dp) {
        footerHeight = dp;
        return this;
    }

    public boolean autoRefresh() {
        if (refreshing || loading) return false;
        refreshing = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (refreshListener != null) refreshListener.onRefresh(SmartRefreshLayout.this);
            }
        });
        return true;
    }

    private void loadMore() {
        if (!enableLoadMore || noMoreData || refreshing || loading || loadMoreListener == null) return;
        loading = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadMoreListener.onLoadMore(SmartRefreshLayout.this);
            }
        });
    }

    /** Ends a running refresh; a refreshed list may have more pages again. */
    public SmartRefreshLayout finishRefresh() {
        if (refreshing) noMoreData = false;
        refreshing = false;
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        return this;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) loadMore();
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && content != null) {
            // The pull is measured only when the finger lifts. With the default rate 0.5 and
            // header height 100, the finger must travel 200 dp down from a list already at its
            // top.
            float pulled = (ev.getY() - downY) * dragRate / getResources().getDisplayMetrics().density;
            if (pulled >= headerHeight && !content.canScrollVertically(-1)) autoRefresh();
            else if (-pulled >= footerHeight && !content.canScrollVertically(1)) loadMore();
        }
        // Every touch still goes on to the content. SmartRefreshLayout takes over the pull, moves
        // the content and shows a header or footer; this stub moves nothing and shows neither.
        return super.dispatchTouchEvent(ev);
    }
}
