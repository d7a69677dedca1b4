/*
 * Caches a standing row's child views; title rows use only title.
 */
package fr.valsazo.android.app.adapter;

import android.widget.TextView;

final class StandingHolder {

	TextView title;
	TextView position;
	TextView played;
	TextView won;
	TextView drawn;
	TextView lost;
	TextView points;
	TextView bonus;
}
