package fr.valsazo.android.application;

import android.widget.AbsListView;

/**
 * Pull To Refresh de la fiche joueur, actif seulement en haut de la liste.
 */
final class PlayerScrollListener implements AbsListView.OnScrollListener {

    private PlayerActivity activity;

    PlayerScrollListener(final PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem,
            final int visibleItemCount, final int totalItemCount) {
        // Runs on every scroll. Pull to refresh works only when the first row is visible.
        activity.swipeRefreshLayout.setEnabled(firstVisibleItem == 0);
    }
}
