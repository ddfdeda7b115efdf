// Stand-in for the AMap SDK (not on Maven Central): only the members this app calls.
package com.amap.api.maps.model;

/** Marker description passed to AMap.addMarker. */
public class MarkerOptions {
    private LatLng position;
    private BitmapDescriptor icon;

    /** The stand-in draws nothing, so the anchor is not kept. */
    public MarkerOptions anchor(float u, float v) {
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
