/*
 * Shows the tracking history of one order in a vertical list. It reads the order id from the
 * launching intent, attaches itself to an OrderTrackPresenter that loads the track for that id,
 * and receives the result in orderTrackSuccess, which fills the adapter. The presenter is attached
 * in initViews and detached in onDestroy, so calls back to this view only occur between those two
 * points.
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
import com.pelredor.car.expressside.adapter.order.OrderTrackAdapter;
import com.pelredor.car.expressside.base.BaseActivity;
import com.pelredor.car.expressside.contract.OrderTrackContract;
import com.pelredor.car.expressside.model.OrderTrackModel;
import com.pelredor.car.expressside.presenter.OrderTrackPresenter;

import java.util.List;

public class OrderTrackActivity extends BaseActivity implements OrderTrackContract.View {

    /**
     * Holds the track entries shown in recyclerView; created in initViews and replaced with fresh
     * data on each successful load.
     */
    OrderTrackAdapter mAdapter;
    /**
     * Attached with takeView in initViews and detached with dropView in onDestroy.
     */
    OrderTrackContract.Presenter mPresenter;
    @BindView(R.id.mTitle)
    AppCompatTextView mTitle;
    @BindView(R.id.mToolBar)
    Toolbar mToolBar;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;



    String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_track;
    }

    @Override
    protected void initViews() {
        // The order id comes only from the intent extra "orderId"; if the extra is missing this is
        // null and is passed on to the presenter unchanged.
        orderId = getIntent().getStringExtra("orderId");
        mPresenter = new OrderTrackPresenter();
        mPresenter.takeView(this);
        // The request is started before mAdapter is created below, so the result must arrive after
        // initViews finishes for orderTrackSuccess to find an adapter.
        mPresenter.orderTrack(orderId);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new OrderTrackAdapter();
        recyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void initDatas() {
        initToolBar("订单跟踪", true);

    }

    @Override
    public void orderTrackSuccess(List<OrderTrackModel> models) {
        // The list is handed to the adapter first, so the last entry is read back from
        // mAdapter.getData() below.
        mAdapter.setNewData(models);
        if (models != null && !models.isEmpty()) {
            // Picks the final entry of the list, for example index 2 when three entries arrive; an
            // empty or null list skips this step.
            OrderTrackModel model= mAdapter.getData().get(models.size()-1);
            // Sets status 1001 on that last entry only; all other entries keep the status they
            // arrived with.
            model.setStatus(1001);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the view after super.onDestroy() stops the presenter from calling back into a
        // destroyed activity.
        mPresenter.dropView();
    }
}
