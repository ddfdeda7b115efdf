/*
 * Declares Retrofit service interfaces grouped by area: login, orders, wallet, work shifts,
 * courier applications, goods pickup, errands, comments, help and statistics. Each method returns
 * an RxJava Flowable of the parsed response. Relative paths resolve against the Retrofit base URL,
 * while the comment and help methods take a full @Url built from the constants here. All four URL
 * constants hold the same value, read once from the api.base system property when the class loads.
 */
package com.pelredor.car.expressside;

import com.pelredor.car.expressside.model.ApplyDeliverymanDetailsModel;
import com.pelredor.car.expressside.model.ApplyDeliverymanModel;
import com.pelredor.car.expressside.model.CarListModel;
import com.pelredor.car.expressside.model.CodeMsgDataModel;
import com.pelredor.car.expressside.model.ExpressCommentsModel;
import com.pelredor.car.expressside.model.GetWalletListModel;
import com.pelredor.car.expressside.model.GoodsTypeModel;
import com.pelredor.car.expressside.model.HelpModel;
import com.pelredor.car.expressside.model.MerchantInforModel;
import com.pelredor.car.expressside.model.MobileLoginModel;
import com.pelredor.car.expressside.model.OrderDetailsModel;
import com.pelredor.car.expressside.model.OrderListModel;
import com.pelredor.car.expressside.model.OrderTrackModel;
import com.pelredor.car.expressside.model.OrderUserInforModel;
import com.pelredor.car.expressside.model.ShopInforModel;
import com.pelredor.car.expressside.model.SingleMessage;
import com.pelredor.car.expressside.model.StringModel;
import com.pelredor.car.expressside.model.WalletBagModel;
import com.pelredor.car.expressside.model.WalletRecordingModel;
import com.pelredor.car.expressside.model.WithdrawModel;
import com.pelredor.car.expressside.model.WorkStatusModel;
import com.pelredor.car.expressside.model.WorkerLocationModel;
import com.pelredor.car.expressside.param.AccountLoginParam;
import com.pelredor.car.expressside.param.ArrivedAddressParam;
import com.pelredor.car.expressside.param.AuthcodeParam;
import com.pelredor.car.expressside.param.BeginWorkParam;
import com.pelredor.car.expressside.param.ChangePasswordParam;
import com.pelredor.car.expressside.param.CourierArrivedParam;
import com.pelredor.car.expressside.param.CourierChangeAmountParam;
import com.pelredor.car.expressside.param.CourierGetGoodsParam;
import com.pelredor.car.expressside.param.CourierLootParam;
import com.pelredor.car.expressside.param.MobileLoginParam;
import com.pelredor.car.expressside.param.ReplyUserParam;
import com.pelredor.car.expressside.param.SetTransactionPswdParam;
import com.pelredor.car.expressside.param.UserWorkParam;

import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 后台地址和全部接口。地址都来自系统属性 api.base。
 */
public class Apis {
    /**
     * System.getProperty returns the local default when api.base is unset. Changing the property
     * after Apis has loaded has no effect, because the value is fixed at class initialization.
     */
    public static final String BASE_URL = System.getProperty("api.base", "http://127.0.0.1:8080/");
    /** 帮助内容 */
    public static final String BASE_URL_FOUR = BASE_URL;
    /** 评论回复 */
    public static final String COMMENT_URL = BASE_URL;
    /** 评论列表 */
    public static final String SHOP_URL = BASE_URL;

    /**
     * Login endpoints. Both login calls return the same MobileLoginModel, while the auth-code and
     * password-change calls return only a SingleMessage.
     */
    public interface LoginService {
        @POST("api/v1/login/mobileLogin")
        Flowable<MobileLoginModel> mobileLogin(@Body MobileLoginParam param);

        @POST("api/v1/login/usernameLogin")
        Flowable<MobileLoginModel> usernameLogin(@Body AccountLoginParam param);

        @POST("api/v1/login/authCode")
        Flowable<SingleMessage> getAuthcode(@Body AuthcodeParam param);

        @POST("api/v1/login/changePassword")
        Flowable<SingleMessage> changePassword(@Body ChangePasswordParam param);
    }

    /**
     * Order endpoints, mostly GET queries keyed by order, user or merchant id.
     */
    public interface OrderService {
        /**
         * Pages the list for the courier's position: currentPage and length pick the page and
         * status picks the list. Retrofit puts all five values on the query string, e.g.
         * ?longitude=120.1&latitude=30.2&currentPage=1&length=10&status=1.
         */
        @GET("api/v1/order/list")
        Flowable<OrderListModel> getOrderList(@Query("longitude") double longitude, @Query("latitude") double latitude,
                                              @Query("currentPage") int currentPage, @Query("length") int length,
                                              @Query("status") int status);

        @GET("api/v1/order/details")
        Flowable<OrderDetailsModel> lookOrderDetails(@Query("orderId") String orderId);

        @GET("api/v1/user/info")
        Flowable<OrderUserInforModel> queryUserInforById(@Query("userId") String userId);

        /** 上报快递员当前位置 */
        @POST("api/v1/worker/updateAddress")
        Flowable<SingleMessage> updateAddress(@Body WorkStatusModel model);

        @GET("api/v1/worker/location")
        Flowable<WorkerLocationModel> queryWorkerLocation(@Query("appId") int appId, @Query("workerId") String workerId);

        @GET("api/v1/merchant/info")
        Flowable<MerchantInforModel> getMerchantInfor(@Query("merchantId") String merchantId);

        /**
         * The body is a JSON array, parsed straight into a list of track entries.
         */
        @GET("api/v1/order/track")
        Flowable<List<OrderTrackModel>> orderTrack(@Query("orderId") String orderId);
    }

    /**
     * Wallet endpoints: paged records, balance, withdrawal, and setting and checking the
     * transaction password.
     */
    public interface WalletService {
        @GET("api/v1/wallet/records")
        Flowable<WalletRecordingModel> getWalletRecording(@Query("currentPage") int currentPage, @Query("length") int length);

        @GET("api/v1/wallet/balance")
        Flowable<WalletBagModel> getWalletMoney();

        @POST("api/v1/wallet/withdraw")
        Flowable<SingleMessage> userWalletWithdraw(@Body WithdrawModel model);

        /** msg 为 "false" 表示尚未设置交易密码 */
        @GET("api/v1/wallet/checkPassword")
        Flowable<SingleMessage> checkTransactionPswd();

        @POST("api/v1/wallet/setPassword")
        Flowable<SingleMessage> setTransactionPswd(@Body SetTransactionPswdParam param);
    }

    /**
     * Work shift endpoints. MainActivity calls whetherWork again after beginWork or finishWork
     * succeeds, to refresh the shift label.
     */
    public interface WorkService {
        @GET("api/v1/work/status")
        Flowable<WorkStatusModel> whetherWork();

        @POST("api/v1/work/begin")
        Flowable<SingleMessage> beginWork(@Body BeginWorkParam param);

        /**
         * MainActivity sends the id taken from the last WorkStatusModel it received.
         */
        @POST("api/v1/work/finish")
        Flowable<SingleMessage> finishWork(@Body UserWorkParam param);
    }

    /**
     * Courier application endpoints. Submit and update post the same ApplyDeliverymanModel and
     * differ only in path.
     */
    public interface applyService {
        /**
         * Returns the car types as a JSON array of CarListModel.
         */
        @GET("api/v1/apply/carTypes")
        Flowable<List<CarListModel>> dataCode();

        @POST("api/v1/apply/submit")
        Flowable<StringModel> applyDeliveryman(@Body ApplyDeliverymanModel model);

        @POST("api/v1/apply/update")
        Flowable<StringModel> applyDeliverymanUpdate(@Body ApplyDeliverymanModel model);

        @GET("api/v1/apply/details")
        Flowable<ApplyDeliverymanDetailsModel> applyDeliverymanDetails();
    }

    /**
     * Goods order steps (pickUp, arrived and loot), each posted as a JSON body and answered with a
     * SingleMessage.
     */
    public interface buyCommodityService {
        @POST("api/v1/commodity/pickUp")
        Flowable<SingleMessage> courierGetCommoditys(@Body CourierGetGoodsParam param);

        @POST("api/v1/commodity/arrived")
        Flowable<SingleMessage> courierCommoditysArrived(@Body CourierArrivedParam param);

        @POST("api/v1/commodity/loot")
        Flowable<SingleMessage> courierLootCommoditys(@Body CourierLootParam param);
    }

    public interface classificationService {
        /**
         * typeCode goes on the query string, and Retrofit leaves out a null typeCode.
         */
        @GET("api/v1/dict/goodsType")
        Flowable<List<GoodsTypeModel>> getGoodsType(@Query("typeCode") String typeCode);
    }

    /**
     * Comment endpoints that take a full URL, so they are not tied to the Retrofit base URL.
     */
    public interface commentsService {
        /** url: SHOP_URL + "comment/v1/comment/cmScore/loadScoreBack"；appCode 放在请求头，分页等条件在 map 里 */
        @GET
        Flowable<ExpressCommentsModel> getExpressCommentsList(@Url String url, @Header("appCode") String appCode,
                                                              @QueryMap Map<String, String> map);

        /** url: COMMENT_URL + "api/v1/cmScoreCallback/reply" */
        @POST
        Flowable<CodeMsgDataModel> replyUserComment(@Url String url, @Body ReplyUserParam param);
    }

    /**
     * Help endpoint with a full URL. Retrofit drops any of the four query values that are null, so
     * a null page sends no page parameter.
     */
    public interface helpService {
        /** url: BASE_URL_FOUR + "api/v1/hpMain" */
        @GET
        Flowable<HelpModel> getHelp(@Url String url, @Query("page") Integer page, @Query("typeCode") String typeCode,
                                    @Query("mainTypeCode") String mainTypeCode, @Query("appCode") String appCode);
    }

    /**
     * Shop details looked up by merchant id.
     */
    public interface newCommodityService {
        @GET("api/v1/merchant/shop")
        Flowable<ShopInforModel> queryInforByMerchantId(@Query("merchantId") String merchantId);
    }

    /**
     * Errand order steps. loot and arrived reuse the same param types as the commodity service,
     * under different paths.
     */
    public interface runningErrandsService {
        @POST("api/v1/errand/loot")
        Flowable<SingleMessage> courierLoot(@Body CourierLootParam param);

        @POST("api/v1/errand/arrived")
        Flowable<SingleMessage> courierArrived(@Body CourierArrivedParam param);

        /**
         * Posts an amount change for an errand order as a JSON body.
         */
        @POST("api/v1/errand/changeAmount")
        Flowable<SingleMessage> courierChangeOrderAmount(@Body CourierChangeAmountParam param);

        @POST("api/v1/errand/arrivedAddress")
        Flowable<SingleMessage> arrivedAddress(@Body ArrivedAddressParam param);
    }

    /**
     * MainActivity shows the todayMoney and todayOrder values from this reply.
     */
    public interface statistical {
        /** 今日统计 */
        @GET("api/v1/statistics/today")
        Flowable<GetWalletListModel> getWalletList();
    }
}
