/*
 * Takes a TV schedule response for a TvFragment. The inherited background step fetches the URL;
 * then, on the UI thread, the text is written to the cache file under the fragment's key and
 * parsed into the schedule.
 */
package fr.valsazo.android.application;

import android.widget.Toast;

/**
 * HttpTask pour les résultats dans l'onglet des TvFragment.
 * 
 */
public final class ResultsTask extends HttpTask {

    /**
     * TvFragment.
     */
    private TvFragment fragment;

    /**
     * Constructeur
     **
     * @param f
     *            - TvFragment
     */
    public ResultsTask(final TvFragment f) {
        super(f);
        fragment = f;
    }

    /*
     * (non-Javadoc)
     **
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    @Override
    protected final void onPostExecute(final Object result) {
        StringBuffer responseTxt = (StringBuffer) result;

        // Writing comes before parsing, so a parse failure does not stop the write. Any exception
        // from either shows a toast, but only while the fragment is still attached.
        try {
            Utils.writeCacheJsonFile(responseTxt, fragment.context, fragment.cacheKey);

            fragment.parseTvSchedule(responseTxt.toString());
        } catch (Exception e) {
            if (fragment.getActivity() != null) {
                Toast.makeText(fragment.getActivity(),
                        "TvActivity - ResultatsTask - onPostExecute",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
