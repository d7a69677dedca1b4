/*
 * Handles the pull-to-refresh gesture on the squads screen by showing the spinner and then asking
 * the activity to load the squads again.
 */
package fr.valsazo.android.application;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Listener pour le Pull To Refresh.
 * 
 */
final class GameSquadsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * GameSquadsActivity.
     */
    private GameSquadsActivity activity;

    /**
     * Constructeur.
     **
     * @param a
     *            - GameSquadsActivity
     */
    GameSquadsRefreshListener(final GameSquadsActivity a) {
        activity = a;
    }

    @Override
    public final void onRefresh() {
        activity.swipeRefreshLayout.setRefreshing(true);
        activity.loadSquads();
    }

}
