/*
 * Tracks every activity that has been created and not yet destroyed, plus the one most recently
 * resumed, through lifecycle callbacks registered once on the Application. The static state lets
 * any code find the foreground screen or close all screens.
 */
package com.pelredor.car.expressside;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的Activity和当前显示的Activity
 */
public class ActivityController implements Application.ActivityLifecycleCallbacks {

    private static final List<Activity> activities = new ArrayList<>();
    /**
     * Set on resume and cleared only when that same activity is destroyed, so a paused or stopped
     * activity stays current until another one resumes.
     */
    private static Activity currentActivity;

    public static FragmentActivity getCurrentActivity() {
        // Returns null when nothing is current or when the current activity is not a
        // FragmentActivity.
        return currentActivity instanceof FragmentActivity ? (FragmentActivity) currentActivity : null;
    }

    public static void finishAll() {
        // Loops over a copy so that removals from onActivityDestroyed cannot disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
