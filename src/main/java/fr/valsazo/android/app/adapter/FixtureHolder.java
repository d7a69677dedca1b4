/*
 * Caches a row's child views for reuse; header rows fill only title.
 */
package fr.valsazo.android.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class FixtureHolder {

	TextView title;
	TextView score;
	TextView time;
	TextView venue;
	TextView subtitle;
	TextView info;
	ImageView liveIcon;
}
