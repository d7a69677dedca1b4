/*
 * Caches a fixture row's child views; header rows fill only homeName, with their title view.
 */
package fr.valsazo.android.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Fixture row views.
 */
final class GameViewHolder {
	TextView homeName;
	TextView awayName;
	TextView homeScore;
	TextView awayScore;
	TextView startTime;
	TextView status;
	ImageView  broadcaster;
}
