/*
 * Stand-in for Google Play services' availability check (Play services are not on this host): it
 * answers SUCCESS, unless a test's own call sets another answer.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public final class GooglePlayServicesUtil {

    private static int availability = ConnectionResult.SUCCESS;

    private GooglePlayServicesUtil() {
    }

    /** For tests only: the answer that the next checks give. */
    public static void setAvailability(int status) {
        availability = status;
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return availability;
    }

    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services indisponible (" + errorCode + ")")
                .setPositiveButton("OK", null).create();
    }
}
