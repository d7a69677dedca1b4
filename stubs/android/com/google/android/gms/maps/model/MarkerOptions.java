/*
 * Stand-in for Google Maps' MarkerOptions (no map renderer on this host).
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    LatLng position;
    String title;
    String snippet;

    public MarkerOptions position(LatLng latLng) {
        position = latLng;
        return this;
    }

    /** title */
    public MarkerOptions a(String text) {
        title = text;
        return this;
    }

    /** snippet */
    public MarkerOptions b(String text) {
        snippet = text;
        return this;
    }
}
