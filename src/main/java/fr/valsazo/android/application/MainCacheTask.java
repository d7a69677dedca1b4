package fr.valsazo.android.application;

import android.widget.Toast;

/**
 * HttpTask pour la mise en cache de l'onglet en cours.
 * 
 */
public class MainCacheTask extends HttpTask {

    /**
     * Vrai si le contenu est le même.
     */
    Boolean contentUnchanged;

    /**
     * Fragment.
     */
    private CustomListFragment fragment;

    /**
     * Constructeur.
     **
     * @param f
     *            - Fragment
     */
    public MainCacheTask(final CustomListFragment f) {
        // HttpTask ignores its argument, so the fragment is kept here for later use.
        super(f);
        fragment = f;
    }

    /**
     * Stocke la réponse.
     **
     * @param responseTxt
     *            - StringBuffer
     */
    protected void storeResponse(final StringBuffer responseTxt) {
        // Errors are caught here so a bad write only shows a toast instead of ending the app.
        try {
            // 1 - retrouver la réponse en cache
            String preTxt = fragment.preferences.getString(fragment.cacheKey,
                    null);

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
                fragment.editor.putString(fragment.cacheKey, responseTxt.toString());
                // commit() writes synchronously on the UI thread, so the new text is saved before
                // subclasses act on contentUnchanged.
                fragment.editor.commit();
            }
        } catch (Exception e) {
            // Unlike ResultsTask there is no null check, so this toast needs the fragment to still
            // be attached.
            Toast.makeText(fragment.getActivity(),
                    "CustomListFragment - MainCacheTask - onPostExecute",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /*
     * (non-Javadoc)
     **
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    @Override
    protected void onPostExecute(final Object result) {
        storeResponse((StringBuffer) result);
    }
}
