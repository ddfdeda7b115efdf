/*
 * Static entry points that fetch Glide's RequestManager for a context, activity or fragment and
 * cast it to GlideRequests. The cast throws ClassCastException if the registered request manager
 * is of another type.
 */
package com.pelredor.car.expressside.glide;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * 代替注解处理器生成的 GlideApp：Glide.with 返回的即 GlideRequests（见 GeneratedAppGlideModuleImpl）
 */
public final class GlideApp {

    /**
     * Only static methods are offered; the class cannot be instantiated.
     */
    private GlideApp() {
    }

    public static GlideRequests with(Context context) {
        return (GlideRequests) Glide.with(context);
    }

    public static GlideRequests with(Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    public static GlideRequests with(Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }
}
