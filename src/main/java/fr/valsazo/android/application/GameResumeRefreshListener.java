/*
 * Handles the pull-to-refresh gesture on the game summary screen by showing the spinner and then
 * calling the activity's fetchResume to get the summary again.
 */
package fr.valsazo.android.application;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Listener pour le Pull To Refresh.
 * 
 */
final class GameResumeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * GameResumeActivity.
     */
    private GameResumeActivity activity;

    /**
     * Constructeur.
     **
     * @param a
     *            - GameResumeActivity
     */
    GameResumeRefreshListener(final GameResumeActivity a) {
        activity = a;
    }

    @Override
    public final void onRefresh() {
        activity.swipeRefreshLayout.setRefreshing(true);
        activity.fetchResume();
    }

}
