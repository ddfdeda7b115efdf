// Stand-in for the AMap SDK (not on Maven Central): only the members this app calls.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;

/** Map view stand-in: holds one AMap and draws nothing. */
public class TextureMapView extends FrameLayout {
    private static final String KEY_LAT = "amap.lat";
    private static final String KEY_LNG = "amap.lng";
    private static final String KEY_ZOOM = "amap.zoom";
    private final AMap map = new AMap();

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        BitmapDescriptorFactory.init(context);
    }

    /** Restores the camera saved by onSaveInstanceState. */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_ZOOM)) {
            map.zoom = savedInstanceState.getFloat(KEY_ZOOM);
            if (savedInstanceState.containsKey(KEY_LAT)) {
                map.target = new LatLng(savedInstanceState.getDouble(KEY_LAT), savedInstanceState.getDouble(KEY_LNG));
            }
        }
    }

    public AMap getMap() {
        return map;
    }

    /** Nothing is rendered, so there is nothing to resume. */
    public void onResume() {
    }

    public void onPause() {
    }

    /** Turns the my-location layer off (deactivating its source) and removes the markers. */
    public void onDestroy() {
        map.setMyLocationEnabled(false);
        map.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putFloat(KEY_ZOOM, map.zoom);
        if (map.target != null) {
            outState.putDouble(KEY_LAT, map.target.latitude);
            outState.putDouble(KEY_LNG, map.target.longitude);
        }
    }
}
