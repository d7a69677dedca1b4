/*
 * Closes the activity when a dialog button it is attached to is clicked; the button is not
 * checked, so any such button finishes it.
 */
package fr.valsazo.android.application;

import android.content.DialogInterface;

final class ItsrugbyappExitListener implements DialogInterface.OnClickListener {

    /**
     * Activité.
     */
    private ItsrugbyappActivity activity;

    /**
     * Constructeur.
     * 
     * @param a
     */
    ItsrugbyappExitListener(final ItsrugbyappActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
