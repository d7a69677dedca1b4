/*
 * Caches a result row's child views for reuse; header rows fill only title.
 */
package fr.valsazo.android.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ResultHolder {

	TextView title;
	TextView homeTeam;
	TextView awayTeam;
	TextView score;
	TextView time;
	TextView venue;
	TextView date;
	ImageView liveIcon;
}
