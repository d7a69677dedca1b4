/*
 * An HTTP task for ResultsFragment. When it completes, the response is written to the owner's
 * cache file first, then parsed as matches, and then clearData is called.
 */
package fr.valsazo.android.application;

public final class ScheduleFetchTask extends HttpTask {

    public ScheduleFetchTask(ResultsFragment f) {
        super(f);
        owner = f;
    }
    
    @Override
    protected final void onPostExecute(Object result) {
        StringBuffer response = (StringBuffer) result;
        Utils.writeCacheJsonFile(response, owner.context, owner.cacheKey);
        owner.parseMatches(response.toString());
        owner.clearData();
    }

	private ResultsFragment owner;
}
