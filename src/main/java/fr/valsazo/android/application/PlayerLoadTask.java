/*
 * Finishes a player-page download by writing the text to the activity's cache file and then
 * handing the same text to parseSeasons, so the cache matches what was just parsed.
 */
package fr.valsazo.android.application;

/**
 * Chargement de la fiche joueur : met en cache puis affiche.
 */
public final class PlayerLoadTask extends ActivityHttpTask {

    private PlayerActivity activity;

    public PlayerLoadTask(final PlayerActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected final void onPostExecute(final Object result) {
        StringBuffer output = (StringBuffer) result;
        Utils.writeCacheJsonFile(output, activity.context, activity.cacheKey);
        activity.parseSeasons(output.toString());
    }
}
