/*
 * Shows a paged list of wallet transaction records. A WalletPresenter fetches each page, and its
 * result callback hands the page to the SixRefreshLayout, which holds the
 * TransactionRecordAdapter. Pull-to-refresh resets pageNum to 1 and load-more increments it; both
 * request pageSize records from the presenter. The presenter is attached in initDatas and detached
 * in onDestroy, and the other WalletContract.View callbacks are left empty because this screen
 * makes no such requests.
 */
package com.pelredor.car.expressside.activity.home;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.pelredor.car.expressside.R;
import com.pelredor.car.expressside.adapter.home.TransactionRecordAdapter;
import com.pelredor.car.expressside.base.BaseActivity;
import com.pelredor.car.expressside.contract.WalletContract;
import com.pelredor.car.expressside.model.SingleMessage;
import com.pelredor.car.expressside.model.WalletBagModel;
import com.pelredor.car.expressside.model.WalletRecordingModel;
import com.pelredor.car.expressside.presenter.WalletPresenter;
import com.pelredor.car.expressside.view.SixRefreshLayout;

/**
 * 交易记录
 */
public class TransactionRecordActivity extends BaseActivity implements WalletContract.View{


    @BindView(R.id.mTitle)
    AppCompatTextView mTitle;
    @BindView(R.id.mToolBar)
    Toolbar mToolBar;
    TransactionRecordAdapter mAdapter;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    WalletContract.Presenter mPresenter;
    /**
     * Page number of the latest request; the success callback reads it, so it must still hold the
     * requested page when the result arrives.
     */
    int pageNum;
    int pageSize;
    @BindView(R.id.refresh_layout)
    SixRefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDatas() {
        initToolBar("交易记录", true);
        mPresenter = new WalletPresenter();
        mPresenter.takeView(this);
    }

    @Override
    protected void initViews() {
        pageNum = 1;
        pageSize = 10;
        mAdapter = new TransactionRecordAdapter();
        refreshLayout.setAdapter(mAdapter);
        // Calls mPresenter, so it relies on initDatas having created the presenter before any
        // refresh runs.
        refreshLayout.setRefreshListener(() -> {
            pageNum = 1;
            mPresenter.getWalletRecording(pageNum,pageSize);
        });
        refreshLayout.setLoadMoreListener(() -> {
            pageNum ++;
            mPresenter.getWalletRecording(pageNum,pageSize);
        });
        refreshLayout.autoRefresh();
    }

    @Override
    public void getWalletMoneySuccess(WalletBagModel model) {
    }

    @Override
    public void getWalletRecordingSuccess(WalletRecordingModel model) {
        // Passes the records together with the page they were requested for, e.g. 1 after a
        // refresh or 3 after two load-mores.
        refreshLayout.onSuccess(model.getRecords(),pageNum);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.dropView();
    }

    @Override
    public void setTransactionPswdSuccess(SingleMessage message) {

    }

    @Override
    public void checkTransactionPswdSuccess(SingleMessage message) {

    }

    @Override
    public void userWalletWithdrawSuccess(SingleMessage message) {

    }
}
