/*
 * Lets pull-to-refresh work on the game progress list only while its first row is in view.
 */
package fr.valsazo.android.application;

import android.widget.AbsListView;

/**
 * Listener en cas de scroll du PullToRefresh.
 * 
 */
final class GameProgressScrollListener implements AbsListView.OnScrollListener {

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
    GameProgressScrollListener(final GameProgressActivity a) {
        activity = a;
    }

    @Override
    public final void onScroll(final AbsListView view, final int firstVisibleItem,
            final int visibleItemCount, final int totalItemCount) {

        // Position 0 means the first row is at least partly shown, so refresh is enabled; at 3,
        // for example, it is disabled, and a downward drag scrolls the list instead.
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
