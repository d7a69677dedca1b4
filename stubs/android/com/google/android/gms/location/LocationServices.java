/*
 * Stand-in for Google Play services' LocationServices (Play services are not on this host): the fused
 * location API hands on to the host's LocationManager (GPS provider), so a run can feed a position.
 */
package com.google.android.gms.location;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public final class LocationServices {

    public static final Object API = new Object();

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {
    }

    public static final class FusedLocationProviderApi {

        public Location getLastLocation(GoogleApiClient client) {
            return client.getLocationManager().getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }

        public void requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                final LocationListener listener) {
            android.location.LocationListener update = new android.location.LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    listener.onLocationChanged(location);
                }
            };
            // Updates arrive on the main looper, whereas Play services calls back on the calling
            // thread's looper.
            client.getLocationManager().requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    request.interval, 0f, update, Looper.getMainLooper());
            client.addLocationUpdates(update);
        }
    }
}
