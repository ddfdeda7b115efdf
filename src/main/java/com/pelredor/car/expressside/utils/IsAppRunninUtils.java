/*
 * Reports whether this app's process is at foreground importance by finding the running process
 * whose name equals the package name.
 */
package com.pelredor.car.expressside.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class IsAppRunninUtils {

    /**
     * 本应用进程是否在前台
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        // A missing ActivityManager or process list counts as not in the foreground.
        if (list == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo p : list) {
            // Only a process named exactly like the package matches, so processes with a ":suffix"
            // name are skipped.
            if (p.processName.equals(context.getPackageName())) {
                // Visible, service and lower importance levels all answer false.
                return p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
