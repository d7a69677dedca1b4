/*
 * Stand-in for Google Play services' LocationRequest (Play services are not on this host): keeps the
 * interval; the priority has no meaning for the host's GPS provider that the stand-in uses.
 */
package com.google.android.gms.location;

public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    long interval;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    /**
     * The priority is ignored here, while Play services stores it.
     */
    public LocationRequest setPriority(int priority) {
        return this;
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }
}
