package fr.valsazo.android.application;

import android.widget.AbsListView;

/**
 * Enables the refresh layout only while the first item of the list is the
 * first visible one.
 */
final class ScrollEnabledListener implements AbsListView.OnScrollListener {
    /**
     * Writes straight to the activity's swipeRefreshLayout field, so that field must be set before any
     * scroll callback fires.
     */
    private ResultatsDetailActivity activity;

    ScrollEnabledListener(final ResultatsDetailActivity activity) {
    	this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(final AbsListView view,
            final int scrollState) {
        // Do nothing
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem,
            final int visibleItemCount, final int totalItemCount) {
        // Pull-to-refresh only makes sense at the top. firstVisibleItem is 0 for an empty list
        // too, so refresh stays enabled then.
        if (firstVisibleItem == 0) {
        	activity.swipeRefreshLayout.setEnabled(true);
        } else {
        	activity.swipeRefreshLayout.setEnabled(false);
        }
    }
}
