/*
 * Handles the pull-to-refresh gesture on the game progress screen by first showing the spinner,
 * then asking the activity to load fresh data from the network.
 */
package fr.valsazo.android.application;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Listener pour le Pull To Refresh.
 * 
 */
final class GameProgressRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * GameProgressActivity.
     */
    private GameProgressActivity activity;

    /**
     * Constructeur.
     **
     * @param a
     *            - GameProgressActivity
     */
    GameProgressRefreshListener(final GameProgressActivity a) {
        activity = a;
    }

    @Override
    public final void onRefresh() {
        activity.swipeRefreshLayout.setRefreshing(true);
        activity.loadFromNetwork();
    }

}
