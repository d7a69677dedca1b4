/*
 * Stand-in for Google Play services' LocationRequest (Play services are not on this host): keeps the
 * interval; the priority has no meaning for the host's GPS provider that the stand-in uses.
 */
package com.google.android.gms.location;

public final class LocationRequest {

    long interval;

    /** create */
    public static LocationRequest a() {
        return new LocationRequest();
    }

    /** setPriority */
    public LocationRequest a(int priority) {
        return this;
    }

    /** setInterval */
    public LocationRequest a(long millis) {
        interval = millis;
        return this;
    }
}
