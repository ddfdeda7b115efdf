/*
 * Home screen that wires three presenters (work, statistics and wallet) to this view, asks all
 * three for data through loadData, and fills the shift, today and balance labels from their
 * success callbacks. loadData runs when the views are first built, on every onRestart, and
 * whenever an RxBus event asks for a refresh. Clicks either toggle the shift, with the choice
 * taken from the last WorkStatusModel, or open other screens. The four order tabs page through
 * OrderListFragment instances.
 */
package com.pelredor.car.expressside;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.pelredor.car.expressside.activity.home.TransactionRecordActivity;
import com.pelredor.car.expressside.activity.home.WithdrawActivity;
import com.pelredor.car.expressside.activity.mine.CommentsActivity;
import com.pelredor.car.expressside.activity.mine.KsAddActivity;
import com.pelredor.car.expressside.activity.mine.MessageManagementActivity;
import com.pelredor.car.expressside.activity.mine.SafetySettingActivity;
import com.pelredor.car.expressside.activity.order.SearchOrderActivity;
import com.pelredor.car.expressside.base.BaseActivity;
import com.pelredor.car.expressside.contract.StatisticalContract;
import com.pelredor.car.expressside.contract.WalletContract;
import com.pelredor.car.expressside.contract.WorkContract;
import com.pelredor.car.expressside.evevt.MessageEvent;
import com.pelredor.car.expressside.fragment.order.OrderListFragment;
import com.pelredor.car.expressside.model.GetWalletListModel;
import com.pelredor.car.expressside.model.SingleMessage;
import com.pelredor.car.expressside.model.WalletBagModel;
import com.pelredor.car.expressside.model.WalletRecordingModel;
import com.pelredor.car.expressside.model.WorkStatusModel;
import com.pelredor.car.expressside.param.BeginWorkParam;
import com.pelredor.car.expressside.param.UserWorkParam;
import com.pelredor.car.expressside.presenter.StatisticalPresenter;
import com.pelredor.car.expressside.presenter.WalletPresenter;
import com.pelredor.car.expressside.presenter.WorkPresenter;
import com.pelredor.car.expressside.utils.DecimalPointUtils;
import com.pelredor.car.expressside.utils.ToastUtils;

/**
 * 主页：上下班状态、今日收入和单量、钱包余额、各功能入口和订单列表
 */
public class MainActivity extends BaseActivity implements WorkContract.View, StatisticalContract.View, WalletContract.View, View.OnClickListener {

    /**
     * Tab titles; their count sets the pager size, and each index picks a fragment's list.
     */
    private static final String[] ORDER_TABS = {"新订单", "进行中", "已完成", "已结束"};

    TextView workName;
    TextView workStatus;
    TextView workSwitch;
    TextView todayMoney;
    TextView todayOrder;
    TextView balance;
    WorkContract.Presenter wPresenter;
    StatisticalContract.Presenter sPresenter;
    WalletContract.Presenter mPresenter;
    /**
     * Last status from whetherWorkSuccess. It is null until the first reply, and until then the
     * shift switch and apply button do nothing.
     */
    WorkStatusModel workStatusModel;
    /**
     * Last balance reply. It is null until it arrives, so the withdraw button does nothing before
     * then.
     */
    WalletBagModel walletBagModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering lets onMoonEvent receive MessageEvent posts; onDestroy unregisters.
        RxBus.getDefault().register(this);
    }

    /** 从提现、订单等页面返回时刷新今日数据和余额 */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initDatas() {
        // Each presenter gets this activity as its view before loadData can call it, and onDestroy
        // drops all three.
        wPresenter = new WorkPresenter();
        wPresenter.takeView(this);
        sPresenter = new StatisticalPresenter();
        sPresenter.takeView(this);
        mPresenter = new WalletPresenter();
        mPresenter.takeView(this);
    }

    @Override
    protected void initViews() {
        initToolBar("快送员", false);
        workName = findViewById(R.id.work_name);
        workStatus = findViewById(R.id.work_status);
        workSwitch = findViewById(R.id.work_switch);
        todayMoney = findViewById(R.id.today_money);
        todayOrder = findViewById(R.id.today_order);
        balance = findViewById(R.id.balance);
        // All eight buttons share this activity's onClick, which tells them apart by id.
        int[] buttons = {R.id.work_switch, R.id.withdraw_button, R.id.record_button, R.id.apply_button,
                R.id.safety_button, R.id.comment_button, R.id.message_button, R.id.search_button};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
        ViewPager viewPager = findViewById(R.id.order_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Fragments receive 1-based indexes: tab 0 gets 1 and tab 3 gets 4.
                return OrderListFragment.newInstance(position + 1);
            }

            @Override
            public int getCount() {
                return ORDER_TABS.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return ORDER_TABS[position];
            }
        });
        ((TabLayout) findViewById(R.id.order_tabs)).setupWithViewPager(viewPager);
        // Uses the presenters created in initDatas, so initDatas must have run first.
        loadData();
    }

    /**
     * Fires three independent requests, and the matching success callbacks update their own labels
     * in whatever order the replies come.
     */
    private void loadData() {
        wPresenter.whetherWork();
        sPresenter.getWalletList();
        mPresenter.getWalletMoney();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        // Only these two messages trigger a refresh; the "upDateOrderDetails" event posted by
        // NewOrderObserver does not match.
        if (messageEvent.getMessage().equals("refreshOrderCount") || messageEvent.getMessage().equals("updateUserInfor")) {
            loadData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.work_switch:
                // Ignores taps until the first status reply, so the action is never chosen without
                // knowing the shift.
                if (workStatusModel == null) {
                    return;
                }
                // Status 1 means on shift, so the tap ends that shift using the record id; null or
                // any other value starts a new shift.
                if (workStatusModel.getWorkStatus() != null && workStatusModel.getWorkStatus() == 1) {
                    UserWorkParam param = new UserWorkParam();
                    param.setId(workStatusModel.getId());
                    wPresenter.finishWork(param);
                } else {
                    wPresenter.beginWork(new BeginWorkParam());
                }
                break;
            case R.id.withdraw_button:
                // Skipped until the balance has loaded. The extra is the raw balance as a string,
                // e.g. "12345", not the divided amount shown on screen.
                if (walletBagModel != null) {
                    // 余额以分为单位传给提现页
                    startActivity(new Intent(this, WithdrawActivity.class).putExtra("price", String.valueOf(walletBagModel.getBalance())));
                }
                break;
            case R.id.record_button:
                startActivity(new Intent(this, TransactionRecordActivity.class));
                break;
            case R.id.apply_button:
                // Passes the mobile number from the work status, so the apply screen cannot open
                // until that status has loaded.
                if (workStatusModel != null) {
                    startActivity(new Intent(this, KsAddActivity.class).putExtra("phone", workStatusModel.getMobile()));
                }
                break;
            case R.id.safety_button:
                startActivity(new Intent(this, SafetySettingActivity.class));
                break;
            case R.id.comment_button:
                startActivity(new Intent(this, CommentsActivity.class));
                break;
            case R.id.message_button:
                startActivity(new Intent(this, MessageManagementActivity.class));
                break;
            case R.id.search_button:
                startActivity(new Intent(this, SearchOrderActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void whetherWorkSuccess(WorkStatusModel model) {
        workStatusModel = model;
        workName.setText(model.getWorkName());
        // Same rule as onClick: only status 1 counts as working, so the labels and the switch
        // action always agree.
        boolean working = model.getWorkStatus() != null && model.getWorkStatus() == 1;
        workStatus.setText(working ? "上班中" : "休息中");
        workSwitch.setText(working ? "下班" : "上班");
    }

    @Override
    public void beginWorkSuccess(SingleMessage model) {
        ToastUtils.success("已上班");
        // Re-reads the status from the server instead of flipping the labels locally, so the next
        // tap uses the server's id and status.
        wPresenter.whetherWork();
    }

    @Override
    public void finishWorkSuccess(SingleMessage model) {
        ToastUtils.success("已下班");
        wPresenter.whetherWork();
    }

    @Override
    public void getWalletListSuccess(GetWalletListModel model) {
        // todayMoney is formatted as given, with no division, unlike the balance below.
        todayMoney.setText(DecimalPointUtils.toDecimalPoint(model.getTodayMoney()));
        todayOrder.setText(String.valueOf(model.getTodayOrder()));
    }

    @Override
    public void getWalletMoneySuccess(WalletBagModel model) {
        walletBagModel = model;
        // The balance arrives in cents: 12345 becomes 123.45 before formatting.
        balance.setText(DecimalPointUtils.toDecimalPoint(model.getBalance() / 100.0));
    }

    /**
     * Wallet contract callbacks that this screen does not use.
     */
    @Override
    public void getWalletRecordingSuccess(WalletRecordingModel model) {
    }

    @Override
    public void setTransactionPswdSuccess(SingleMessage model) {
    }

    @Override
    public void checkTransactionPswdSuccess(SingleMessage model) {
    }

    @Override
    public void userWalletWithdrawSuccess(SingleMessage model) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and dropping the views keeps late replies or events from reaching a
        // destroyed activity.
        RxBus.getDefault().unregister(this);
        wPresenter.dropView();
        sPresenter.dropView();
        mPresenter.dropView();
    }
}
