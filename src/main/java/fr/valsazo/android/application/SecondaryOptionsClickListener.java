/*
 * Same behaviour as PrimaryOptionsClickListener: a click opens a DatePickerDialog over the
 * activity's day labels, with the current day preselected and the choice handed to
 * DateSelectListener.
 */
package fr.valsazo.android.application;

import android.view.View;

import fr.valsazo.android.app.dialog.DatePickerDialog;

final class SecondaryOptionsClickListener implements View.OnClickListener {
	
    private ResultatsDetailActivity activity;

    SecondaryOptionsClickListener(final ResultatsDetailActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public final void onClick(View v) {
		// Nothing is shown until the activity has at least one day label.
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
