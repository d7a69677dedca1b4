/*
 * Handles the pull-to-refresh gesture on the player screen by showing the spinner and then asking
 * the activity to fetch the player's data again.
 */
package fr.valsazo.android.application;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Listener pour le Pull To Refresh.
 * 
 */
final class PlayerRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * PlayerActivity.
     */
    private PlayerActivity activity;

    /**
     * Constructeur.
     **
     * @param a
     *            - PlayerActivity
     */
    PlayerRefreshListener(final PlayerActivity a) {
        activity = a;
    }

    @Override
    public final void onRefresh() {
        activity.swipeRefreshLayout.setRefreshing(true);
        activity.fetchFromNetwork();
    }

}
