/*
 * Wraps a RecyclerView inside a SwipeRefreshLayout and drives paged loading through a
 * BaseQuickAdapter. Callers must call setAdapter before setEmptyView, setLoadMoreListener,
 * onSuccess or onError, each of which throws otherwise. Pull-to-refresh stays disabled until
 * setRefreshListener is called. Either the refresh listener or the adapter's load-more listener
 * fetches a page, and the caller then reports it with onSuccess, passing the page number, or with
 * onError. onSuccess compares that page number with startPage to tell a refresh from a load-more,
 * and uses pageSize to decide whether more pages remain.
 */
package com.pelredor.car.expressside.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelredor.car.expressside.R;

import java.util.Collection;

public class SixRefreshLayout extends FrameLayout {

    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Called both by a pull gesture and by autoRefresh; null until setRefreshListener.
     */
    private onRefreshListener refreshListener;
    /**
     * Null until setAdapter; every method that needs it throws NullPointerException while it is
     * null.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * A page with fewer items than this is treated as the last page.
     */
    private int pageSize = 10;//加载的数据每页数据个数
    /**
     * Page number that onSuccess treats as a refresh, clearing the list before adding.
     */
    private int startPage = 1;//开始页数

    public SixRefreshLayout(@NonNull Context context) {
        super(context, null);
        initViews(context);
    }

    public SixRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        initViews(context);
    }

    public SixRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public RecyclerView getmRecyclerView() {
        return mRecyclerView;
    }

    private void initViews(Context context) {
        mRefreshLayout = new SwipeRefreshLayout(context);
        // Disabled so the pull gesture does nothing until setRefreshListener enables it; onSuccess
        // also reads this flag.
        mRefreshLayout.setEnabled(false);
        addView(mRefreshLayout);

        mRecyclerView = new RecyclerView(context);
        mRefreshLayout.addView(mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
    }

    /**
     * 起始页数
     *
     * @param startPage
     */
    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }

    /**
     * 每页数据个数
     *
     * @param pageSize
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * 设置自动刷新
     */
    public void autoRefresh() {
        // Posted so it runs after the view is attached and laid out; the listener is called
        // directly because setRefreshing(true) does not fire the SwipeRefreshLayout listener.
        mRefreshLayout.post(() -> {
            mRefreshLayout.setRefreshing(true);
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        });
    }

    /**
     * 设置adapter
     *
     * @param adapter
     */
    public void setAdapter(BaseQuickAdapter adapter) {
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
        mAdapter.bindToRecyclerView(mRecyclerView);
        // The loading layout serves as the empty view, so an empty list shows loading until
        // onSuccess or onError swaps it.
        setEmptyView(R.layout.loading_view);
    }

    /**
     * 设置为空的视图
     *
     * @param layoutResId
     */
    public void setEmptyView(int layoutResId) {
        if (mAdapter == null) {
            throw new NullPointerException("setEmptyView must after setAdapter");
        }
        mAdapter.setEmptyView(layoutResId);
    }

    public boolean isRefreshing() {
        return mRefreshLayout.isRefreshing();
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * 设置下拉刷新监听
     *
     * @param refreshListener
     */
    public void setRefreshListener(@NonNull onRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        this.mRefreshLayout.setEnabled(true);
        this.mRefreshLayout.setOnRefreshListener(refreshListener::onRefresh);
    }

    /**
     * 上拉加载
     *
     * @param loadMoreListener
     */
    public void setLoadMoreListener(@NonNull onLoadMoreListener loadMoreListener) {
        if (mAdapter == null) {
            throw new NullPointerException("setLoadMoreListener must after setAdapter");
        }
        mAdapter.setOnLoadMoreListener(loadMoreListener::onLoadMore, mRecyclerView);
    }

    @SuppressWarnings("unchecked")
    public void onSuccess(Collection collection, int result) {
        if (mAdapter == null) {
            throw new NullPointerException("onSuccess must after setAdapter");
        }
        // Refresh and load-more states are updated only while pull-to-refresh is enabled;
        // otherwise the items are just appended.
        if (mRefreshLayout.isEnabled()) {//顾虑下拉刷新控件不可用的情况
            //解决预加载的回调与下拉刷新的回调冲突问题
            if (result == startPage) {
                setRefreshing(false);
                mAdapter.notifyLoadMoreToLoading();
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
                mAdapter.setEnableLoadMore(collection.size() >= pageSize);//该页数小于每页数据个数不显示是否加载更多
            } else {
                if (collection.size() >= pageSize) {
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        }
        // Runs for both refresh and load-more pages, so a refresh result replaces the old data
        // only because it was cleared above.
        mAdapter.addData(collection);
        // An empty list after adding swaps the loading view for the empty layout.
        if (mAdapter.getData().isEmpty()) {
            setEmptyView(R.layout.empty_view);
        }
    }

    public void onError() {
        if (mAdapter == null) {
            throw new NullPointerException("onError must after setAdapter");
        }
        // A visible refresh spinner marks a failed refresh; otherwise the failure is reported to
        // the adapter as a failed load-more page.
        if (isRefreshing()) {
            // The error layout is shown only when nothing is listed, so a failed refresh keeps old
            // items visible.
            if (mAdapter.getData().isEmpty()) {
                setEmptyView(R.layout.error_view);
            }
            setRefreshing(false);
        } else {
            mAdapter.loadMoreFail();
        }
    }

    public interface onRefreshListener {

        void onRefresh();
    }

    public interface onLoadMoreListener {

        void onLoadMore();
    }
}
