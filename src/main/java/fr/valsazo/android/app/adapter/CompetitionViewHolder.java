/*
 * Caches a row's name, points and logo views so recycled rows skip lookups.
 */
package fr.valsazo.android.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class CompetitionViewHolder
{
	
    TextView              nameText;
    TextView              pointsText;
    ImageView             logoImage;
    
}
