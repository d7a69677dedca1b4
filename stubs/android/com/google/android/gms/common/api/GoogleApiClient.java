/*
 * Stand-in for Google Play services' GoogleApiClient (Play services are not on this host):
 * connecting calls back onConnected at once; disconnecting removes the location updates that the
 * client asked the host's LocationManager for.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.common.GooglePlayServicesClient;

import java.util.ArrayList;
import java.util.List;

public final class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public static final class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Object api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
            callbacks.add(callback);
            return this;
        }

        /**
         * The listener is dropped, unlike Play services, which registers it.
         */
        public Builder addOnConnectionFailedListener(
                GooglePlayServicesClient.OnConnectionFailedListener listener) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, callbacks);
        }
    }

    private final Context context;
    private final List<ConnectionCallbacks> callbacks;
    private final List<android.location.LocationListener> updates =
            new ArrayList<android.location.LocationListener>();

    private GoogleApiClient(Context context, List<ConnectionCallbacks> callbacks) {
        this.context = context.getApplicationContext();
        this.callbacks = callbacks;
    }

    public LocationManager getLocationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void addLocationUpdates(android.location.LocationListener listener) {
        updates.add(listener);
    }

    /**
     * Calls each callback at once on the calling thread with a null hint, unlike Play services,
     * where connect returns first and onConnected comes later.
     */
    public void connect() {
        for (ConnectionCallbacks callback : callbacks) {
            callback.onConnected(null);
        }
    }

    public void disconnect() {
        for (android.location.LocationListener listener : updates) {
            getLocationManager().removeUpdates(listener);
        }
        updates.clear();
    }
}
