package fr.valsazo.android.application;

/**
 * HttpTask pour la recherche de la mise en cache. Si le contenu a changé, on
 * cherchera alors depuis le réseau.
 * 
 */
public final class GameProgressCacheTask extends MainCacheTask {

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
    public GameProgressCacheTask(final GameProgressActivity a) {
        // The parent fills in contentUnchanged, which storeResponse reads next.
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
        // Must run first: it sets contentUnchanged and saves the new text.
        super.storeResponse(responseTxt);

        // Boxed Boolean; it is set by the parent call just before, so it is never null here.
        if (!contentUnchanged) {
            // Changed content is fetched again and parsed by the load task, which then owns the
            // spinner.
            new GameProgressLoadTask(activity).execute(new String[] { activity.url });
        } else {
            // Nothing new to show, so the refresh spinner is stopped here.
            activity.swipeRefreshLayout.setRefreshing(false);
        }

    }

}
