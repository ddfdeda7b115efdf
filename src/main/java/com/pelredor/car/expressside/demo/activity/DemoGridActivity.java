/*
 * Paged two-column grid of DemoItems loaded through DemoListActivityPresenter, with
 * pull-to-refresh and load-more from SmartRefreshLayout. A refresh resets currentPage to 1 and
 * load-more increments it, and each asks the presenter for 10 items. The presenter answers through
 * getDataSuccess or onErrorInfo, which close the matching refresh or load-more state and decide
 * whether more pages may exist.
 */
package com.pelredor.car.expressside.demo.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.pelredor.car.expressside.R;
import com.pelredor.car.expressside.base.BaseActivity;
import com.pelredor.car.expressside.demo.adapter.DemoListActivityAdapter;
import com.pelredor.car.expressside.demo.contract.DemoListActivityContract;
import com.pelredor.car.expressside.demo.model.DemoItem;
import com.pelredor.car.expressside.demo.presenter.DemoListActivityPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class DemoGridActivity extends BaseActivity implements DemoListActivityContract.View {

    /**
     * The last requested page, starting at 0 and set to 1 by the first refresh.
     */
    int currentPage;
    DemoListActivityContract.Presenter presenter;
    DemoListActivityAdapter mAdapter;

    @BindView(R.id.recycler_view)
    RecyclerView gridView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.demo_activity_grid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDatas() {
        presenter = new DemoListActivityPresenter();
        // The presenter calls back into this view, and the dropView in onDestroy balances it.
        presenter.takeView(this);
    }

    @Override
    protected void initViews() {
        initToolBar("列表的使用", true);
        mAdapter = new DemoListActivityAdapter();
        gridView.setAdapter(mAdapter);
        gridView.setLayoutManager(new GridLayoutManager(this, 2));

        refreshLayout.setOnRefreshListener(layout -> {
            currentPage = 1;
            // Load-more is turned off during a refresh so that no page request overlaps the
            // reload; getDataSuccess turns it back on when page 1 arrives.
            refreshLayout.setEnableLoadmore(false);
            presenter.getListData(currentPage, 10);
        });

        refreshLayout.setOnLoadmoreListener(layout -> {
            currentPage++;
            presenter.getListData(currentPage, 10);
        });
        // autoRefresh fires the refresh listener, so page 1 loads without any user action.
        refreshLayout.autoRefresh();
    }

    @Override
    public void getDataSuccess(List<DemoItem> data, int currentPage) {
        if (refreshLayout.isEnabled()) {
            // Page 1 replaces the list: old data is cleared, and load-more stays on only if a full
            // page of 10 arrived; 7 items, for example, leave it off.
            if (currentPage == 1) {
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
                refreshLayout.setEnableLoadmore(data.size() < 10 ? false : true);
                mAdapter.getData().clear();
            } else {
                // On a later page, a full page of 10 means more may follow, while fewer, for
                // example 4, marks the end.
                if (data.size() >= 10) {
                    refreshLayout.finishLoadmore();
                } else {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                }
            }
        }
        mAdapter.addData(data);
        // The empty view is set only when nothing at all is loaded, after the new data has been
        // added.
        if (mAdapter.getData().isEmpty()) {
            mAdapter.setEmptyView(R.layout.empty_view);
        }
    }

    @Override
    public void onErrorInfo(String errorInfo, int errorCode) {
        super.onErrorInfo(errorInfo, errorCode);
        // Whether a refresh is running decides which indicator is stopped as failed; a failed
        // load-more sets the page back so that the next one asks for it again.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadmore(false);
            currentPage--;
        }
    }

    @Override
    public void onError(String error) {
        // Plain errors use code -1, so both error paths share one handler.
        onErrorInfo(error, -1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.dropView();
    }
}
