package fr.valsazo.android.application;

/**
 * HttpTask pour la mise à jour du résumé du match.
 * 
 */
public final class GameResumeLoadTask extends HttpTask {

    /**
     * GameResumeActivity.
     */
    private GameResumeActivity activity;

    /**
     * Constructeur.
     **
     * @param a
     *            - GameResumeActivity
     */
    public GameResumeLoadTask(final GameResumeActivity a) {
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
            // Caches the raw text before parsing, even if parsing then fails.
            Utils.writeCacheJsonFile(responseTxt, activity.context, activity.cacheKey);

            // Errors are swallowed silently; nothing resets the spinner on failure.
            activity.parseResume(responseTxt.toString());
        } catch (Exception e) {
        }

    }

}
