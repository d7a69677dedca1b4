/*
 * Stand-in for Google Play services' ConnectionResult (Play services are not on this host): the
 * members the app calls.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

public final class ConnectionResult {

    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    /** The stand-in has no resolution to offer. */
    public boolean hasResolution() {
        return false;
    }

    public void startResolutionForResult(Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        // Always throws, unlike Play services.
        throw new IntentSender.SendIntentException("no resolution");
    }
}
