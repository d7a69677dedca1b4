/*
 * Caches the single label view of a selection row.
 */
package fr.valsazo.android.app.adapter;

import android.widget.TextView;

final class LabelViewHolder
{
	
    TextView label;
    
}
