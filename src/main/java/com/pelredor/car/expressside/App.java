package com.pelredor.car.expressside;

import android.content.Context;

import com.pelredor.car.expressside.base.BaseApplication;
import com.pelredor.car.expressside.model.LocationDataModel;
import com.pelredor.car.expressside.model.MobileLoginModel;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;

/**
 * 应用入口：全局登录信息、定位信息和Activity管理
 */
public class App extends BaseApplication {

    public static MobileLoginModel mobileLoginModel;
    public static LocationDataModel locationDataModel;
    public static LoginInfo imLoginInfo;
    /** 推送设备号，推送SDK未接入时为空 */
    public static String devicetoken;
    /** 后台在地址中加入的标记文字，显示时去掉 */
    public static String addr = "『";
    public static String adde = "』";

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityController());
        MsgService.observeCustomNotification(NewOrderObserver.INSTANCE, true);
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * 关闭所有打开的页面
     */
    public static void appExit() {
        ActivityController.finishAll();
    }
}
