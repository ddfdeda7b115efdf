/*
 * Handles every IM custom notification by parsing its content as a new-order model. When the model
 * qualifies, it shows a grab-order dialog on the foreground screen and posts a high-importance
 * system notification; anything else becomes an RxBus "upDateOrderDetails" event.
 */
package com.pelredor.car.expressside;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.luck.picture.lib.rxbus2.RxBus;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.pelredor.car.expressside.dialog.GrabOrderDialogPopWindow;
import com.pelredor.car.expressside.evevt.MessageEvent;
import com.pelredor.car.expressside.model.NewOrderDialogModel;

/**
 * 云信自定义通知：带 processId、type 为 201/302 的是新订单（弹抢单框并发通知栏消息），其余为订单状态变化。
 */
public class NewOrderObserver implements Observer<CustomNotification> {

    /** 只注册这一个实例（重复注册时替换而不叠加） */
    public static final NewOrderObserver INSTANCE = new NewOrderObserver();
    private static final String CHANNEL = "newOrder";

    @Override
    public void onEvent(CustomNotification notification) {
        NewOrderDialogModel model;
        // A malformed payload is caught and handled like a non-order notification instead of
        // escaping the observer.
        try {
            model = new Gson().fromJson(notification.getContent(), NewOrderDialogModel.class);
        } catch (JsonParseException e) {
            model = null;
        }
        // Example: type "201" with a processId opens the dialog, while type "202", a missing
        // processId or an empty payload only posts the refresh event.
        if (model == null || model.getProcessId() == null || !("201".equals(model.getType()) || "302".equals(model.getType()))) {
            RxBus.getDefault().post(new MessageEvent("upDateOrderDetails"));
            return;
        }
        FragmentActivity activity = ActivityController.getCurrentActivity();
        // With no resumed FragmentActivity the dialog is skipped, but the notification still goes
        // out.
        if (activity != null) {
            // commitAllowingStateLoss lets the dialog be added even after the activity has saved
            // its state.
            activity.getSupportFragmentManager().beginTransaction()
                    .add(GrabOrderDialogPopWindow.getInstance(model), "grabOrder").commitAllowingStateLoss();
        }
        Context context = App.getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists keeps the existing one, so this can run for
            // every notification; older systems need no channel.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "新订单", NotificationManager.IMPORTANCE_HIGH));
        }
        Intent click = new Intent(context, NotificationReceiver.class).setAction("notification_clicked_message");
        // The id comes from processId.hashCode, so a repeat for the same process replaces its
        // notification instead of adding another.
        manager.notify(model.getProcessId().hashCode(), new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.mipmap.kuaisongyuan)
                .setContentTitle("新订单：" + model.getRepProcessName())
                .setContentText(model.getStartAddress().replace(App.adde, ""))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, 0, click, PendingIntent.FLAG_UPDATE_CURRENT))
                .build());
    }
}
