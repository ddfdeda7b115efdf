/*
 * Application subclass that holds process-wide login, location and IM state in static fields. At
 * startup it wires the IM UI kit, activity tracking and new-order notifications, and appExit
 * closes every tracked screen.
 */
package com.pelredor.car.expressside;

import android.content.Context;

import com.pelredor.car.expressside.base.BaseApplication;
import com.pelredor.car.expressside.model.LocationDataModel;
import com.pelredor.car.expressside.model.MobileLoginModel;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.LinkAction;
import com.netease.nim.uikit.business.session.actions.LinkAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderWeb;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;

import java.util.ArrayList;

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
        // 网易云信：单聊会话加入图文链接按钮，图文链接消息用卡片显示
        NimUIKit.init(this);
        SessionCustomization p2p = new SessionCustomization();
        p2p.actions = new ArrayList<>();
        p2p.actions.add(new LinkAction());
        NimUIKit.setCommonP2PSessionCustomization(p2p);
        NimUIKit.registerMsgItemViewHolder(LinkAttachment.class, MsgViewHolderWeb.class);
        // Registered at startup so ActivityController sees every activity created afterwards,
        // which NewOrderObserver relies on to find the foreground screen.
        registerActivityLifecycleCallbacks(new ActivityController());
        // Registering the shared instance sends every custom notification through
        // NewOrderObserver.onEvent for the rest of the process lifetime.
        MsgService.observeCustomNotification(NewOrderObserver.INSTANCE, true);
    }

    public static Context getContext() {
        // Returns the instance field inherited from BaseApplication.
        return instance;
    }

    /**
     * 关闭所有打开的页面
     */
    public static void appExit() {
        ActivityController.finishAll();
    }
}
