/*
 * Keeps the action bar title and menu in step with the navigation drawer. An open drawer shows the
 * app title, and a closed drawer shows the current section's title.
 */
package fr.valsazo.android.application;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

final class ItsrugbyappDrawerToggle extends ActionBarDrawerToggle {

    /**
     * Activité.
     */
    private ItsrugbyappActivity activity;

    /**
     * Constructeur.
     * 
     * @param a
     *            - Activité
     * @param activity
     * @param drawerLayout
     * @param drawerImageRes
     * @param openDrawerContentDescRes
     * @param closeDrawerContentDescRes
     */
    ItsrugbyappDrawerToggle(final ItsrugbyappActivity a, Activity activity, DrawerLayout drawerLayout,
            int drawerImageRes, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        // The drawer icon and the open and close descriptions come from fixed resources here, not
        // from the int arguments.
        super(activity, drawerLayout, R.drawable.ic_drawer, R.string.drawer_open,
                R.string.drawer_close);
        // The other activity argument goes only to the toggle; this one gives the titles and the
        // menu.
        this.activity = a;
    }

    @SuppressLint("NewApi")
    @Override
    public final void onDrawerClosed(final View view) {
        activity.getSupportActionBar().setTitle(activity.currentTitle);
        // The menu is rebuilt on each state change, so its items match whether the drawer is open.
        activity.invalidateOptionsMenu();
    }

    /** Called when a drawer has settled in a completely open state. */
    @SuppressLint("NewApi")
    @Override
    public final void onDrawerOpened(final View drawerView) {
        // Open state shows the app-wide title, and the close handler puts currentTitle back.
        activity.getSupportActionBar().setTitle(activity.appTitle);
        activity.invalidateOptionsMenu();
    }
}
