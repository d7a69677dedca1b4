/*
 * A pull on ResultatsDetailActivity turns its spinner on and calls fetchFromNetwork straight away;
 * this listener reads no cache.
 */
package fr.valsazo.android.application;

import android.support.v4.widget.SwipeRefreshLayout;

final class ResultsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	ResultsRefreshListener(ResultatsDetailActivity activity) {
		this.activity = activity;
    }

    @Override
    public final void onRefresh() {
    	activity.swipeRefreshLayout.setRefreshing(true);
    	activity.fetchFromNetwork();
    }

    private ResultatsDetailActivity activity;
}
