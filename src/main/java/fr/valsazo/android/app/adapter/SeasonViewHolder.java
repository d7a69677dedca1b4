/*
 * Caches a season row's title and logo views for reuse.
 */
package fr.valsazo.android.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SeasonViewHolder
{

    TextView       	title;
    ImageView	   	logo;
    
}
