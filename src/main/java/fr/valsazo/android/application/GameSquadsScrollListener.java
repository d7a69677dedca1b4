/*
 * Lets pull-to-refresh work on the squads list only while its first row is in view.
 */
package fr.valsazo.android.application;

import android.widget.AbsListView;

/**
 * Listener en cas de scroll du PullToRefresh.
 * 
 */
final class GameSquadsScrollListener implements AbsListView.OnScrollListener {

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
    GameSquadsScrollListener(final GameSquadsActivity a) {
        activity = a;
    }

    @Override
    public final void onScroll(final AbsListView view, final int firstVisibleItem,
            final int visibleItemCount, final int totalItemCount) {

        // Row 0 visible enables the refresh; any later first row, such as 2, disables it, so
        // dragging down in mid-list scrolls.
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
