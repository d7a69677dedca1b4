/*
 * Moves the highlight in a DatePickerDialog to the tapped row. It also records that row's index
 * and view in the dialog, where ConfirmClickListener later reads the index.
 */
package fr.valsazo.android.app.dialog;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {

    private DatePickerDialog dialog;

    ItemClickListener(DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(final AdapterView _av, final View _v, final int _index, final long _id) {
        // Retire la surbrillance de l'ancienne sélection avant de marquer la nouvelle
        if (dialog.selectedView != null) {
            dialog.adapter.unhighlight(dialog.selectedView);
        } else {
            // On the first tap no view has been stored yet, so the row the adapter marked from the
            // starting selectedIndex is cleared instead.
            dialog.adapter.unhighlight(dialog.adapter.getSelectedView());
        }

        dialog.selectedIndex = _index;
        dialog.adapter.setSelectedPosition(_index);
        dialog.selectedView = _v;
        dialog.adapter.highlight(_v);
    }
}
