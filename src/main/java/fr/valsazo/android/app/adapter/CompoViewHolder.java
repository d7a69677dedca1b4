/*
 * Caches the child views of one compo row; header rows fill only label, while player rows fill
 * every field and use label for the home player's name.
 */
package fr.valsazo.android.app.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class CompoViewHolder
{
	
    TextView              label;
    Button                homeButton;
    ImageView			  homeStatusIcon;
    TextView              homeDetail;
    TextView			  awayLabel;
    Button                awayButton;
    ImageView			  awayStatusIcon;
    TextView              awayDetail;
    ImageView             homeFlag;
    ImageView             awayFlag;
    ImageView			  homeBackground;
    
}
