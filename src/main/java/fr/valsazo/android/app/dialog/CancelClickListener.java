/*
 * Closes the DatePickerDialog it was built with when clicked, and does not call the dialog's
 * selection listener, so the listener never sees a cancelled choice.
 */
package fr.valsazo.android.app.dialog;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

    private DatePickerDialog dialog;

    CancelClickListener(DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View _v) {
        dialog.dismiss();
    }
}
