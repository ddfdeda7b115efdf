// Stand-in for the AMap SDK (not on Maven Central): only the members this app calls.
package com.amap.api.maps.model;

/** A marker on the map, made from its options. */
public class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }
}
