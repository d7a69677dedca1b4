/*
 * Pull-to-refresh handler for the calendar: it shows the fragment's spinner, then starts its
 * network fetch, and CalendarFetchTask turns the spinner off when nothing changed.
 */
package fr.valsazo.android.application;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Listener pour le Pull To Refresh du calendrier.
 */
final class CalendarRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private CalendarFragment fragment;

    CalendarRefreshListener(final CalendarFragment f) {
        fragment = f;
    }

    @Override
    public final void onRefresh() {
        fragment.swipeRefreshLayout.setRefreshing(true);
        fragment.fetchFromNetwork();
    }
}
