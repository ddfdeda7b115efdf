/*
 * Shows one order's details (type, ID, creation time, status, fees, addresses, recipient and
 * goods), taking data from the launching Intent. The Intent action picks the source.
 * "lookCompleteOrderDetails" reads an OrderListModel.RecordsBean, and "orderDetailsClick" reads an
 * OrderDetailsModel. Order type 3 (express) and type 2 (errand) each fill a different set of
 * views, parsed by Gson from the order's processExtension JSON. The originator's avatar and name
 * are not in the Intent: initViews asks one of two presenters, and the matching success callback
 * fills them and wires the message button to a peer-to-peer chat. Tapping a recipient phone number
 * opens a confirm dialog that hands the number to the system dialer.
 */
package com.pelredor.car.expressside.activity.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelredor.car.expressside.App;
import com.pelredor.car.expressside.R;
import com.pelredor.car.expressside.adapter.order.CommodityAdapter;
import com.pelredor.car.expressside.base.BaseActivity;
import com.pelredor.car.expressside.contract.OrderContract;
import com.pelredor.car.expressside.contract.QueryInforByShopIdContract;
import com.pelredor.car.expressside.glide.ImageLoader;
import com.pelredor.car.expressside.model.MerchantInforModel;
import com.pelredor.car.expressside.model.NewOrderContentJson;
import com.pelredor.car.expressside.model.OrderDetailsModel;
import com.pelredor.car.expressside.model.OrderListItemModel;
import com.pelredor.car.expressside.model.OrderListModel;
import com.pelredor.car.expressside.model.OrderListTypeExpressModel;
import com.pelredor.car.expressside.model.OrderUserInforModel;
import com.pelredor.car.expressside.model.ShopInforModel;
import com.pelredor.car.expressside.model.SingleMessage;
import com.pelredor.car.expressside.model.WorkerLocationModel;
import com.pelredor.car.expressside.presenter.OrderPresenter;
import com.pelredor.car.expressside.presenter.QueryInforByShopIdPresenter;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.params.ButtonParams;
import com.netease.nim.uikit.api.NimUIKit;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Acts as the view for both the order presenter and the shop-by-ID presenter, but only the
 * user-info and merchant-info callbacks change the screen.
 */
public class OrderDetailsActivity extends BaseActivity implements OrderContract.View, QueryInforByShopIdContract.View {
    @BindView(R.id.message_button)
    ImageView messageButton;
    @BindView(R.id.mToolBar)
    Toolbar mToolBar;
    @BindView(R.id.mTitle)
    AppCompatTextView mTitle;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.nick_name)
    TextView nickName;
    @BindView(R.id.service_type)
    TextView serviceType;
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.order_type)
    TextView orderType;
    @BindView(R.id.order_price)
    TextView orderPrice;
    @BindView(R.id.ondoor_price)
    TextView ondoorPrice;
    @BindView(R.id.night_price)
    TextView nightPrice;
    @BindView(R.id.express_price)
    TextView expressPrice;
    @BindView(R.id.start_address)
    TextView startAddress;
    @BindView(R.id.end_address)
    TextView endAddress;
    @BindView(R.id.peisong_address)
    TextView peisongAddress;
    @BindView(R.id.get_goods_address)
    TextView getGoodsAddress;

    @BindView(R.id.send_layout)
    LinearLayout sendLayout;
    @BindView(R.id.ondoor_layout)
    RelativeLayout ondoorLayout;
    @BindView(R.id.night_layout)
    RelativeLayout nightLayout;
    @BindView(R.id.express_layout)
    RelativeLayout expressLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.start_image)
    ImageView startImage;
    @BindView(R.id.end_image)
    ImageView endImage;
    @BindView(R.id.ptks_Layout)
    LinearLayout ptksLayout;
    @BindView(R.id.ptks_content)
    TextView ptksContent;
    @BindView(R.id.all_count)
    TextView allCount;
    @BindView(R.id.content)
    TextView content;//订单备注
    //收货人信息 ----start
    @BindView(R.id.received_infor_layout)
    LinearLayout receivedInforLayout;//收货人信息模块
    @BindView(R.id.received_person_name)
    TextView receivedPersonName;
    @BindView(R.id.received_person_mobile)
    TextView receivedPersonMobile;
    //-----end

    CommodityAdapter mAdapter;
    /**
     * Holds the launching Intent's action, which decides whether mData or DetailsData is filled in
     * initViews; the other stays null.
     */
    String action;
    /**
     * Created and attached in initDatas and detached in onDestroy; initViews uses it to query the
     * originating user.
     */
    OrderContract.Presenter mPresenter;
    /**
     * Filled only on the completed-order path, from the "orderDetailsModel" extra.
     */
    OrderListModel.RecordsBean mData;
    /**
     * Filled only on the order-click path, from the "orderDetailsMap" extra.
     */
    OrderDetailsModel DetailsData;
    /**
     * Used only for errand orders that carry an order process key, to look up the merchant by the
     * order's originId.
     */
    QueryInforByShopIdContract.Presenter shopInforPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Both presenters must be created and attached before initViews runs, because initViews can
     * start queries on either one straight away.
     */
    @Override
    protected void initDatas() {
        initToolBar("订单详情", true);
        mPresenter = new OrderPresenter();
        mPresenter.takeView(this);
        shopInforPresenter = new QueryInforByShopIdPresenter();
        shopInforPresenter.takeView(this);
    }

    /**
     * The two action branches mirror each other. Each does type 3, then type 2, then the three fee
     * rows. The order-click branch also sets a live status, and in the express case it also
     * queries the originating user.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void initViews() {
        // Any action other than the two checked below leaves every view as the layout defines it.
        Intent intent = getIntent();
        action = intent.getAction();
        // Amounts are stored as whole hundredths, divided by 100 and formatted with at least one
        // integer digit and exactly two decimals: 1250 becomes "12.50" and 5 becomes "0.05".
        DecimalFormat df = new DecimalFormat("######0.00");
        // Completed-order path: the status label is always fixed to the completed text, whatever
        // the record holds.
        if (action.equals("lookCompleteOrderDetails")) {//已完成订单列表点击查看详情
            mData = (OrderListModel.RecordsBean) intent.getSerializableExtra("orderDetailsModel");
            // Express order: the processExtension JSON holds an express sub-object (recipient
            // name, mobile, address) and the list of goods, so the errand note and remark views
            // are hidden.
            if (mData.getType() == 3) {//快递
                ptksLayout.setVisibility(View.GONE);
                content.setVisibility(View.GONE);
                // Parsed once, then read for the address, the recipient and the goods list below;
                // each read goes through getExpressProcessExtension().
                OrderListItemModel data = new Gson().fromJson(mData.getProcessExtension(), OrderListItemModel.class);
                //上门取货地址
                if (!TextUtils.isEmpty(mData.getAddress())) {
                    // Visibility is set both ways here, so the pickup line shows only when the
                    // order has an address.
                    getGoodsAddress.setVisibility(View.VISIBLE);
                    // String.replace removes every occurrence of App.adde from the address before
                    // it is shown.
                    getGoodsAddress.setText("取货地址：" + mData.getAddress().replace(App.adde, ""));
                } else {
                    getGoodsAddress.setVisibility(View.GONE);
                }
                //配送地址
                if (!TextUtils.isEmpty(data.getExpressProcessExtension().getToAddress())) {
                    peisongAddress.setVisibility(View.VISIBLE);
                    // The delivery address strips App.addr, not the App.adde used for the pickup
                    // address; the same pairing holds in the errand branch.
                    peisongAddress.setText("配送地址：" + data.getExpressProcessExtension().getToAddress().replace(App.addr, ""));
                } else {
                    peisongAddress.setVisibility(View.GONE);
                }
                //收货人昵称
                if (!TextUtils.isEmpty(data.getExpressProcessExtension().getToName())) {
                    // Recipient rows are only ever hidden in this method, so when a value is
                    // present they rely on the layout's own visibility.
                    receivedPersonName.setText("收货人昵称：" + data.getExpressProcessExtension().getToName());
                } else {
                    receivedPersonName.setVisibility(View.GONE);
                }
                //收货人电话
                if (!TextUtils.isEmpty(data.getExpressProcessExtension().getToMobile())) {
                    receivedPersonMobile.setText("收货人电话：" + data.getExpressProcessExtension().getToMobile());
                    // The lambda keeps a reference to the parsed data, so the tap dials the number
                    // shown at bind time.
                    receivedPersonMobile.setOnClickListener(v -> callPhoneMethord(data.getExpressProcessExtension().getToMobile()));
                } else {
                    receivedPersonMobile.setVisibility(View.GONE);
                }


                //----------------------------------------------------------------
                LinearLayoutManager manager = new LinearLayoutManager(this);
                // The list of goods gets a fresh vertical layout manager and adapter each time
                // this runs.
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(manager);
                mAdapter = new CommodityAdapter();
                recyclerView.setAdapter(mAdapter);
                // Goods are added in the order they appear in the JSON, and the total below counts
                // list entries: three entries show a total of 3 items.
                mAdapter.addData(data.getItemGoods());
                allCount.setText("总计 " + String.valueOf(data.getItemGoods().size()) + "件");
                //----------------------------------------------------------------------
                orderNumber.setText("订单号：" + mData.getId());
                serviceType.setText(mData.getTypeName());
                createTime.setText(mData.getCreateTime());
                orderType.setText("已完成");
                // The express total sums express, on-door and night fees, leaving out
                // currentAmount. Example: 500 + 300 + 0 = 800 shows "¥ 8.00".
                int pricelAll = mData.getExpressAmount() + mData.getOnDoorAmount() + mData.getNightAmount();
                // When the total is zero the price view keeps its layout text, unlike the errand
                // branch, which writes an explicit zero.
                if (pricelAll != 0) {
                    String pricels = df.format((double) pricelAll / 100);
                    orderPrice.setText("¥ " + pricels);
                }

            }

            // Errand order: the goods-sending block is hidden and the errand note block is shown
            // instead; the JSON is read as a flat OrderListTypeExpressModel.
            if (mData.getType() == 2) {//跑腿
                sendLayout.setVisibility(View.GONE);
                ptksLayout.setVisibility(View.VISIBLE);
                OrderListTypeExpressModel data = new Gson().fromJson(mData.getProcessExtension(), OrderListTypeExpressModel.class);
                // An empty order process key marks the function errand. Its content is shown as
                // plain remark text, and the originator is looked up as a user with type 1.
                if (TextUtils.isEmpty(data.getOrderProcessKey())) {//功能跑腿
                    // Content is concatenated as it is, so a missing content value is turned into
                    // text by the string concatenation.
                    ptksContent.setText("备注：" + data.getContent());//备注
                    //发起人的信息
                    if (!TextUtils.isEmpty(mData.getOriginId()))
                        mPresenter.queryUserInforById(mData.getOriginId(), 1);//查询用户信息
                    //收货人昵称
                    if (!TextUtils.isEmpty(data.getToName())) {
                        receivedPersonName.setText("收货人昵称：" + data.getToName());
                    } else {
                        receivedPersonName.setVisibility(View.GONE);
                    }
                    //收货人电话
                    if (!TextUtils.isEmpty(data.getToMobile())) {
                        receivedPersonMobile.setText("收货人电话：" + data.getToMobile());
                        receivedPersonMobile.setOnClickListener(v -> callPhoneMethord(data.getToMobile()));
                    } else {
                        receivedPersonMobile.setVisibility(View.GONE);
                    }
                } else {//商圈跑腿
                    // The business-district errand makes the recipient block visible and asks for
                    // the originating merchant, whose name and logo arrive later in
                    // queryInforByMerchantIdSuccess.
                    receivedInforLayout.setVisibility(View.VISIBLE);
                    shopInforPresenter.queryInforByMerchantId(mData.getOriginId());
                    //收货人昵称
                    if (!TextUtils.isEmpty(data.getToName())) {
                        receivedPersonName.setText("收货人昵称：" + data.getToName());
                    } else {
                        receivedPersonName.setVisibility(View.GONE);
                    }
                    //收货人电话
                    if (!TextUtils.isEmpty(data.getToMobile())) {
                        receivedPersonMobile.setText("收货人电话：" + data.getToMobile());
                        receivedPersonMobile.setOnClickListener(v -> callPhoneMethord(data.getToMobile()));
                    } else {
                        receivedPersonMobile.setVisibility(View.GONE);
                    }

                    //商品
                    if (!TextUtils.isEmpty(data.getContent())) {
                        // Here content is itself a JSON array of NewOrderContentJson, and a
                        // TypeToken is needed so Gson builds a typed List rather than raw maps.
                        Type listType = new TypeToken<List<NewOrderContentJson>>() {
                        }.getType();
                        List<NewOrderContentJson> newOrderContentJson = new Gson().fromJson(data.getContent(), listType);
                        // A null list (for example from the JSON literal null) leaves the note
                        // text as it was; an empty list shows the empty placeholder.
                        if (newOrderContentJson != null) {
                            if (newOrderContentJson.size() != 0) {
                                // Several goods are joined by the "、" separator, and one good is
                                // shown on its own; both add the item count.
                                if (newOrderContentJson.size() > 1) {
                                    StringBuilder result = new StringBuilder();
                                    for (int i = 0; i < newOrderContentJson.size(); i++) {
                                        // The separator goes before each name except when nothing
                                        // has been appended yet: names A, B, C give "A、B、C
                                        // 共3件商品".
                                        if (result.length() > 0) {
                                            result.append("、");
                                        }
                                        result.append(newOrderContentJson.get(i).getCommodityName());
                                    }
                                    ptksContent.setText("备注 : " + result + "  共" + newOrderContentJson.size() + "件商品");
                                } else {
                                    // A single entry skips the loop and always reports a count of
                                    // 1.
                                    ptksContent.setText("备注 : " + newOrderContentJson.get(0).getCommodityName() + "  共1件商品");
                                }
                            } else {
                                // This placeholder covers the parsed empty list; the else below
                                // covers empty content text.
                                ptksContent.setText("备注 : " + "空空如也~");
                            }

                        }
                    } else {
                        ptksContent.setText("备注 : " + "空空如也~");
                    }
                }
                // The start address comes from the order and the end address from the extension
                // JSON; both are stripped the same way as the express addresses.
                startAddress.setText(mData.getAddress().replace(App.adde, ""));
                endAddress.setText(data.getToAddress().replace(App.addr, ""));


                orderNumber.setText("订单号：" + mData.getId());
                serviceType.setText(mData.getTypeName());
                createTime.setText(mData.getCreateTime());
                orderType.setText("已完成");
                // The errand total also adds currentAmount. Example: 1000 + 0 + 200 + 0 = 1200
                // shows "¥ 12.00".
                int pricelAll = mData.getCurrentAmount() + mData.getExpressAmount() + mData.getNightAmount() + mData.getOnDoorAmount();
                if (pricelAll != 0) {
                    String pricels = df.format((double) pricelAll / 100);
                    orderPrice.setText("¥ " + pricels);
                } else {
                    // A zero total writes this literal text, which has no decimals and a trailing
                    // space, instead of the formatted "0.00".
                    orderPrice.setText("¥ 0 ");
                }

            }
            // The three fee rows below run for every order type on this path. Each row shows its
            // formatted fee, or hides its whole layout when the fee is zero.
            if (mData.getOnDoorAmount() != 0) {
                String onDoorText = df.format((double) mData.getOnDoorAmount() / 100);
                ondoorPrice.setText("¥ " + onDoorText);
            } else {
                ondoorLayout.setVisibility(View.GONE);
            }
            if (mData.getNightAmount() != 0) {
                String nightText = df.format((double) mData.getNightAmount() / 100);
                nightPrice.setText("¥ " + nightText);
            } else {
                nightLayout.setVisibility(View.GONE);
            }
            if (mData.getExpressAmount() != 0) {
                String expressText = df.format((double) mData.getExpressAmount() / 100);
                expressPrice.setText("¥ " + expressText);
            } else {
                expressLayout.setVisibility(View.GONE);
            }

        } else if (action.equals("orderDetailsClick")) {//点击跳转订单详情
            // Order-click path: the same fields as above, but read from OrderDetailsModel, and the
            // status comes from orderStatus and workerId.
            DetailsData = (OrderDetailsModel) intent.getSerializableExtra("orderDetailsMap");
            // Unlike the completed-order express branch, this one also fetches the originating
            // user for the avatar and name.
            if (DetailsData.getType() == 3) {//快递
                ptksLayout.setVisibility(View.GONE);
                content.setVisibility(View.GONE);
                // Same JSON shape as the completed-order express branch: an express sub-object
                // plus the goods list.
                OrderListItemModel data = new Gson().fromJson(DetailsData.getProcessExtension(), OrderListItemModel.class);
                if (!TextUtils.isEmpty(DetailsData.getOriginId()))
                    mPresenter.queryUserInforById(DetailsData.getOriginId(), 1);//查询用户信息
                //上门取货地址
                if (!TextUtils.isEmpty(DetailsData.getAddress())) {
                    getGoodsAddress.setVisibility(View.VISIBLE);
                    getGoodsAddress.setText("取货地址：" + DetailsData.getAddress().replace(App.adde, ""));
                } else {
                    getGoodsAddress.setVisibility(View.GONE);
                }
                //配送地址
                if (!TextUtils.isEmpty(data.getExpressProcessExtension().getToAddress())) {
                    peisongAddress.setVisibility(View.VISIBLE);
                    peisongAddress.setText("配送地址：" + data.getExpressProcessExtension().getToAddress().replace(App.addr, ""));
                } else {
                    peisongAddress.setVisibility(View.GONE);
                }
                //收货人昵称
                if (!TextUtils.isEmpty(data.getExpressProcessExtension().getToName())) {
                    receivedPersonName.setText("收货人昵称：" + data.getExpressProcessExtension().getToName());
                } else {
                    receivedPersonName.setVisibility(View.GONE);
                }
                //收货人电话
                if (!TextUtils.isEmpty(data.getExpressProcessExtension().getToMobile())) {
                    receivedPersonMobile.setText("收货人电话：" + data.getExpressProcessExtension().getToMobile());
                    receivedPersonMobile.setOnClickListener(v -> callPhoneMethord(data.getExpressProcessExtension().getToMobile()));
                } else {
                    receivedPersonMobile.setVisibility(View.GONE);
                }

                //----------------------------------------------------------------
                LinearLayoutManager manager = new LinearLayoutManager(this);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(manager);
                mAdapter = new CommodityAdapter();
                recyclerView.setAdapter(mAdapter);
                mAdapter.addData(data.getItemGoods());
                allCount.setText("总计 " + String.valueOf(data.getItemGoods().size()) + "件");
                //----------------------------------------------------------------------
                orderNumber.setText("订单号：" + DetailsData.getId());
                serviceType.setText(DetailsData.getTypeName());
                createTime.setText(DetailsData.getCreateTime());
                // Status rule: orderStatus 0 shows cancelled; any other value shows in progress
                // when a worker ID is set and awaiting acceptance when it is empty.
                if (DetailsData.getOrderStatus() == 0) {
                    orderType.setText("已取消");
                } else {
                    if (!TextUtils.isEmpty(DetailsData.getWorkerId())) {
                        //进行中
                        orderType.setText("进行中");
                    } else {
                        //待接单
                        orderType.setText("待接单");
                    }
                }


                // Same three-fee express sum as above. A zero total leaves the price text
                // untouched.
                int pricelAll = DetailsData.getExpressAmount() + DetailsData.getOnDoorAmount() + DetailsData.getNightAmount();
                if (pricelAll != 0) {
                    String pricels = df.format((double) pricelAll / 100);
                    orderPrice.setText("¥ " + pricels);
                }
            }

            // Errand handling matches the completed-order errand branch, except for the status
            // label below.
            if (DetailsData.getType() == 2) {//跑腿
                sendLayout.setVisibility(View.GONE);
                ptksLayout.setVisibility(View.VISIBLE);
                OrderListTypeExpressModel data = new Gson().fromJson(DetailsData.getProcessExtension(), OrderListTypeExpressModel.class);
                if (TextUtils.isEmpty(data.getOrderProcessKey())) {//功能跑腿
                    // Function errand: content is plain remark text and the originator is a user,
                    // queried with type 1.
                    ptksContent.setText("备注：" + data.getContent());//备注
                    //发起人的信息
                    if (!TextUtils.isEmpty(DetailsData.getOriginId()))
                        mPresenter.queryUserInforById(DetailsData.getOriginId(), 1);//查询用户信息
                    //收货人昵称
                    if (!TextUtils.isEmpty(data.getToName())) {
                        receivedPersonName.setText("收货人昵称：" + data.getToName());
                    } else {
                        receivedPersonName.setVisibility(View.GONE);
                    }
                    //收货人电话
                    if (!TextUtils.isEmpty(data.getToMobile())) {
                        receivedPersonMobile.setText("收货人电话：" + data.getToMobile());
                        receivedPersonMobile.setOnClickListener(v -> callPhoneMethord(data.getToMobile()));
                    } else {
                        receivedPersonMobile.setVisibility(View.GONE);
                    }
                } else {//商圈跑腿
                    receivedInforLayout.setVisibility(View.VISIBLE);
                    // The merchant lookup passes originId even when it is empty; only the user
                    // lookups check it first.
                    shopInforPresenter.queryInforByMerchantId(DetailsData.getOriginId());
                    //收货人昵称
                    if (!TextUtils.isEmpty(data.getToName())) {
                        receivedPersonName.setText("收货人昵称：" + data.getToName());
                    } else {
                        receivedPersonName.setVisibility(View.GONE);
                    }
                    //收货人电话
                    if (!TextUtils.isEmpty(data.getToMobile())) {
                        receivedPersonMobile.setText("收货人电话：" + data.getToMobile());
                        receivedPersonMobile.setOnClickListener(v -> callPhoneMethord(data.getToMobile()));
                    } else {
                        receivedPersonMobile.setVisibility(View.GONE);
                    }

                    //商品
                    if (!TextUtils.isEmpty(data.getContent())) {
                        Type listType = new TypeToken<List<NewOrderContentJson>>() {
                        }.getType();
                        // Content is parsed as a typed list of commodities, exactly as in the
                        // completed-order path.
                        List<NewOrderContentJson> newOrderContentJson = new Gson().fromJson(data.getContent(), listType);
                        if (newOrderContentJson != null) {
                            if (newOrderContentJson.size() != 0) {
                                if (newOrderContentJson.size() > 1) {
                                    StringBuilder result = new StringBuilder();
                                    for (int i = 0; i < newOrderContentJson.size(); i++) {
                                        if (result.length() > 0) {
                                            result.append("、");
                                        }
                                        result.append(newOrderContentJson.get(i).getCommodityName());
                                    }
                                    ptksContent.setText("备注 : " + result + "  共" + newOrderContentJson.size() + "件商品");
                                } else {
                                    ptksContent.setText("备注 : " + newOrderContentJson.get(0).getCommodityName() + "  共1件商品");
                                }
                            } else {
                                ptksContent.setText("备注 : " + "空空如也~");
                            }

                        }
                    } else {
                        ptksContent.setText("备注 : " + "空空如也~");
                    }
                }

                // Both errand addresses are stripped of their markers before display, as in the
                // completed-order path.
                startAddress.setText(DetailsData.getAddress().replace(App.adde, ""));
                endAddress.setText(data.getToAddress().replace(App.addr, ""));

                // Header fields are set after the addresses, and the status label uses the same
                // cancelled, in-progress and awaiting rules as the express branch.
                orderNumber.setText("订单号：" + DetailsData.getId());
                serviceType.setText(DetailsData.getTypeName());
                createTime.setText(DetailsData.getCreateTime());
                if (DetailsData.getOrderStatus() == 0) {
                    orderType.setText("已取消");
                } else {
                    if (!TextUtils.isEmpty(DetailsData.getWorkerId())) {
                        //进行中
                        orderType.setText("进行中");
                    } else {
                        //待接单
                        orderType.setText("待接单");
                    }
                }

                // Four-fee errand total. A zero result writes the literal zero text rather than
                // leaving the view as it was.
                int pricelAll = DetailsData.getCurrentAmount() + DetailsData.getOnDoorAmount() + DetailsData.getNightAmount() + DetailsData.getExpressAmount();
                if (pricelAll != 0) {
                    String pricels = df.format((double) pricelAll / 100);
                    orderPrice.setText("¥ " + pricels);
                } else {
                    orderPrice.setText("¥ 0 ");
                }

            }
            // Fee rows for the order-click path follow the same show-or-hide rule, using
            // DetailsData's amounts.
            if (DetailsData.getOnDoorAmount() != 0) {
                String onDoorText = df.format((double) DetailsData.getOnDoorAmount() / 100);
                ondoorPrice.setText("¥ " + onDoorText);
            } else {
                ondoorLayout.setVisibility(View.GONE);
            }
            if (DetailsData.getNightAmount() != 0) {
                String nightText = df.format((double) DetailsData.getNightAmount() / 100);
                nightPrice.setText("¥ " + nightText);
            } else {
                nightLayout.setVisibility(View.GONE);
            }
            if (DetailsData.getExpressAmount() != 0) {
                String expressText = df.format((double) DetailsData.getExpressAmount() / 100);
                expressPrice.setText("¥ " + expressText);
            } else {
                expressLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 拨打电话
     */
    private void callPhoneMethord(String phone) {
        // Builds a confirm dialog that cannot be dismissed by touching outside or by back, and
        // shows only the number. Cancel closes it with no listener, and the positive button starts
        // dialing.
        new CircleDialog.Builder(this)
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setText(phone)
                .setTextColor(getResources().getColor(R.color.black_text_color2))
                .setWidth(0.6f)
                .setNegative("取消", null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textColor = ContextCompat.getColor(OrderDetailsActivity.this, R.color.gray);
                    }
                })
                .configPositive(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textColor = ContextCompat.getColor(OrderDetailsActivity.this, R.color.reminder_color);
                    }
                })
                .setPositive("拨打", v -> {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself, so no call permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // The "tel:" scheme is what makes the dialer treat the data as a phone number.
                    Uri data = Uri.parse("tel:" + phone);
                    intent.setData(data);
                    startActivity(intent);
                })
                .show();
    }

    //查询用户信息回调
    @Override
    public void queryUserInforByIdSuccess(OrderUserInforModel model, int type) {
        // Filled from the user lookup started in initViews. Avatar and nickname are replaced only
        // when non-empty, so blank fields keep whatever the views already show.
        if (!TextUtils.isEmpty(model.getAvatar()))
            ImageLoader.loadImage(this, model.getAvatar(), avatar);
        if (!TextUtils.isEmpty(model.getNickname())) {
            nickName.setText(model.getNickname());
        }
        // The message button does nothing until a lookup succeeds. It then opens a chat with the
        // user ID joined to the "_2" suffix.
        messageButton.setOnClickListener(v -> {
            NimUIKit.startP2PSession(this, (model.getId() + "_2"));
        });
    }

    @Override
    public void queryInforByMerchantIdSuccess(ShopInforModel model) {
        // A null merchant result changes nothing, and the message button stays unbound.
        if (model != null) {
            if (!TextUtils.isEmpty(model.getMerchantName()))
                nickName.setText(model.getMerchantName());
            if (!TextUtils.isEmpty(model.getMerchantLogo()))
                ImageLoader.loadImage(this, model.getMerchantLogo(), avatar);
            messageButton.setOnClickListener(v -> {
                // Merchant chats use the owner ID with a "_3" suffix, not the "_2" suffix used for
                // users, so the two lookups reach different session IDs.
                NimUIKit.startP2PSession(this, (model.getOwnerId() + "_3"));
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches this activity from both presenters attached in initDatas.
        super.onDestroy();
        mPresenter.dropView();
        shopInforPresenter.dropView();
    }

    /**
     * The remaining contract callbacks have empty bodies, so their results do not change this
     * screen.
     */
    @Override
    public void getOrderListSuccess(OrderListModel model) {

    }

    @Override
    public void queryWorkerLocationSuccess(WorkerLocationModel model) {

    }

    @Override
    public void getMerchantInforSuccess(MerchantInforModel merchantInforModel) {

    }

    @Override
    public void lookOrderDetailsSuccess(OrderDetailsModel model) {

    }

    @Override
    public void updateAddressSuccess(SingleMessage message) {

    }

    @Override
    protected int getLayoutId() {
        // Supplies the layout that the BindView fields above are bound against.
        return R.layout.activity_order_details;
    }
}
