/*
 * Reports the dialog's current selectedIndex to its selection listener and then closes the dialog.
 * The index is either the one ItemClickListener last stored or, if no row was tapped, the starting
 * index.
 */
package fr.valsazo.android.app.dialog;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {

    private DatePickerDialog dialog;

    ConfirmClickListener(DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View _v) {
        dialog.selectionListener.onIndexSelected(dialog.selectedIndex);
        dialog.dismiss();
    }
}
