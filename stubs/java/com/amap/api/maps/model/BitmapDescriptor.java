// Stand-in for the AMap SDK (not on Maven Central): only the members this app calls.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/** A decoded marker or location icon. */
public class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
