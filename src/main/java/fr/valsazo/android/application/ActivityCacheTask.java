package fr.valsazo.android.application;

/**
 * HttpTask pour la mise en cache de l'onglet en cours.
 * 
 */
public class ActivityCacheTask extends ActivityHttpTask {

    /**
     * Vrai si le contenu est le même.
     */
    Boolean contentUnchanged;

    /**
     * Activité.
     */
    private CustomListActivity activity;

    /**
     * Constructeur.
     **
     * @param a
     *            - Activité
     */
    public ActivityCacheTask(final CustomListActivity a) {
        // ActivityHttpTask ignores its argument, so the activity is kept here for later use.
        super(a);
        activity = a;
    }

    /**
     * Stocke la réponse.
     * 
     */
    protected void storeResponse(final StringBuffer responseTxt) {
        // 1 - retrouver la réponse en cache
        String preTxt = activity.preferences
                .getString(activity.cacheKey, null);

        // 2 - vérifier si la réponse est la même que celle en cache
        contentUnchanged = false;

        // A failed fetch gives an empty response; where a response is cached, it counts as
        // unchanged and the cached one is kept.
        if (preTxt != null && (preTxt.equals(responseTxt.toString()) || responseTxt.length() == 0)) {
            // pas de changement
            contentUnchanged = true;
        }

        // 3 - enregistrer cette réponse en cache
        if (responseTxt.length() > 0) {
            activity.editor.putString(activity.cacheKey, responseTxt.toString());
            // commit() writes synchronously; unlike MainCacheTask nothing is caught here, so a
            // failure propagates on the UI thread.
            activity.editor.commit();
        }
    }

    /*
     * (non-Javadoc)
     **
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    @Override
    protected void onPostExecute(final Object result) {
        // The cast assumes doInBackground's StringBuffer, which is never null.
        storeResponse((StringBuffer) result);
    }
}
