/*
 * Lets pull-to-refresh work on the game summary list only while its first row is in view.
 */
package fr.valsazo.android.application;

import android.widget.AbsListView;

/**
 * Listener en cas de scroll du PullToRefresh.
 * 
 */
final class GameResumeScrollListener implements AbsListView.OnScrollListener {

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
    GameResumeScrollListener(final GameResumeActivity a) {
        activity = a;
    }

    @Override
    public final void onScroll(final AbsListView view, final int firstVisibleItem,
            final int visibleItemCount, final int totalItemCount) {

        // While row 0 is visible the refresh is enabled; at 5, for example, it is disabled, so a
        // drag down in mid-list scrolls.
        if (firstVisibleItem == 0) {
            activity.swipeRefreshLayout.setEnabled(true);
        } else {
            activity.swipeRefreshLayout.setEnabled(false);
        }
    }

    @Override
    public final void onScrollStateChanged(final AbsListView view, final int scrollState) {
    }
}
