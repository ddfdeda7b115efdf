/*
 * Handles the notification_clicked_message broadcast by opening a screen that depends on whether
 * the app is in the foreground: MainActivity when it is, otherwise StartPageActivity with a
 * "tuisong" extra. For any other action, or a null action, only the log line is written.
 */
package com.pelredor.car.expressside;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelredor.car.expressside.activity.StartPageActivity;
import com.pelredor.car.expressside.utils.IsAppRunninUtils;
import com.pelredor.car.expressside.utils.LogUtils;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        //获取接收到的Action
        String action = intent.getAction();
        if(IsAppRunninUtils.isAppForeground(context)){
//            应用处于前台状态
            LogUtils.e("指定包名的程序正在运行中------------------------------------");

//                        正在运行点击通知消息，进入主页面
            if (action != null && action.equals("notification_clicked_message")) {
                Intent intentActivity = new Intent(context, com.pelredor.car.expressside.MainActivity.class);
                // A receiver's context has no activity task of its own, so starting an activity
                // from it needs FLAG_ACTIVITY_NEW_TASK. The same holds for the second branch.
                intentActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intentActivity);
            }
        }else {
            LogUtils.e("指定包名的程序未运行------------------------------------");
//                        应用未运行，点击通知消息，进入应用启动页面
            if (action != null && action.equals("notification_clicked_message")) {
                // In this branch only, the extra is added, so StartPageActivity can tell a
                // notification launch apart from a normal start.
                Intent intentActivity = new Intent(context, StartPageActivity.class);
                intentActivity.putExtra("tuisong","tuisong");
                intentActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intentActivity);

            }
        }
    }
}
