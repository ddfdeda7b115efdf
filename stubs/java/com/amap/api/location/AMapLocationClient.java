// Stand-in for the AMap location SDK (not on Maven Central): only the members this app calls.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Reports the newest last-known fix of Android's LocationManager (gps, network, passive) on the
 * main thread; errorCode 12 when there is none. Repeats every interval unless onceLocation.
 */
public class AMapLocationClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::report;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void stopLocation() {
        handler.removeCallbacks(tick);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void report() {
        if (!option.isOnceLocation()) {
            handler.postDelayed(tick, option.getInterval());
        }
        if (listener != null) {
            listener.onLocationChanged(locate());
        }
    }

    /**
     * Reads only the cached last-known fixes from LocationManager and never asks for a new one,
     * unlike the AMap SDK, which does its own positioning. When no provider has a cached fix, it
     * reports code 12 even if permission is granted.
     */
    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : PROVIDERS) {
            try {
                Location fix = manager == null ? null : manager.getLastKnownLocation(provider);
                if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                    best = fix;
                }
            } catch (SecurityException | IllegalArgumentException ignored) {
                // no permission for, or no such, provider
            }
        }
        if (best != null) {
            return new AMapLocation(best);
        }
        AMapLocation failure = new AMapLocation("lbs");
        failure.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
        failure.setErrorInfo("缺少定位权限或无可用定位");
        return failure;
    }
}
