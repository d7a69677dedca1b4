package fr.valsazo.android.application;

/**
 * Date de mise à jour de la fiche joueur ; si elle a changé, la fiche est rechargée.
 */
public final class PlayerFetchTask extends ActivityCacheTask {

    private PlayerActivity activity;

    public PlayerFetchTask(final PlayerActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected final void storeResponse(final StringBuffer buffer) {
        super.storeResponse(buffer);
        // contentUnchanged comes from super.storeResponse, which must run first. Only a changed
        // date reloads the player.
        if (!contentUnchanged) {
            new PlayerLoadTask(activity).execute(activity.url);
        } else {
            activity.swipeRefreshLayout.setRefreshing(false);
        }
    }
}
