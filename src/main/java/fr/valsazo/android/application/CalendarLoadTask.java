package fr.valsazo.android.application;

/**
 * HttpTask pour la mise à jour du calendrier : met en cache puis affiche.
 */
public final class CalendarLoadTask extends HttpTask {

    private CalendarFragment fragment;

    public CalendarLoadTask(final CalendarFragment f) {
        super(f);
        fragment = f;
    }

    @Override
    protected final void onPostExecute(final Object result) {
        StringBuffer responseTxt = (StringBuffer) result;
        // Written before parsing, so the cache holds the raw response whatever parseCalendar does
        // with it.
        Utils.writeCacheJsonFile(responseTxt, fragment.context, fragment.cacheKey);
        fragment.parseCalendar(responseTxt.toString());
    }
}
