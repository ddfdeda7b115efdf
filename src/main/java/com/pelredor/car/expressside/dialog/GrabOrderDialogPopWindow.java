/*
 * Shows a new order in a centred dialog and lets the courier grab it or open its details. The
 * order model, serialized to JSON by getInstance, is parsed in onActivityCreated; there, two
 * presenters take this dialog as their view and the labels are filled in. Grabbing sends the
 * process id to the errand presenter for type 201, or to the commodity presenter for type 302. A
 * success shows a toast, posts a grabOrderDialog MessageEvent on RxBus and dismisses the dialog,
 * while any error info shows a toast and dismisses it. Views are bound in onCreateView; in
 * onDestroyView they are unbound and both presenters are dropped.
 */
package com.pelredor.car.expressside.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.pelredor.car.expressside.App;
import com.pelredor.car.expressside.R;
import com.pelredor.car.expressside.activity.order.OrderDetailsMapActivity;
import com.pelredor.car.expressside.contract.BuyCommodityContract;
import com.pelredor.car.expressside.contract.RunningErrandsContract;
import com.pelredor.car.expressside.evevt.MessageEvent;
import com.pelredor.car.expressside.model.NewOrderDialogModel;
import com.pelredor.car.expressside.model.SingleMessage;
import com.pelredor.car.expressside.param.CourierLootParam;
import com.pelredor.car.expressside.presenter.BuyCommodityPresenter;
import com.pelredor.car.expressside.presenter.RunningErrandsPresenter;
import com.pelredor.car.expressside.utils.ToastUtils;
import com.luck.picture.lib.rxbus2.RxBus;
import com.mylhyl.circledialog.BaseCircleDialog;

/**
 * Implements both views so that either presenter can report back to it; the callbacks it does not
 * use stay empty.
 */
public class GrabOrderDialogPopWindow extends BaseCircleDialog implements RunningErrandsContract.View, BuyCommodityContract.View {
    @BindView(R.id.reprocess_name)
    TextView reprocessName;
    @BindView(R.id.close_button)
    ImageView closeButton;
    @BindView(R.id.start_address)
    TextView startAddress;
    @BindView(R.id.end_address)
    TextView endAddress;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.header_layout)
    RelativeLayout headerLayout;
    @BindView(R.id.grab_order_button)
    ImageView grabOrderButton;
    @BindView(R.id.look_details_button)
    TextView lookDetailsButton;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * The context handed to createView, used later to build the details Intent.
     */
    Context mContext;
    RunningErrandsContract.Presenter mPresenter;
    BuyCommodityContract.Presenter bPresenter;

    public static GrabOrderDialogPopWindow getInstance(NewOrderDialogModel data) {
        GrabOrderDialogPopWindow dialog = new GrabOrderDialogPopWindow();
        dialog.setCanceledBack(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setGravity(Gravity.CENTER);
        dialog.setWidth(0.9f);
        // The data travels in the arguments, so each dialog keeps its own, also after a restore.
        Bundle bundle = new Bundle();
        bundle.putString("data", new Gson().toJson(data));
        dialog.setArguments(bundle);
        return dialog;
    }

    private NewOrderDialogModel mData;

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        mContext = context;
        return inflater.inflate(R.layout.grab_the_order_dialog, container, false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each dialog must come from getInstance, or there is no "data" argument to parse.
        mData = new Gson().fromJson(getArguments().getString("data"), NewOrderDialogModel.class);
        mPresenter = new RunningErrandsPresenter();
        // Each takeView here is matched by a dropView in onDestroyView.
        mPresenter.takeView(this);
        bPresenter = new BuyCommodityPresenter();
        bPresenter.takeView(this);
        reprocessName.setText(mData.getRepProcessName());
        startAddress.setText("取货地址：" + mData.getStartAddress().replace("』", ""));
        // Only type 302 strips App.addr from the delivery address; other types show it as stored.
        if (mData.getType().equals("302")) {
            endAddress.setText("收货地址：" + mData.getEndAddress().replace(App.addr, ""));
        } else {
            endAddress.setText("收货地址：" + mData.getEndAddress());
        }
        content.setText("备注 : " + mData.getContent());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the view returned by super.onCreateView; the bound fields are first read
        // in onActivityCreated, which the fragment lifecycle runs after onCreateView.
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Butter Knife's unbind nulls the bound fields; both presenters then get dropView, pairing
        // the takeView calls in onActivityCreated.
        unbinder.unbind();
        mPresenter.dropView();
        bPresenter.dropView();
    }

    @OnClick({R.id.close_button, R.id.grab_order_button, R.id.look_details_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_button:
                dismiss();
                break;
            case R.id.grab_order_button:
                CourierLootParam param = new CourierLootParam();
                // For types other than 201 and 302, the grab button does nothing.
                if (mData.getType().equals("201")) {
                    param.setId(mData.getProcessId());
                    mPresenter.courierLoot(param);
                } else if (mData.getType().equals("302")) {
                    param.setId(mData.getProcessId());
                    bPresenter.courierLootCommoditys(param);
                }
                break;
            case R.id.look_details_button:
                // Dismisses first, so returning from the details screen doesn't show this dialog
                // again.
                dismiss();
                Intent intent = new Intent(mContext, OrderDetailsMapActivity.class);
                intent.setAction("lookOrderDetails");
                intent.putExtra("orderId",mData.getProcessId());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void arrivedAddressSuccess(SingleMessage singleMessage) {

    }

    @Override
    public void courierArrivedSuccess(SingleMessage singleMessage) {

    }

    @Override
    public void courierChangeOrderAmountSuccess(SingleMessage singleMessage) {

    }

    @Override
    public void courierLootSuccess(SingleMessage singleMessage) {
        // Both grab successes do the same thing: show a toast, post the grabOrderDialog event on
        // RxBus for other listeners, then dismiss.
        ToastUtils.showToast("已接单");
        RxBus.getDefault().post(new MessageEvent("grabOrderDialog"));
        dismiss();
    }

    @Override
    public void courierGetCommoditysSuccess(SingleMessage singleMessage) {

    }

    @Override
    public void courierCommoditysArrivedSuccess(SingleMessage singleMessage) {

    }

    @Override
    public void courierLootCommoditysSuccess(SingleMessage singleMessage) {
        ToastUtils.showToast("已接单");
        RxBus.getDefault().post(new MessageEvent("grabOrderDialog"));
        dismiss();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onErrorInfo(String info, int code) {
        // Any error info and code end the same way: the message says the order was already taken
        // by someone else, and the dialog closes.
        ToastUtils.error("订单被已别人抢过~");
        dismiss();
    }

}
