package fr.valsazo.android.application;

/**
 * HttpTask pour la date de mise à jour du calendrier. Si elle a changé, le calendrier est
 * rechargé depuis le réseau.
 */
public final class CalendarFetchTask extends MainCacheTask {

    private CalendarFragment fragment;

    public CalendarFetchTask(final CalendarFragment f) {
        super(f);
        fragment = f;
    }

    @Override
    protected final void storeResponse(final StringBuffer responseTxt) {
        super.storeResponse(responseTxt);
        // contentUnchanged is set by super.storeResponse, so that call must come first. Only a
        // changed date triggers the full download; otherwise the spinner stops here.
        if (!contentUnchanged) {
            new CalendarLoadTask(fragment).execute(new String[] { fragment.url });
        } else {
            fragment.swipeRefreshLayout.setRefreshing(false);
        }
    }
}
