/*
 * Shows the same paged DemoItem list as the grid demo, but in a SixRefreshLayout that takes the
 * adapter and does the page bookkeeping itself. The listeners only set currentPage and request 10
 * items, and results or errors are handed straight to onSuccess or onError. Tapping an item shows
 * its title in a toast.
 */
package com.pelredor.car.expressside.demo.activity;

import android.os.Bundle;
import android.widget.Toast;

import butterknife.BindView;

import com.pelredor.car.expressside.R;
import com.pelredor.car.expressside.base.BaseActivity;
import com.pelredor.car.expressside.demo.adapter.DemoListActivityAdapter;
import com.pelredor.car.expressside.demo.contract.DemoListActivityContract;
import com.pelredor.car.expressside.demo.model.DemoItem;
import com.pelredor.car.expressside.demo.presenter.DemoListActivityPresenter;
import com.pelredor.car.expressside.view.SixRefreshLayout;

import java.util.List;

public class DemoListActivity extends BaseActivity implements DemoListActivityContract.View {

    int currentPage;
    DemoListActivityContract.Presenter presenter;
    DemoListActivityAdapter mAdapter;

    @BindView(R.id.refresh_layout)
    SixRefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.demo_activity_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initDatas() {
        presenter = new DemoListActivityPresenter();
        presenter.takeView(this);
    }

    @Override
    protected void initViews() {
        initToolBar("列表的使用", true);
        mAdapter = new DemoListActivityAdapter();
        refreshLayout.setAdapter(mAdapter);

        // position indexes straight into the adapter's current data list.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                Toast.makeText(mContext, mAdapter.getData().get(position).getTitle(), Toast.LENGTH_SHORT).show());

        refreshLayout.setRefreshListener(() -> {
            // A pull-down always restarts from page 1.
            currentPage = 1;
            presenter.getListData(currentPage, 10);
        });

        refreshLayout.setLoadMoreListener(() -> {
            currentPage++;
            presenter.getListData(currentPage, 10);
        });
        refreshLayout.autoRefresh();
    }

    @Override
    public void getDataSuccess(List<DemoItem> data, int currentPage) {
        // currentPage is passed along so the layout can tell a reload (page 1) from an appended
        // page.
        refreshLayout.onSuccess(data, currentPage);
    }

    @Override
    public void onErrorInfo(String errorInfo, int errorCode) {
        super.onErrorInfo(errorInfo, errorCode);
        refreshLayout.onError();
        // A failed load-more sets the page back so that the next one asks for it again.
        if (currentPage > 1) {
            currentPage--;
        }
    }

    @Override
    public void onError(String error) {
        // Plain errors use code -1 and share onErrorInfo's handling.
        onErrorInfo(error, -1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.dropView();
    }
}
