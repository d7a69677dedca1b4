package fr.valsazo.android.application;

/**
 * HttpTask pour la recherche de la mise en cache. Si le contenu a changé, on
 * cherchera alors depuis le réseau.
 * 
 */
public final class GameResumeCacheTask extends MainCacheTask {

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
    public GameResumeCacheTask(final GameResumeActivity a) {
        // The parent sets contentUnchanged, which the override reads.
        super(a);
        activity = a;
    }

    /*
     * (non-Javadoc)
     **
     * @see fr.valsazo.android.application.MainCacheTask#storeResponse(java.
     * lang.StringBuffer)
     */
    @Override
    protected final void storeResponse(final StringBuffer responseTxt) {
        // Must run first so contentUnchanged is set and the text saved.
        super.storeResponse(responseTxt);

        // Set by the parent call just above, so the boxed value is not null here.
        if (!contentUnchanged) {
            // Changed content is reloaded and parsed by the load task.
            new GameResumeLoadTask(activity).execute(new String[] { activity.url });
        } else {
            // Nothing changed, so the spinner is stopped right away.
            activity.swipeRefreshLayout.setRefreshing(false);
        }

    }

}
