/*
 * Stand-in for Google Play services' GooglePlayServicesClient (Play services are not on this host):
 * only the listener type the app implements.
 */
package com.google.android.gms.common;

public interface GooglePlayServicesClient {

    interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
