package fr.valsazo.android.application;

/**
 * HttpTask pour la mise à jour du déroulement du match.
 * 
 */
public final class GameProgressLoadTask extends HttpTask {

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
    public GameProgressLoadTask(final GameProgressActivity a) {
        // HttpTask ignores the argument; the activity is kept for parsing.
        super(a);
        activity = a;
    }

    /*
     * (non-Javadoc)
     **
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    @Override
    protected final void onPostExecute(final Object result) {
        StringBuffer responseTxt = (StringBuffer) result;

        try {
            // The cache file is written before parsing, so unparseable content is still cached.
            Utils.writeCacheJsonFile(responseTxt, activity.context, activity.cacheKey);

            // Parse errors are swallowed silently; no message is shown and the spinner is not
            // reset here.
            activity.parseProgress(responseTxt.toString());
        } catch (Exception e) {
        }

    }

}
