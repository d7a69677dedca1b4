/*
 * Click listener that opens a DatePickerDialog listing the detail activity's day labels with its
 * selected day preselected; DateSelectListener handles the choice.
 */
package fr.valsazo.android.application;

import android.view.View;

import fr.valsazo.android.app.dialog.DatePickerDialog;

final class PrimaryOptionsClickListener implements View.OnClickListener {
    private ResultatsDetailActivity activity;

    PrimaryOptionsClickListener(final ResultatsDetailActivity activity) {
    	this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // When dayLabels is null or empty the click does nothing, so no dialog ever opens without
        // items.
        if (activity.dayLabels != null && activity.dayLabels.length > 0) {
            final DatePickerDialog dialog =
                    new DatePickerDialog(v.getContext(),
                            new DateSelectListener(activity));
            dialog.setItems(activity.dayLabels);
            dialog.setSelectedIndex(activity.selectedDay);
            dialog.show();
        }
    }
}
