/*
 * Stand-in for Google Maps' CameraUpdate (no map renderer on this host): the bounds and padding that
 * the camera is to show.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    /**
     * These fields are public here; the Maps class exposes none.
     */
    public final LatLngBounds bounds;
    public final int padding;

    CameraUpdate(LatLngBounds bounds, int padding) {
        this.bounds = bounds;
        this.padding = padding;
    }
}
