// Stand-in for the AMap SDK (not on Maven Central): only the members this app calls.
package com.amap.api.maps.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Decodes icons from the app's resources; TextureMapView supplies the context. */
public final class BitmapDescriptorFactory {
    private static Context context;

    private BitmapDescriptorFactory() {
    }

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    /** A missing or non-bitmap resource throws Resources.NotFoundException. */
    public static BitmapDescriptor fromResource(int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (bitmap == null) {
            throw new Resources.NotFoundException("not a bitmap resource: 0x" + Integer.toHexString(resId));
        }
        return new BitmapDescriptor(bitmap);
    }
}
