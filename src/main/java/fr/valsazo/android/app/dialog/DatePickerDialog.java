/*
 * Shows a titled dialog that lists the given strings with one row highlighted, and reports the
 * chosen index to a SelectionListener. setItems and setSelectedIndex must be called before
 * onCreate runs, because onCreate reads both to build the adapter and to scroll the list. Row taps
 * go to ItemClickListener, which updates selectedIndex, selectedView and the adapter highlight.
 * The select button goes to ConfirmClickListener and the cancel button to CancelClickListener.
 */
package fr.valsazo.android.app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import fr.valsazo.android.app.R;
import fr.valsazo.android.app.adapter.SelectableStringAdapter;

@SuppressLint({ "SimpleDateFormat", "ResourceAsColor" })
public final class DatePickerDialog extends Dialog {

	SelectableStringAdapter adapter;
	// Stays null until the first row tap, which is why ItemClickListener falls back to the
	// adapter's own selected view on that first tap.
	View selectedView = null;
	// Starts at 10 unless setSelectedIndex is called before onCreate. onCreate uses it both for
	// the adapter's highlight and for the list's initial scroll position, so the two always start
	// out matching.
	int selectedIndex = 10;
	SelectionListener selectionListener;

	public DatePickerDialog(Context context, SelectionListener listener) {
		super(context);
		selectionListener = listener;
	}
	
	public void setSelectedIndex(int index) {
		selectedIndex = index;
	}

	private String[] items;
	
	public void setItems(String[] items) {
		this.items = items;
	}
	
	private ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.datepicker_layout);
		this.setTitle("Choisir la date");

		adapter = new SelectableStringAdapter(this.getContext(), items);
		adapter.setSelectedPosition(selectedIndex);
		
		listView = (ListView) this.findViewById(R.id.listview);	
		listView.setAdapter(adapter);
		listView.setSelection(selectedIndex);	
		listView.setOnItemClickListener(new ItemClickListener(this));
		
		((Button) this.findViewById(R.id.select)).setOnClickListener(new ConfirmClickListener(this));
		((Button) this.findViewById(R.id.cancel)).setOnClickListener(new CancelClickListener(this));
	}
}
