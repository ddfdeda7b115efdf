// Stand-in for the AMap SDK (not on Maven Central): only the members this app calls.
package com.amap.api.maps;

import android.location.Location;

/** Supplies fixes to the map's my-location layer. */
public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
