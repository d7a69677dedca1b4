/*
 * Caches a single name text view for a row's view tag.
 */
package fr.valsazo.android.app.adapter;

import android.widget.TextView;

final class TeamHolder {

	TextView name;
}
