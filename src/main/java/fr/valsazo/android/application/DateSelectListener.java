/*
 * Applies an index picked through SelectionListener to ResultatsDetailActivity: sets selectedDay,
 * takes date from dayKeys at that index, then reloads.
 */
package fr.valsazo.android.application;

import fr.valsazo.android.app.dialog.SelectionListener;

final class DateSelectListener implements SelectionListener {
	
	private ResultatsDetailActivity activity;

	DateSelectListener(ResultatsDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onIndexSelected(int index) {
		activity.selectedDay = index;
		activity.date = activity.dayKeys[index];
		activity.reloadData();
	}

}
