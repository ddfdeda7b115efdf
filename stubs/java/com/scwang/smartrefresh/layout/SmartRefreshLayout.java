// Stand-in for SmartRefreshLayout 1.0.x (not served by Maven Central): only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

/**
 * Pull-down refresh from SwipeRefreshLayout; load-more is requested when the child RecyclerView
 * can no longer scroll down, once per request until finishLoadmore, and never after
 * finishLoadmoreWithNoMoreData until resetNoMoreData.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    // 全名：SwipeRefreshLayout 的同名内部接口会遮住 import
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener mRefreshListener;
    /**
     * Load-more here starts on scrolling to the bottom and has no footer view, unlike the library,
     * where a footer is pulled or shown.
     */
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mEnableLoadmore = true;
    private boolean mLoading;
    private boolean mNoMoreData;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(() -> {
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
        });
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    if (mLoadmoreListener != null && mEnableLoadmore && !mLoading && !mNoMoreData && !isRefreshing()
                            && view.getAdapter() != null && view.getAdapter().getItemCount() > 0
                            && !view.canScrollVertically(1)) {
                        mLoading = true;
                        post(() -> mLoadmoreListener.onLoadmore(SmartRefreshLayout.this));
                    }
                }
            });
        }
    }

    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
    }

    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
    }

    /** 进入刷新状态并回调 onRefresh。 */
    public void autoRefresh() {
        // The listener is called at once here, with no header animation or delay first.
        setRefreshing(true);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    public void finishRefresh() {
        setRefreshing(false);
    }

    /**
     * The success flag is ignored here, while the library shows it in the header's finish state.
     */
    public void finishRefresh(boolean success) {
        setRefreshing(false);
    }

    public void finishLoadmore() {
        mLoading = false;
    }

    /**
     * The success flag is ignored here, and only the loading flag is cleared, with no footer to
     * animate away.
     */
    public void finishLoadmore(boolean success) {
        mLoading = false;
    }

    public void finishLoadmoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
    }

    public void resetNoMoreData() {
        mNoMoreData = false;
    }
}
