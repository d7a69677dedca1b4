/*
 * Callback that a DatePickerDialog uses to hand back the chosen row index when its select button
 * is clicked.
 */
package fr.valsazo.android.app.dialog;

public interface SelectionListener {
	public void onIndexSelected(int selected);
}
