package com.lorvovan.view.widget.pull;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.lorvovan.R;

/**
 * 下拉刷新 + 上拉加载更多。
 * <p>
 * A SwipeRefreshLayout: in the layout it holds one child (a ScrollView, or a FrameLayout with the
 * list and its empty view). The page's content and empty views are handed over through
 * getPageLoadView(); when the content is a RecyclerView, scrolling to its end asks for the next
 * page while load more is enabled.
 */
public class PullLoadMoreView extends SwipeRefreshLayout {

    public interface OnPullRefreshListener {
        void onRefresh(PullLoadMoreView refreshLayout);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(PullLoadMoreView refreshLayout);
    }

    private final PageLoadView pageLoadView = new PageLoadView();
    private OnLoadMoreListener onLoadMoreListener;
    private boolean enableLoadMore = true;
    private boolean loadingMore;

    public PullLoadMoreView(Context context) {
        this(context, null);
    }

    public PullLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeResources(R.color.main_color);
    }

    public PageLoadView getPageLoadView() {
        return pageLoadView;
    }

    public void setOnRefreshListener(OnPullRefreshListener listener) {
        super.setOnRefreshListener(() -> listener.onRefresh(this));
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        setEnabled(enable);
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    public void showLoading() {
        setRefreshing(true);
    }

    public void showContent() {
        pageLoadView.show(true);
    }

    public void showEmpty() {
        pageLoadView.show(false);
    }

    /**
     * The caller's presenter reports the error itself; the page keeps what it shows, the loading
     * ends, and a pull retries.
     */
    public void showNetworkError() {
        onRefreshCompleted();
    }

    /**
     * Ends both the pull-to-refresh indicator and a running load more.
     */
    public void onRefreshCompleted() {
        setRefreshing(false);
        loadingMore = false;
    }

    /**
     * The pull starts only when the content is at its top, even when the content sits inside a
     * wrapper (the wrapper itself never scrolls).
     */
    @Override
    public boolean canChildScrollUp() {
        View content = pageLoadView.contentView;
        if (content != null && content.getVisibility() == VISIBLE) {
            return content.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }

    private final RecyclerView.OnScrollListener loadMoreListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Also runs after a layout (dy 0), so a first page too short to scroll still loads the
            // next one.
            if (enableLoadMore && !loadingMore && !isRefreshing() && onLoadMoreListener != null
                    && !recyclerView.canScrollVertically(1)) {
                loadingMore = true;
                onLoadMoreListener.onLoadMore(PullLoadMoreView.this);
            }
        }
    };

    /**
     * The content and empty views of the page; exactly one of them is shown.
     */
    public class PageLoadView {
        private View contentView;
        private View emptyView;

        public void setContentView(View view) {
            contentView = view;
            if (view instanceof RecyclerView) {
                ((RecyclerView) view).addOnScrollListener(loadMoreListener);
            }
        }

        public void setEmptyView(View view) {
            emptyView = view;
        }

        void show(boolean content) {
            if (contentView != null) {
                contentView.setVisibility(content ? VISIBLE : GONE);
            }
            if (emptyView != null) {
                emptyView.setVisibility(content ? GONE : VISIBLE);
            }
        }
    }
}
