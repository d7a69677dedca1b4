/*
 * Forwards a click on a navigation list row to the activity's selectItem, passing only the row
 * position; the parent, view and row id are ignored.
 */
package fr.valsazo.android.application;

import android.view.View;
import android.widget.AdapterView;

final class ItsrugbyappItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Activité.
     */
    private ItsrugbyappActivity activity;

    /**
     * Constructeur.
     * 
     * @param a
     *            - Activité
     */
    ItsrugbyappItemClickListener(final ItsrugbyappActivity a) {
        activity = a;
    }

    @Override
    public final void onItemClick(final AdapterView parent, final View view,
            final int position, final long id) {
        activity.selectItem(position);
    }
}
