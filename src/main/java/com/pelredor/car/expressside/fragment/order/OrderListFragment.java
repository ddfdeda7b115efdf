/*
 * Shows a paged list of orders for one status passed in as orderStatus, loaded by OrderPresenter
 * around the location held in App.locationDataModel. initViews attaches three presenters, the
 * adapter and the refresh and load-more listeners, then starts a refresh; onStart and a
 * "grabOrderDialog" bus event refresh it again. An item's button acts by status. For status 1 it
 * takes the order through RunningErrandsPresenter or BuyCommodityPresenter, depending on the order
 * type. For statuses 2 and 4 it opens the map details screen, and for status 3 it opens the
 * completed-order details. After a successful take it posts "refreshOrderCount" and reloads page 1
 * of status 1; the type 2 path also shows a dialog that leads to the order just taken.
 */
package com.pelredor.car.expressside.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.pelredor.car.expressside.App;
import com.pelredor.car.expressside.R;
import com.pelredor.car.expressside.activity.order.OrderDetailsActivity;
import com.pelredor.car.expressside.activity.order.OrderDetailsMapActivity;
import com.pelredor.car.expressside.adapter.order.OrderListAdapter;
import com.pelredor.car.expressside.base.BaseFragment;
import com.pelredor.car.expressside.contract.BuyCommodityContract;
import com.pelredor.car.expressside.contract.OrderContract;
import com.pelredor.car.expressside.contract.RunningErrandsContract;
import com.pelredor.car.expressside.evevt.MessageEvent;
import com.pelredor.car.expressside.model.MerchantInforModel;
import com.pelredor.car.expressside.model.OrderDetailsModel;
import com.pelredor.car.expressside.model.OrderListModel;
import com.pelredor.car.expressside.model.OrderUserInforModel;
import com.pelredor.car.expressside.model.SingleMessage;
import com.pelredor.car.expressside.model.WorkerLocationModel;
import com.pelredor.car.expressside.param.CourierLootParam;
import com.pelredor.car.expressside.presenter.BuyCommodityPresenter;
import com.pelredor.car.expressside.presenter.OrderPresenter;
import com.pelredor.car.expressside.presenter.RunningErrandsPresenter;
import com.pelredor.car.expressside.utils.ToastUtils;
import com.pelredor.car.expressside.view.SixRefreshLayout;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;

import java.io.Serializable;

public class OrderListFragment extends BaseFragment implements OrderContract.View, RunningErrandsContract.View, BuyCommodityContract.View {

    @BindView(R.id.refresh_layout)
    SixRefreshLayout refreshLayout;
    Unbinder unbinder;

    /**
     * Page sent to getOrderList and passed to refreshLayout.onSuccess. Refresh and both take
     * callbacks set it to 1, and load-more raises it.
     */
    int pageNum;
    int pageSize;
    /**
     * Status read from the arguments in onCreate. It picks the adapter's mode, the button action
     * and the list that is requested, and stays 0 without arguments.
     */
    int orderStatus;
    OrderListAdapter mAdapter;
    OrderContract.Presenter oPresenter;
    RunningErrandsContract.Presenter mPresenter;
    BuyCommodityContract.Presenter bPresenter;

    /**
     * Stores the status in the arguments bundle, so onCreate reads it back even when the system
     * recreates the fragment.
     */
    public static OrderListFragment newInstance(int status) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderStatus", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderStatus = getArguments().getInt("orderStatus");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_list_fragment, container, false);
        // Kept so onDestroyView can clear the refreshLayout binding.
        unbinder = ButterKnife.bind(this, view);
        // Registered with each view, as onDestroyView unregisters
        RxBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initViews() {

        // The presenters are attached before the listeners and the refresh at the end of this
        // method, which call into oPresenter.
        oPresenter = new OrderPresenter();
        oPresenter.takeView(this);
        mPresenter = new RunningErrandsPresenter();
        mPresenter.takeView(this);
        bPresenter = new BuyCommodityPresenter();
        bPresenter.takeView(this);

        pageNum = 1;
        pageSize = 10;
        mAdapter = new OrderListAdapter(orderStatus);
        refreshLayout.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.get_order_button) { // 接单按钮
                    // For status 1 the button takes the order. Type 2 goes to courierLoot and type
                    // 3 to courierLootCommoditys; any other type does nothing.
                    if (orderStatus == 1) {
                        CourierLootParam param = new CourierLootParam();
                        if (mAdapter.getData().get(position).getType() == 2) {
                            // Only the type 2 path records orderId, which showDialog later sends
                            // to the details screen.
                            orderId = mAdapter.getData().get(position).getId();
                            param.setId(mAdapter.getData().get(position).getId());
                            mPresenter.courierLoot(param);
                        } else if (mAdapter.getData().get(position).getType() == 3) {
                            param.setId(mAdapter.getData().get(position).getId());
                            bPresenter.courierLootCommoditys(param);
                        }
                    } else if (orderStatus == 2 || orderStatus == 4) {
                        Intent intent = new Intent(mContext, OrderDetailsMapActivity.class);
                        intent.setAction("lookOrderDetails");
                        intent.putExtra("orderId", mAdapter.getData().get(position).getId());
                        startActivity(intent);
                    } else if (orderStatus == 3) {
                        Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                        intent.setAction("lookCompleteOrderDetails");
                        // The whole list item is passed as a Serializable extra, so the cast only
                        // succeeds if the item class implements Serializable.
                        intent.putExtra("orderDetailsModel", (Serializable) mAdapter.getData().get(position));
                        startActivity(intent);
                    }
                } else if (view.getId() == R.id.order_item) {
                    Intent intent = new Intent(mContext, OrderDetailsMapActivity.class);
                    intent.setAction("lookOrderDetails");
                    intent.putExtra("orderId", mAdapter.getData().get(position).getId());
                    startActivity(intent);
                }
            }
        });
        refreshLayout.setRefreshListener(() -> {
            pageNum = 1;
            // Without a location fix no request is sent, so the refresh is finished as failed.
            if (App.locationDataModel != null) {
                // Page 1 is requested with the current longitude, latitude and this fragment's
                // status.
                oPresenter.getOrderList(App.locationDataModel.getLongitude(), App.locationDataModel.getLatitude(), pageNum, pageSize, orderStatus);
            } else {
                refreshLayout.onError();
            }
        });
        refreshLayout.setLoadMoreListener(() -> {
            // pageNum is incremented even when the request fails, so later pages can be skipped;
            // without a location it is set back.
            pageNum++;
            if (App.locationDataModel != null) {
                oPresenter.getOrderList(App.locationDataModel.getLongitude(), App.locationDataModel.getLatitude(), pageNum, pageSize, orderStatus);
            } else {
                pageNum--;
                refreshLayout.onError();
            }
        });
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initDatas() {

    }

    @Override
    public void courierLootSuccess(SingleMessage message) {
        ToastUtils.showToast("快递员已接单");
        // Posts refreshOrderCount on the shared bus for other subscribers.
        RxBus.getDefault().post(new MessageEvent("refreshOrderCount"));
        // Reloads page 1 of status 1, and reads App.locationDataModel without a null check.
        pageNum = 1;
        oPresenter.getOrderList(App.locationDataModel.getLongitude(), App.locationDataModel.getLatitude(), 1, pageSize, 1);
        showDialog();
    }

    /**
     * Id of the last order taken through the type 2 path. The click handler sets it before the
     * request, and the dialog's button reads it.
     */
    String orderId;
    /**
     * Kept so the dialog's own button can dismiss it.
     */
    CustomPopWindow mCustomPopWindow;

    /**
     * Builds a popup centred over the activity's window, with the background dimmed to half and
     * outside taps not closing it. Its button dismisses it and opens the map details for orderId.
     */
    private void showDialog() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.single_textview_dialog, null);
        TextView sure_button = contentView.findViewById(R.id.sure_button);
        sure_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCustomPopWindow.dissmiss();
                Intent intent = new Intent(mContext, OrderDetailsMapActivity.class);
                intent.setAction("lookOrderDetails");
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            }
        });
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(contentView)
                .enableBackgroundDark(true)
                .enableOutsideTouchableDissmiss(false)
                .setBgDarkAlpha(0.5f)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Log.e("TAG", "onDismiss");
                    }
                })
                .create()
                .showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void courierLootCommoditysSuccess(SingleMessage message) {
        ToastUtils.showToast("快递员已接单");
        RxBus.getDefault().post(new MessageEvent("refreshOrderCount"));
        // Same reload as courierLootSuccess, but no dialog follows.
        pageNum = 1;
        oPresenter.getOrderList(App.locationDataModel.getLongitude(), App.locationDataModel.getLatitude(), 1, pageSize, 1);
    }

    @Override
    public void getOrderListSuccess(OrderListModel model) {
        // Refresh, load-more and the reloads after a take all land here, told apart only by
        // pageNum.
        refreshLayout.onSuccess(model.getRecords(), pageNum);
    }

    // 收到抢单事件时重新加载列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
        // Messages are compared as strings; any other message is ignored, as is an event that
        // arrives once the binding is cleared.
        if (event.getMessage().equals("grabOrderDialog") && refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes each time the fragment starts, such as on returning from a details screen
        // opened above; refreshLayout is null once onDestroyView has unbound it.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onErrorInfo(String message, int code) {
        // The base class reports the error first, and then the list leaves its loading state.
        super.onErrorInfo(message, code);
        refreshLayout.onError();
    }

    @Override
    public void onError(String error) {
        // Plain errors take the same path, using code -1.
        onErrorInfo(error, -1);
    }

    @Override
    public void onDestroyView() {
        // All three presenters' views are dropped, matching takeView in initViews, and unbinding
        // sets refreshLayout to null, which the bus handler and onStart check.
        super.onDestroyView();
        unbinder.unbind();
        RxBus.getDefault().unregister(this);
        mPresenter.dropView();
        bPresenter.dropView();
        oPresenter.dropView();
    }

    /**
     * This and the empty callbacks below leave those results unused in this list.
     */
    @Override
    public void getMerchantInforSuccess(MerchantInforModel model) {

    }

    @Override
    public void queryWorkerLocationSuccess(WorkerLocationModel model) {

    }

    @Override
    public void lookOrderDetailsSuccess(OrderDetailsModel model) {

    }

    @Override
    public void arrivedAddressSuccess(SingleMessage message) {

    }

    @Override
    public void courierArrivedSuccess(SingleMessage message) {

    }

    @Override
    public void courierChangeOrderAmountSuccess(SingleMessage message) {

    }

    @Override
    public void courierCommoditysArrivedSuccess(SingleMessage message) {

    }

    @Override
    public void courierGetCommoditysSuccess(SingleMessage message) {

    }

    @Override
    public void updateAddressSuccess(SingleMessage message) {

    }

    @Override
    public void queryUserInforByIdSuccess(OrderUserInforModel inforModel, int status) {

    }
}
