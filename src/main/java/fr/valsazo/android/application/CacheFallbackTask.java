/*
 * Extends the base cache task with a choice of next step: when contentUnchanged is false it
 * downloads the owner's schedule from its url, and otherwise it stops the owner's refresh spinner
 * and calls clearData.
 */
package fr.valsazo.android.application;

public final class CacheFallbackTask extends MainCacheTask {

    public CacheFallbackTask(ResultsFragment f) {
        super(f);
        owner = f;
    }
    
    @Override
    protected final void storeResponse(StringBuffer result) {
        // The base handling must run first, because it is the step that leaves contentUnchanged
        // set for the test below.
        super.storeResponse(result);
        if (!contentUnchanged) {
        	new ScheduleFetchTask(owner).execute(new String[] {owner.url});
        } else {
        	owner.swipeRefreshLayout.setRefreshing(false);
        	owner.clearData();
        }
    }

    private ResultsFragment owner;
}
