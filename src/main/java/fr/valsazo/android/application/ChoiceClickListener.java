/*
 * Handles a click on the date selector by opening a DatePickerDialog with the owner's match date
 * labels, preselecting its selectedDay, and passing the chosen index to a MatchSelectionListener.
 */
package fr.valsazo.android.application;

import android.view.View;

import fr.valsazo.android.app.dialog.DatePickerDialog;

final class ChoiceClickListener implements android.view.View.OnClickListener {

    ChoiceClickListener(ResultsFragment f) {
        owner = f;
    }

    @Override
    public final void onClick(View view) {
        // When the labels are null or empty, the click does nothing and no dialog is shown.
        if(owner.matchDateLabels != null && owner.matchDateLabels.length > 0)
        {
        	DatePickerDialog datePickerDialog = new DatePickerDialog(view.getContext(), new MatchSelectionListener(owner));
        	datePickerDialog.setItems(owner.matchDateLabels);
        	datePickerDialog.setSelectedIndex(owner.selectedDay);
        	datePickerDialog.show();
        }
    }

    private ResultsFragment owner;
}
