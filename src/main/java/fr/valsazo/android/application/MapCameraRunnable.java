/*
 * Moves the map camera so that the bounds built from the activity's markers fit on screen, leaving
 * a 60-pixel margin on each side.
 */
package fr.valsazo.android.application;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;

final class MapCameraRunnable implements Runnable {

    /**
     * Activité.
     */
    private MapActivity activity;

    /**
     * Constructeur.
     * 
     * @param a
     *            - MapActivity
     */
    MapCameraRunnable(final MapActivity a) {
        activity = a;
    }

    @Override
    public final void run() {
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(
                activity.markers.build(), 60);
        activity.map.moveCamera(cu);
    }

}
