/*
 * Shows a vertical list screen with a toolbar titled for search results, using SearchOrderAdapter
 * as the list adapter. The list is filled in initViews with six strings, "0" through "5", added
 * one at a time; nothing here reads a query or loads results from elsewhere.
 */
package com.pelredor.car.expressside.activity.order;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.pelredor.car.expressside.R;
import com.pelredor.car.expressside.adapter.order.SearchOrderAdapter;
import com.pelredor.car.expressside.base.BaseActivity;

public class SearchOrderActivity extends BaseActivity {

    /**
     * Created in initViews, so it is null until that hook has run.
     */
    SearchOrderAdapter mAdapter;
    @BindView(R.id.mTitle)
    AppCompatTextView mTitle;
    @BindView(R.id.mToolBar)
    Toolbar mToolBar;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_order;
    }

    @Override
    protected void initViews() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new SearchOrderAdapter();
        recyclerView.setAdapter(mAdapter);
        // The loop adds the strings "0", "1", up to "5", giving exactly six rows.
        for (int i = 0; i < 6; i++) {
            mAdapter.addData(""+i);
        }
    }

    @Override
    protected void initDatas() {
        initToolBar("搜索结果", true);

    }
}
