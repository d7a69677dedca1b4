/*
 * Keeps the calendar's pull-to-refresh enabled only while the list's first row is the first
 * visible one, so a downward swipe in the middle of the list scrolls it instead of refreshing.
 */
package fr.valsazo.android.application;

import android.widget.AbsListView;

/**
 * Pull To Refresh du calendrier, actif seulement en haut de la liste.
 */
final class CalendarScrollListener implements AbsListView.OnScrollListener {

    private CalendarFragment fragment;

    CalendarScrollListener(final CalendarFragment f) {
        fragment = f;
    }

    @Override
    public final void onScroll(final AbsListView view, final int firstVisibleItem,
            final int visibleItemCount, final int totalItemCount) {
        fragment.swipeRefreshLayout.setEnabled(firstVisibleItem == 0);
    }

    @Override
    public final void onScrollStateChanged(final AbsListView view, final int scrollState) {
    }
}
