package fr.valsazo.android.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Fragment that shows a dialog built elsewhere.
 */
public final class DialogHostFragment extends DialogFragment {
	
	/**
	 * Nothing here is saved with the fragment state, so a fragment recreated by the system has no
	 * dialog until setDialog is called again.
	 */
	private Dialog dialog;
	
	public DialogHostFragment() {
		dialog = null;
	}
	
	/**
	 * Set the dialog.
	 * 
	 * @param dialog
	 * 		dialog to show.
	 */
	public void setDialog(Dialog dialog) {
		this.dialog = dialog;
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.support.v4.app.DialogFragment#onCreateDialog(android.os.Bundle)
	 */
    @Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returns whatever was set by setDialog, which is null for a fragment constructed without
        // one.
        return dialog;
    }
}
