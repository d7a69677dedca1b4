/*
 * Caches a player row's name, detail, club and flag views; header rows fill only nameText.
 */
package fr.valsazo.android.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class PlayerViewHolder
{
	
    TextView              nameText;
    TextView              detailText;
    TextView              clubText;
    ImageView             flagImage;
    
}
