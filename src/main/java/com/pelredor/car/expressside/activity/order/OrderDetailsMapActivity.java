/*
 * Shows one delivery order to the courier on a map, and lets the courier move it through its steps
 * from a single bottom button. The map and the location client are set up in onCreate. initDatas
 * creates the presenters and asks for the courier's work status. whetherWorkSuccess then stores
 * that record and starts the first lookOrderDetails call, and lookOrderDetailsSuccess fills in
 * amounts, status text and markers and binds the button to the next step. Every step's success
 * callback, every location fix after the first, and the "upDateOrderDetails" bus event load the
 * details again, so the screen is redrawn from the shared fields mData, detailsJson, locationModel
 * and commodityModel.
 */
package com.pelredor.car.expressside.activity.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.pelredor.car.expressside.R;
import com.pelredor.car.expressside.adapter.order.GoodsTypeDialogAdapter;
import com.pelredor.car.expressside.base.BaseActivity;
import com.pelredor.car.expressside.contract.BuyCommodityContract;
import com.pelredor.car.expressside.contract.ClassificationContract;
import com.pelredor.car.expressside.contract.OrderContract;
import com.pelredor.car.expressside.contract.QueryInforByShopIdContract;
import com.pelredor.car.expressside.contract.RunningErrandsContract;
import com.pelredor.car.expressside.contract.WorkContract;
import com.pelredor.car.expressside.evevt.MessageEvent;
import com.pelredor.car.expressside.glide.ImageLoader;
import com.pelredor.car.expressside.model.CommodityDetailsGetLocationModel;
import com.pelredor.car.expressside.model.DetailsGetLocationModel;
import com.pelredor.car.expressside.model.DetailsJsonModel;
import com.pelredor.car.expressside.model.GoodsTypeModel;
import com.pelredor.car.expressside.model.MerchantInforModel;
import com.pelredor.car.expressside.model.OrderDetailsModel;
import com.pelredor.car.expressside.model.OrderListModel;
import com.pelredor.car.expressside.model.OrderUserInforModel;
import com.pelredor.car.expressside.model.ShopInforModel;
import com.pelredor.car.expressside.model.SingleMessage;
import com.pelredor.car.expressside.model.WorkStatusModel;
import com.pelredor.car.expressside.model.WorkerLocationModel;
import com.pelredor.car.expressside.param.ArrivedAddressParam;
import com.pelredor.car.expressside.param.CourierArrivedParam;
import com.pelredor.car.expressside.param.CourierChangeAmountParam;
import com.pelredor.car.expressside.param.CourierGetGoodsParam;
import com.pelredor.car.expressside.param.CourierLootParam;
import com.pelredor.car.expressside.presenter.BuyCommodityPresenter;
import com.pelredor.car.expressside.presenter.ClassificationPresenter;
import com.pelredor.car.expressside.presenter.OrderPresenter;
import com.pelredor.car.expressside.presenter.QueryInforByShopIdPresenter;
import com.pelredor.car.expressside.presenter.RunningErrandsPresenter;
import com.pelredor.car.expressside.presenter.WorkPresenter;
import com.pelredor.car.expressside.utils.DecimalPointUtils;
import com.pelredor.car.expressside.utils.ToastUtils;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.params.ButtonParams;
import com.netease.nim.uikit.api.NimUIKit;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Implements LocationSource so the map hands over its location listener through activate and
 * deactivate, and AMapLocationListener so the client's fixes arrive in onLocationChanged. The six
 * contract views receive the presenter results that drive the screen.
 */
public class OrderDetailsMapActivity extends BaseActivity implements LocationSource, AMapLocationListener, WorkContract.View , OrderContract.View , RunningErrandsContract.View ,
        ClassificationContract.View , BuyCommodityContract.View , QueryInforByShopIdContract.View{

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.mToolBar)
    Toolbar mToolBar;
    @BindView(R.id.mTitle)
    AppCompatTextView mTitle;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.map)
    TextureMapView mapView;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.ondoor_amount)
    TextView ondoorAmount;
    @BindView(R.id.night_amount)
    TextView nightAmount;
    @BindView(R.id.income_label)
    TextView incomeLabel;
    @BindView(R.id.income_layout)
    RelativeLayout incomeLayout;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.order_details_button)
    TextView orderDetailsButton;
    @BindView(R.id.work_status)
    TextView workStatus;
    @BindView(R.id.image_layout)
    RelativeLayout imageLayout;
    @BindView(R.id.phone_image1)
    ImageView phoneImage1;
    @BindView(R.id.message_image1)
    ImageView messageImage1;
    @BindView(R.id.phone_image2)
    ImageView phoneImage2;
    @BindView(R.id.fuwushang_image)
    ImageView fuwushangImage;
    @BindView(R.id.order_state_layout)
    RelativeLayout orderStateLayout;
    @BindView(R.id.bottom_menu_button)
    TextView bottomMenuButton;
    @BindView(R.id.button_layout)
    RelativeLayout buttonLayout;
    @BindView(R.id.right_avatar)
    CircleImageView rightAvatar;
    @BindView(R.id.right_name)
    TextView rightName;
    @BindView(R.id.right_call_mobile)
    RelativeLayout rightCallMobile;
    @BindView(R.id.right_call_operating_layout)
    RelativeLayout rightCallOperatingLayout;
    @BindView(R.id.left_avatar)
    CircleImageView leftAvatar;
    @BindView(R.id.left_name)
    TextView leftName;
    @BindView(R.id.left_call_mobile)
    RelativeLayout leftCallMobile;
    @BindView(R.id.left_send_message)
    RelativeLayout leftSendMessage;
    @BindView(R.id.left_send_operating_layout)
    RelativeLayout leftSendOperatingLayout;
    @BindView(R.id.right_infor_layout)
    RelativeLayout rightInforLayout;
    @BindView(R.id.left_call_operating_layout)
    RelativeLayout leftCallOperatingLayout;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;

    /**
     * The courier's work-status record from whetherWork; it stays null until whetherWorkSuccess,
     * so no position is pushed through updateAddress before then.
     */
    WorkStatusModel userInforData;
    /**
     * Latest order details; null until the first lookOrderDetailsSuccess. The button lambdas read
     * it at click time, so they always use the most recent load.
     */
    OrderDetailsModel mData;
    WorkContract.Presenter wPresenter;
    OrderContract.Presenter mPresenter;
    /**
     * Set only when the launching intent's action is "lookOrderDetails"; otherwise it stays null
     * and the guarded reloads in onLocationChanged and whetherWorkSuccess do nothing.
     */
    String orderId;
    BuyCommodityContract.Presenter buyCommodityPresenter;
    RunningErrandsContract.Presenter runningErrandsPresenter;
    ClassificationContract.Presenter classificationPresenter;
    QueryInforByShopIdContract.Presenter shopInforPresenter;
    String action;
    private AMap aMap;
    double latitude;
    double longitude;
    /**
     * Parsed from processExtension for type 2 orders to get the drop-off point; it is kept so
     * queryWorkerLocationSuccess can redraw that marker after clearing the map.
     */
    DetailsGetLocationModel locationModel;
    /**
     * Parsed from processExtension for type 3 orders; only the marker redraw in
     * queryWorkerLocationSuccess reads it.
     */
    CommodityDetailsGetLocationModel commodityModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // mapView is used right after this call, so the bound views must already be injected by
        // the time super.onCreate returns.
        super.onCreate(savedInstanceState);
        // Registers for bus events so onMoonEvent is called; onDestroy removes the registration.
        RxBus.getDefault().register(this);

        mapView.onCreate(savedInstanceState);// 必须调用
        // Makes sure the map is fetched and configured only once, even if this block is reached
        // with aMap already set.
        if (aMap == null) {
            aMap = mapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            // With this activity as the location source, enabling the location layer makes the map
            // call activate, and activate supplies the mListener that the first fix uses.
            aMap.setLocationSource(this);// 设置定位监听

            uiSettings.setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
            aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位

            aMap.getUiSettings().setZoomControlsEnabled(false);

            aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);

            aMap.getUiSettings().setScaleControlsEnabled(false);
            aMap.getUiSettings().setCompassEnabled(false);
            uiSettings.setLogoBottomMargin(-80);
        }



        // Must run after the block above, because location() sets the location style on aMap.
        location();
    }

    /**
     * Creates each presenter and attaches this view to it; the presenters are detached again in
     * onDestroy. orderId is read only after whetherWork() has been issued, so whetherWorkSuccess
     * depends on the reply arriving after this method returns.
     */
    protected void initDatas() {
        initToolBar("订单详情",true);
        wPresenter = new WorkPresenter();
        wPresenter.takeView(this);
        wPresenter.whetherWork();
        mPresenter = new OrderPresenter();
        mPresenter.takeView(this);
        buyCommodityPresenter = new BuyCommodityPresenter();
        buyCommodityPresenter.takeView(this);
        runningErrandsPresenter = new RunningErrandsPresenter();
        runningErrandsPresenter.takeView(this);
        classificationPresenter = new ClassificationPresenter();
        classificationPresenter.takeView(this);
        shopInforPresenter = new QueryInforByShopIdPresenter();
        shopInforPresenter.takeView(this);
        Intent intent = getIntent();
        action = intent.getAction();
        // Only the "lookOrderDetails" action carries an order id; an empty or different action
        // leaves orderId null.
        if(!TextUtils.isEmpty(action)) {
            if (action.equals("lookOrderDetails")) {
                orderId = intent.getStringExtra("orderId");
            }
        }
    }
    @Override
    protected void initViews() {

    }

    /**
     * Created in location() and stopped and destroyed in onDestroy.
     */
    private AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Supplied by activate and cleared by deactivate; it draws the blue dot for the first fix.
     */
    private OnLocationChangedListener mListener = null;
    /**
     * True until the first successful fix. That fix centres the map, and every later fix reloads
     * the order details instead.
     */
    private boolean isFirstLoc = true;
    /**
     * Starts continuous high-accuracy fixes with address data and mock locations refused. Every
     * fix is handled by onLocationChanged. The blue-dot icon is set to map_circle.
     */
    private void location() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(this);
        mLocationOption = new AMapLocationClientOption();


        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        // Repeating mode with a 5000 ms interval gives a fix about every five seconds. Each fix
        // after the first reloads the order and pushes the courier's position.
        mLocationOption.setOnceLocation(false);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        mLocationOption.setInterval(5000);

        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();

        MyLocationStyle myLocationStyle = new MyLocationStyle();

        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_circle));//设置小蓝点的图标
        myLocationStyle.radiusFillColor(getResources().getColor(android.R.color.transparent));
        myLocationStyle.strokeColor(getResources().getColor(android.R.color.transparent));
        aMap.setMyLocationStyle(myLocationStyle);
    }
    /**
     * The details button forwards the current mData to OrderDetailsActivity under the
     * "orderDetailsClick" action. The status text opens OrderTrackActivity with orderId.
     */
    @OnClick({R.id.order_details_button, R.id.work_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_details_button:
                Intent intent = new Intent(this, OrderDetailsActivity.class);
                intent.setAction("orderDetailsClick");
                intent.putExtra("orderDetailsMap", mData);
                startActivity(intent);
                break;
            case R.id.work_status:
                Intent lintent = new Intent(this, OrderTrackActivity.class);
                lintent.putExtra("orderId", orderId);
                startActivity(lintent);
                break;
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details_map;
    }

    /**
     * Detaching the presenters keeps late replies from reaching this view. The location client is
     * stopped before it is destroyed. This assumes initDatas and location() have both run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        RxBus.getDefault().unregister(this);
        mPresenter.dropView();
        buyCommodityPresenter.dropView();
        runningErrandsPresenter.dropView();
        classificationPresenter.dropView();
        wPresenter.dropView();
        shopInforPresenter.dropView();
        mLocationClient.stopLocation();// 停止定位
        mLocationClient.onDestroy();// 销毁定位客户端。
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The TextureMapView must receive the activity's resume, pause, destroy and save-state
        // calls, so each lifecycle method below forwards to it.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * An error code of 0 means a valid fix. For fixes at 0 s, 5 s and 10 s, the first only zooms
     * to level 15, centres the map and feeds the blue dot. The 5 s and 10 s fixes each call
     * lookOrderDetails when orderId is set. Every valid fix also sends the new coordinates through
     * updateAddress once userInforData exists.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                latitude = amapLocation.getLatitude();
                longitude = amapLocation.getLongitude();
                if (isFirstLoc) {
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(amapLocation.getLatitude(),
                            amapLocation.getLongitude())));

                    // Relies on activate having already stored mListener before the first fix
                    // arrives.
                    mListener.onLocationChanged(amapLocation);// 显示系统小蓝点

                    StringBuffer buffer = new StringBuffer();//详细的地址拼接
                    buffer.append(amapLocation.getCountry()+amapLocation.getProvince()+amapLocation.getCity()+amapLocation.getProvince()+
                            amapLocation.getDistrict()+amapLocation.getStreet()+amapLocation.getStreetNum());

                    isFirstLoc = false;
                }else {
                    if(!TextUtils.isEmpty(orderId)) {
                        mPresenter.lookOrderDetails(orderId);
                    }

                }
                if(userInforData != null){
                    userInforData.setLatitude(latitude);
                    userInforData.setLongitude(longitude);
                    // The same record object is changed in place, so its work status stays null
                    // for the rest of this activity's life.
                    userInforData.setWorkStatus(null);
                    mPresenter.updateAddress(userInforData);
                }
            } else {
                // The failure text is used as the log tag.
                String errText = "定位失败";
                Log.e(errText, "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());

            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        mListener = null;
    }

    /**
     * Runs on the main thread. Only the "upDateOrderDetails" message reloads the order, and only
     * when orderId is set; all other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        if(messageEvent.getMessage().equals("upDateOrderDetails") && !TextUtils.isEmpty(orderId)) {
            mPresenter.lookOrderDetails(orderId);
        }
    }

    @Override
    public void getOrderListSuccess(OrderListModel listData) {
        
    }

    /**
     * Parsed from processExtension. Whether its orderProcessKey is empty decides if the left party
     * is fetched as a user (query type 1) or, for type 2 orders, as a merchant.
     */
    DetailsJsonModel detailsJson = null;

    /**
     * Amounts arrive in cents and are divided by 100 before formatting. For example, current 1500
     * + on-door 0 + night 200 + express 300 = 2000, which passes 20.0 to DecimalPointUtils. The
     * first block writes only non-zero values. The type 2 and type 3 branches then rewrite every
     * label, using an explicit 0 where a value is zero.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void lookOrderDetailsSuccess(OrderDetailsModel data) {
        mData = data;

        if(!TextUtils.isEmpty(data.getProcessExtension())) {
            detailsJson = new Gson().fromJson(data.getProcessExtension(), DetailsJsonModel.class);
        }else {
            detailsJson = new DetailsJsonModel();
        }
        int amounts = mData.getCurrentAmount() + mData.getOnDoorAmount() + mData.getNightAmount() + mData.getExpressAmount();
        if (amounts != 0) {
            amount.setText("¥ "+DecimalPointUtils.toDecimalPoint((double)amounts/100));
        }
        if (mData.getExpressAmount() != 0) {
            ondoorAmount.setText("配送费 ¥ "+DecimalPointUtils.toDecimalPoint((double)mData.getExpressAmount()/100));
        }
        if (mData.getNightAmount() != 0) {
            nightAmount.setText("夜间费 ¥ "+DecimalPointUtils.toDecimalPoint((double)mData.getNightAmount()/100));
        }
        // An empty processExtension gives an empty orderProcessKey, so the left party is a user.
        if(TextUtils.isEmpty(detailsJson.getOrderProcessKey())) {
            mPresenter.queryUserInforById(data.getOriginId(), 1);//通过下单人id查询下单人信息
        }
        // With no worker assigned, the right-hand courier panel and its call controls are hidden.
        if(!TextUtils.isEmpty(data.getWorkerId())) {
            mPresenter.queryUserInforById(data.getWorkerId(), 2);//通过接单人id查询接单人信息
        }else {
            rightInforLayout.setVisibility(View.INVISIBLE);
            rightCallOperatingLayout.setVisibility(View.INVISIBLE);
        }
        // Type 2 orders total all four amounts, including currentAmount, and draw the pickup and
        // drop-off markers here.
        if (data.getType() == 2) {
            if(!TextUtils.isEmpty(detailsJson.getOrderProcessKey())) {
                shopInforPresenter.queryInforByMerchantId(data.getOriginId());
            }
            int amounts1 = mData.getCurrentAmount() + mData.getOnDoorAmount() + mData.getNightAmount() + mData.getExpressAmount();
            if (amounts1 != 0) {
                amount.setText("¥ "+DecimalPointUtils.toDecimalPoint((double)amounts1/100));
            }else {
                amount.setText("¥ "+0);
            }
            if (mData.getExpressAmount() != 0) {
                ondoorAmount.setText("配送费 ¥ "+DecimalPointUtils.toDecimalPoint((double)mData.getExpressAmount()/100));
            }else {
                ondoorAmount.setText("配送费 ¥ "+0);
            }
            if (mData.getNightAmount() != 0) {
                nightAmount.setText("夜间费 ¥ "+DecimalPointUtils.toDecimalPoint((double)mData.getNightAmount()/100));
            }else {
                nightAmount.setText("夜间费 ¥ "+0);
            }

            // Order statuses 0, 4 and 5 are final: the button turns grey and stops taking clicks.
            // The method returns before any markers are drawn or the process status is read. A
            // listener left from an earlier load stays attached but cannot fire while the button
            // is not clickable.
            if(mData.getOrderStatus() == 0){
                workStatus.setText("订单已被取消");
                bottomMenuButton.setText("已结束");
                buttonLayout.setBackgroundColor(getResources().getColor(R.color.gray_text_color3));
                bottomMenuButton.setClickable(false);
                return;
            }else if(mData.getOrderStatus() == 4) {
                workStatus.setText("用户已评价，订单结束");
                bottomMenuButton.setText("已结束");
                buttonLayout.setBackgroundColor(getResources().getColor(R.color.gray_text_color3));
                bottomMenuButton.setClickable(false);
                return;
            }else if(mData.getOrderStatus() == 5) {
                workStatus.setText("已退款");
                bottomMenuButton.setText("已退款");
                buttonLayout.setBackgroundColor(getResources().getColor(R.color.gray_text_color3));
                bottomMenuButton.setClickable(false);
                return;
            }
            // The pickup marker comes from the order's own coordinates, with the qu icon. The map
            // is cleared first so that reloads do not stack markers.
            aMap.clear();
            MarkerOptions fromMarkerOptions = new MarkerOptions();
            fromMarkerOptions.anchor(0.2f, 0.2f);
            fromMarkerOptions.position(new LatLng(mData.getLatitude(), mData.getLongitude()));
            fromMarkerOptions.icon(BitmapDescriptorFactory
                    .fromResource(R.mipmap.qu));
            aMap.addMarker(fromMarkerOptions);

            // processExtension is parsed a second time, this time for the destination coordinates
            // used by the song marker.
            locationModel = new Gson().fromJson(data.getProcessExtension(), DetailsGetLocationModel.class);
            MarkerOptions toMarkerOptions = new MarkerOptions();
            toMarkerOptions.anchor(0.2f, 0.2f);
            toMarkerOptions.position(new LatLng(locationModel.getToLatitude(), locationModel.getToLongitude()));
            toMarkerOptions.icon(BitmapDescriptorFactory
                    .fromResource(R.mipmap.song));
            aMap.addMarker(toMarkerOptions);

            // Type 2 step ladder: 1 grabs the order (courierLoot), 2 reports arrival at pickup
            // (arrivedAddress), 3 opens the goods-type and price dialog, 4 waits for payment, 5
            // reports delivery (courierArrived), and 6 and 7 wait for the user. Each action's
            // success callback reloads the details, which comes back here with the next status.
            if(data.getProcessStatus() == 1){
                workStatus.setText("等待快递员接单");
                bottomMenuButton.setText("接单");
                bottomMenuButton.setClickable(true);
                buttonLayout.setBackgroundColor(getResources().getColor(R.color.yellow_text_color2));
                // Setting the listener replaces the one from the previous load, so only the
                // current step's action is bound.
                bottomMenuButton.setOnClickListener((View v) -> {
                    CourierLootParam param = new CourierLootParam();
                    param.setId(mData.getId());
                    runningErrandsPresenter.courierLoot(param);
                });
            }else if(data.getProcessStatus() == 2){
                workStatus.setText("请前往取货地址");
                bottomMenuButton.setText("已到达");
                bottomMenuButton.setClickable(true);
                buttonLayout.setBackgroundColor(getResources().getColor(R.color.yellow_text_color2));
                bottomMenuButton.setOnClickListener((View v) -> {
                    ArrivedAddressParam param = new ArrivedAddressParam();
                    param.setId(mData.getId());
                    runningErrandsPresenter.arrivedAddress(param);
                });
            }else if(data.getProcessStatus() == 3){
                workStatus.setText("快递员清点货物");
                bottomMenuButton.setText("修改价格");
                bottomMenuButton.setClickable(true);
                buttonLayout.setBackgroundColor(getResources().getColor(R.color.yellow_text_color2));
                bottomMenuButton.setOnClickListener((View v) -> {
                    // Only fetches the goods types; the dialog itself opens in
                    // getGoodsTypeSuccess.
                    classificationPresenter.getGoodsType("expressType");
            });
            }else if(data.getProcessStatus() == 4){
                workStatus.setText("等待用户支付");
                bottomMenuButton.setText("请等待");
                bottomMenuButton.setClickable(false);
            buttonLayout.setBackgroundColor(getResources().getColor(R.color.gray_text_color3));
            }else if(data.getProcessStatus() == 5){
                workStatus.setText("正在配送");
                bottomMenuButton.setText("送达");
                bottomMenuButton.setClickable(true);
                buttonLayout.setBackgroundColor(getResources().getColor(R.color.yellow_text_color2));
                bottomMenuButton.setOnClickListener((View v) -> {
                    CourierArrivedParam param = new CourierArrivedParam();
                    param.setId(mData.getId());
                    runningErrandsPresenter.courierArrived(param);
                });
            }else if(data.getProcessStatus() == 6){
                workStatus.setText("等待用户确认订单");
                bottomMenuButton.setText("请等待");
                bottomMenuButton.setClickable(false);
            buttonLayout.setBackgroundColor(getResources().getColor(R.color.gray_text_color3));
            }else if(data.getProcessStatus() == 7){
                workStatus.setText("用户已确认，等待用户评价");
                bottomMenuButton.setText("请等待");
                bottomMenuButton.setClickable(false);
                buttonLayout.setBackgroundColor(getResources().getColor(R.color.gray_text_color3));
            }
        }else if(data.getType() == 3){
            int amounts1 = mData.getOnDoorAmount() + mData.getNightAmount() + mData.getExpressAmount();
            if (amounts1 != 0) {
                amount.setText("¥ "+DecimalPointUtils.toDecimalPoint((double)amounts1/100));
            }else {
                amount.setText("¥ "+0);
            }
            if (mData.getExpressAmount() != 0) {
                ondoorAmount.setText("配送费 ¥ "+DecimalPointUtils.toDecimalPoint((double)mData.getExpressAmount()/100));
            }else {
                ondoorAmount.setText("配送费 ¥ "+0);
            }
            if (mData.getNightAmount() != 0) {
                nightAmount.setText("夜间费 ¥ "+DecimalPointUtils.toDecimalPoint((double)mData.getNightAmount()/100));
            }else {
                nightAmount.setText("夜间费 ¥ "+0);
            }
            if(mData.getOrderStatus() == 0){
                workStatus.setText("订单已被取消");
                bottomMenuButton.setText("已结束");
                buttonLayout.setBackgroundColor(getResources().getColor(R.color.gray_text_color3));
                bottomMenuButton.setClickable(false);
                return;
            }else if(mData.getOrderStatus() == 4) {
                workStatus.setText("用户已评价，订单结束");
                bottomMenuButton.setText("已结束");
                buttonLayout.setBackgroundColor(getResources().getColor(R.color.gray_text_color3));
                bottomMenuButton.setClickable(false);
                return;
            }else if(mData.getOrderStatus() == 5) {
                workStatus.setText("已退款");
                bottomMenuButton.setText("已退款");
                buttonLayout.setBackgroundColor(getResources().getColor(R.color.gray_text_color3));
                bottomMenuButton.setClickable(false);
                return;
            }
            // This branch draws no markers. The parsed model is used only when
            // queryWorkerLocationSuccess redraws the map.
            commodityModel = new Gson().fromJson(data.getProcessExtension(), CommodityDetailsGetLocationModel.class);

            // Type 3 step ladder starts at 3: grab (courierLootCommoditys), then 4 picks up
            // (courierGetCommoditys), then 5 delivers (courierCommoditysArrived), and 6 and 7
            // wait. Statuses below 3 leave the button exactly as it was.
            if(data.getProcessStatus() == 3){
                workStatus.setText("等待快递员接单");
                bottomMenuButton.setText("接单");
                buttonLayout.setBackgroundColor(getResources().getColor(R.color.yellow_text_color2));
                bottomMenuButton.setClickable(true);
                bottomMenuButton.setOnClickListener((View v) -> {
                    CourierLootParam param = new CourierLootParam();
                    param.setId(mData.getId());
                    buyCommodityPresenter.courierLootCommoditys(param);
                });
            }else if(data.getProcessStatus() == 4){
                workStatus.setText("赶往取货地址");
                bottomMenuButton.setText("取货");
                buttonLayout.setBackgroundColor(getResources().getColor(R.color.yellow_text_color2));
                bottomMenuButton.setClickable(true);
                bottomMenuButton.setOnClickListener((View v) -> {
                    CourierGetGoodsParam param = new CourierGetGoodsParam();
                    param.setId(mData.getId());
                    buyCommodityPresenter.courierGetCommoditys(param);
                });
            }else if(data.getProcessStatus() == 5){
                workStatus.setText("正在配送");
                bottomMenuButton.setText("送达");
                buttonLayout.setBackgroundColor(getResources().getColor(R.color.yellow_text_color2));
                bottomMenuButton.setClickable(true);
                bottomMenuButton.setOnClickListener((View v) -> {
                    CourierArrivedParam param = new CourierArrivedParam();
                    param.setId(mData.getId());
                    buyCommodityPresenter.courierCommoditysArrived(param);
                });
            }else if(data.getProcessStatus() == 6){
                workStatus.setText("等待用户确认订单");
                bottomMenuButton.setText("请等待");
                buttonLayout.setBackgroundColor(getResources().getColor(R.color.gray_text_color3));
                bottomMenuButton.setClickable(false);
            }else if(data.getProcessStatus() == 7){
                workStatus.setText("用户已确认，等待用户评价");
                bottomMenuButton.setText("请等待");
                buttonLayout.setBackgroundColor(getResources().getColor(R.color.gray_text_color3));
                bottomMenuButton.setClickable(false);
            }
        }

    }

    /**
     * Fills the left panel with the merchant's name, logo, call action and chat. The chat session
     * id is ownerId plus the suffix "_3", while user parties get "_2" in
     * queryUserInforByIdSuccess.
     */
    @Override
    public void queryInforByMerchantIdSuccess(ShopInforModel data) {
        if(data != null) {
            if (!TextUtils.isEmpty(data.getMerchantName())) {
                leftName.setText(data.getMerchantName());
            }
            if (!TextUtils.isEmpty(data.getMerchantLogo())) {
                ImageLoader.loadImage(this, data.getMerchantLogo(), leftAvatar);
            }
            leftCallMobile.setOnClickListener(v -> {
                //调用系统拨打电话功能
                callPhoneMethord(data.getLinkPhone1());
            });
            leftSendMessage.setOnClickListener(v -> {
                NimUIKit.startP2PSession(this, data.getOwnerId()+"_3");
            });
        }

    }

    /**
     * Created by showSureOrderDialog and dismissed in courierChangeOrderAmountSuccess, so that
     * callback assumes the dialog was opened first.
     */
    CustomPopWindow mCustomPopWindow;
    //金额输入框，限制小数点后最多两位
    private void setAmount(EditText EditTextAmount) {
        EditTextAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // The digits after the dot are length minus one minus the dot's index. For
                    // "1.234" that is 5-1-1=3, which is more than 2, so the text is cut at dot+3
                    // and becomes "1.23".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        EditTextAmount.setText(s);
                        EditTextAmount.setSelection(s.length());
                    }
                }
                // substring(0) is the whole string, so this matches only when the trimmed text is
                // exactly one dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    EditTextAmount.setText(s);
                    EditTextAmount.setSelection(2);
                }

                // "05" starts with 0, is longer than one character and its second character is not
                // a dot, so it is reset to "0". "0.5" passes unchanged.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        EditTextAmount.setText(s.subSequence(0, 1));
                        EditTextAmount.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A second guard for the two-decimal limit. With no dot, or a dot in first place,
                // posDot is 0 or less and nothing happens. For "3.456", posDot is 1 and 5-1-1=3,
                // so delete(4,5) leaves "3.45".
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    return;
                }
                if (temp.length() - posDot - 1 > 2)
                    s.delete(posDot + 3, posDot + 4);
            }
        });
    }

    GoodsTypeDialogAdapter nAdapter;
    /**
     * The index of the selected goods type, or -1 when none is chosen; the confirm button refuses
     * to send while it is -1.
     */
    int Position = -1;
    /**
     * Builds a three-column grid of goods types above an amount field. Confirming converts the
     * typed amount to cents, so "12.5" becomes 1250. It sends that amount with the chosen
     * codeLabel as the cargo info through courierChangeOrderAmount.
     */
    private void showSureOrderDialog(List<GoodsTypeModel> data ) {
        //选择货物类型并修改订单金额的弹窗
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.sure_order_dialog, null);
        TextView sureButton = contentView.findViewById(R.id.sure_button);
        EditText writeAmount = contentView.findViewById(R.id.write_amount);
        RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
        setAmount(writeAmount);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        ((GridLayoutManager) mLayoutManager).setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        nAdapter = new GoodsTypeDialogAdapter();
        recyclerView.setAdapter(nAdapter);
        nAdapter.addData(data);

        nAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps at most one item selected. Tapping an unselected item clears all the
                // others and marks it. Tapping the marked item clears it and sets Position back to
                // -1.
                if(!nAdapter.getData().get(position).isClicked()) {
                    Position = position;
                    for (int i = 0; i < nAdapter.getData().size(); i++) {
                        nAdapter.getData().get(i).setClicked(false);
                        nAdapter.getData().get(position).setClicked(true);
                        nAdapter.notifyDataSetChanged();
                    }
                }else {
                    Position = -1;
                    nAdapter.getData().get(position).setClicked(false);
                    nAdapter.notifyDataSetChanged();
                }
            }
        });
        // Both a goods type and a non-empty amount are required; otherwise a toast is shown and
        // nothing is sent.
        sureButton.setOnClickListener(v -> {
            if(Position == -1){
                ToastUtils.showToast("请选择货物类型");
                return;
            }
            if(TextUtils.isEmpty(writeAmount.getText().toString())){
                ToastUtils.showToast("请输入订单金额");
                return;
            }
            CourierChangeAmountParam param = new CourierChangeAmountParam();
            param.setAmount((int) Math.round(Double.valueOf(writeAmount.getText().toString()) * 100));
            param.setId(mData.getId());
            param.setCargoInfo(nAdapter.getData().get(Position).getCodeLabel());
            runningErrandsPresenter.courierChangeOrderAmount(param);

        });
        // Shows the popup centred on the window's decor view with the background dimmed to 0.5. A
        // touch outside the popup dismisses it.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(contentView)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .enableOutsideTouchableDissmiss(true)//是否点击外部关闭
                .setBgDarkAlpha(0.5f)//控制亮度
                .setOnDissmissListener(() -> Log.e("TAG", "onDismiss"))
                .create()
                .showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    /**
     * Posts "refreshOrderCount" so other subscribers can update their counts, then reloads by
     * mData's id. The type 3 callbacks further down reload by orderId instead.
     */
    @Override
    public void courierLootSuccess(SingleMessage data) {
        RxBus.getDefault().post(new MessageEvent("refreshOrderCount"));//通知刷新订单数量
        mPresenter.lookOrderDetails(mData.getId());
    }

    @Override
    public void courierArrivedSuccess(SingleMessage data) {
        ToastUtils.showToast("已送达");
        mPresenter.lookOrderDetails(mData.getId());
    }

    /**
     * The dialog is closed before the reload, so the new price appears on a screen without the
     * dialog.
     */
    @Override
    public void courierChangeOrderAmountSuccess(SingleMessage data) {
        ToastUtils.showToast("订单金额已修改");
        mCustomPopWindow.dissmiss();
        mPresenter.lookOrderDetails(mData.getId());

    }

    @Override
    public void arrivedAddressSuccess(SingleMessage data) {
        ToastUtils.showToast("到达取货地址");
        mPresenter.lookOrderDetails(mData.getId());
    }

    /**
     * Every press of the price button fetches the types again and builds a new popup and adapter.
     */
    @Override
    public void getGoodsTypeSuccess(List<GoodsTypeModel> data) {
        showSureOrderDialog(data);
    }

    @Override
    public void courierCommoditysArrivedSuccess(SingleMessage data) {
        ToastUtils.showToast("快递员已送达");
        mPresenter.lookOrderDetails(orderId);
    }

    @Override
    public void courierGetCommoditysSuccess(SingleMessage data) {
        ToastUtils.showToast("快递员已取货");
        mPresenter.lookOrderDetails(orderId);
    }

    @Override
    public void courierLootCommoditysSuccess(SingleMessage data) {
        RxBus.getDefault().post(new MessageEvent("refreshOrderCount"));//通知刷新订单数量
        mPresenter.lookOrderDetails(orderId);
    }

    /**
     * Type 1 is the order's originator and fills the left panel. Type 2 is the worker: it requests
     * the worker's location and shows the right panel. For type 2 orders that panel shows the
     * courier's own work-status avatar and name with the call controls hidden. For type 3 orders
     * with a merchantId, the merchant lookup fills the left panel instead. Without a merchantId,
     * the right panel shows this worker's data with a call button.
     */
    @Override
    public void queryUserInforByIdSuccess(OrderUserInforModel data, int type) {
        if(type == 1) {
            if(!TextUtils.isEmpty(data.getAvatar())) {
                ImageLoader.loadImage(this, data.getAvatar(), leftAvatar);
            }
            if(!TextUtils.isEmpty(data.getNickname())) {
                leftName.setText(data.getNickname());
            }
            if(!TextUtils.isEmpty(data.getMobile())) {
                leftCallMobile.setOnClickListener(v -> {
                    //调用系统拨打电话功能
                    callPhoneMethord(data.getMobile());
                });
            }
            leftSendMessage.setOnClickListener(v -> {
                NimUIKit.startP2PSession(this, data.getId()+"_2");
            });


        }else if(type == 2){
            // The worker location reply redraws every marker, so this request follows each worker
            // lookup, and a worker lookup follows each details load.
            mPresenter.queryWorkerLocation(6 , mData.getWorkerId());
            rightInforLayout.setVisibility(View.VISIBLE);
            if (mData.getType() == 2) {
                rightCallOperatingLayout.setVisibility(View.INVISIBLE);
                fuwushangImage.setVisibility(View.GONE);
                    if(userInforData != null) {
                        if(!TextUtils.isEmpty(userInforData.getAvatar())) {
                            ImageLoader.loadImage(this, userInforData.getAvatar(), rightAvatar);
                        }
                        if(!TextUtils.isEmpty(userInforData.getWorkName())) {
                            rightName.setText(userInforData.getWorkName());
                        }
                }
            }else if(mData.getType() == 3){
                if(!TextUtils.isEmpty(mData.getMerchantId())){
                    mPresenter.getMerchantInfor(mData.getMerchantId());
                }else {
                        rightCallOperatingLayout.setVisibility(View.VISIBLE);
                        fuwushangImage.setVisibility(View.VISIBLE);
                        if(!TextUtils.isEmpty(data.getAvatar())) {
                            ImageLoader.loadImage(this, data.getAvatar(), rightAvatar);
                        }
                        if(!TextUtils.isEmpty(data.getNickname())) {
                            rightName.setText(data.getNickname());
                        }
                        rightCallMobile.setOnClickListener(v -> {
                            //调用系统拨打电话功能
                            callPhoneMethord(data.getMobile());
                        });
                }
            }

        }
    }

    /**
     * Clears the map first so repeated replies do not stack markers. It then redraws the order's
     * endpoints from mData and the parsed models (qu and song for type 2, shangjia and guzhu for
     * type 3) and finally the worker at the reported position. When a parsed model is null, its
     * marker is skipped.
     */
    @Override
    public void queryWorkerLocationSuccess(WorkerLocationModel data) {
       if(data != null){
           aMap.clear();
           if(mData != null){
               if (mData.getType() == 2) {
                   MarkerOptions fromMarkerOptions = new MarkerOptions();
                   fromMarkerOptions.anchor(0.2f, 0.2f);
                   fromMarkerOptions.position(new LatLng(mData.getLatitude(), mData.getLongitude()));
                   fromMarkerOptions.icon(BitmapDescriptorFactory
                           .fromResource(R.mipmap.qu));
                   aMap.addMarker(fromMarkerOptions);

                   if (locationModel != null) {
                       MarkerOptions toMarkerOptions = new MarkerOptions();
                       toMarkerOptions.anchor(0.2f, 0.2f);
                       toMarkerOptions.position(new LatLng(locationModel.getToLatitude(), locationModel.getToLongitude()));
                       toMarkerOptions.icon(BitmapDescriptorFactory
                               .fromResource(R.mipmap.song));
                       aMap.addMarker(toMarkerOptions);
                   }
               }else if(mData.getType() == 3){
                   MarkerOptions shopMarkerOptions = new MarkerOptions();
                   shopMarkerOptions.anchor(0.2f, 0.2f);
                   shopMarkerOptions.position(new LatLng(mData.getLatitude(), mData.getLongitude()));
                   shopMarkerOptions.icon(BitmapDescriptorFactory
                           .fromResource(R.mipmap.shangjia));
                   aMap.addMarker(shopMarkerOptions);

                   if (commodityModel != null) {
                       MarkerOptions customerMarkerOptions = new MarkerOptions();
                       customerMarkerOptions.anchor(0.2f, 0.2f);
                       // The type 3 drop-off point sits one level deeper, inside the nested
                       // express extension.
                       customerMarkerOptions.position(new LatLng(commodityModel.getExpressProcessExtension().getToLatitude(), commodityModel.getExpressProcessExtension().getToLongitude()));
                       customerMarkerOptions.icon(BitmapDescriptorFactory
                               .fromResource(R.mipmap.guzhu));
                       aMap.addMarker(customerMarkerOptions);
                   }
               }

           }
           MarkerOptions markerOptions = new MarkerOptions();
           markerOptions.anchor(0.2f, 0.2f);
           markerOptions.position(new LatLng(data.getLatitude(), data.getLongitude()));
           markerOptions.icon(BitmapDescriptorFactory
                   .fromResource(R.mipmap.kuaisongyuan));
           aMap.addMarker(markerOptions);
       }
    }

    /**
     * Writes the merchant into the left panel and shows the right call controls. When linkPhone1
     * is empty, the left call button is hidden instead of getting a listener.
     */
    @Override
    public void getMerchantInforSuccess(MerchantInforModel data) {
        rightCallOperatingLayout.setVisibility(View.VISIBLE);
        fuwushangImage.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(data.getMerchantLogo())) {
            ImageLoader.loadImage(this, data.getMerchantLogo(), leftAvatar);
        }
        if(!TextUtils.isEmpty(data.getMerchantName())) {
            leftName.setText(data.getMerchantName());
        }
        if(!TextUtils.isEmpty(data.getLinkPhone1())) {
            leftCallMobile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //调用系统拨打电话功能
                    callPhoneMethord(data.getLinkPhone1());
                }
            });
        }else {
            leftCallMobile.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the number in a confirmation dialog that only its buttons can close. Choosing "拨打"
     * sends ACTION_DIAL with a tel: URI, which opens the dialer with the number filled in and does
     * not place the call.
     */
    private void callPhoneMethord(String phoneNumber) {
        new CircleDialog.Builder(this)
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setText(phoneNumber)
                .setTextColor(getResources().getColor(R.color.black_text_color2))
                .setWidth(0.6f) // 宽度比例
                .setNegative("取消", null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textColor = ContextCompat.getColor(OrderDetailsMapActivity.this,R.color.gray);//设置取消按钮的色值
                    }
                })
                .configPositive(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textColor = ContextCompat.getColor(OrderDetailsMapActivity.this,R.color.reminder_color);//设置拨打按钮的色值
                    }
                })
                .setPositive("拨打", v -> {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phoneNumber);
                    intent.setData(data);
                    startActivity(intent);
                })
                .show();
    }

    /**
     * Start of the load chain: storing the record turns on the position pushes in
     * onLocationChanged, and the first details load follows when orderId is set.
     */
    @Override
    public void whetherWorkSuccess(WorkStatusModel data) {
        userInforData = data;
        if(!TextUtils.isEmpty(orderId)) {
            mPresenter.lookOrderDetails(orderId);
        }
    }

    @Override
    public void beginWorkSuccess(SingleMessage data) {
    }

    @Override
    public void finishWorkSuccess(SingleMessage data) {

    }

    /**
     * The reply to each periodic position push is not acted on.
     */
    @Override
    public void updateAddressSuccess(SingleMessage data) {

    }
}
