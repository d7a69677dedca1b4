package fr.valsazo.android.application;

/**
 * Task which loads the detail data for a {@link ResultatsDetailActivity}.
 * When the content changed, a {@link ResultsDownloadTask} is started;
 * otherwise the refresh indicator is stopped and the data cleared.
 */
public final class DetailLoadTask extends ActivityCacheTask {
    private ResultatsDetailActivity activity;

    public DetailLoadTask(final ResultatsDetailActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected final void storeResponse(final StringBuffer buffer) {
        super.storeResponse(buffer);
        // contentUnchanged is set by super.storeResponse, so that call must come first. Changed
        // content starts parsing with the activity's url.
        if (!contentUnchanged) {
        	new ResultsDownloadTask(activity).execute(activity.url);
        }
        else {
        	// With unchanged content the refresh spinner is stopped and the activity's data is
        	// cleared.
        	activity.swipeRefreshLayout.setRefreshing(false);
        	activity.clearData();
        }
    }
}
