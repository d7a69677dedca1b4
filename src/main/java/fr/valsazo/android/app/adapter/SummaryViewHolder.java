/*
 * Caches a summary row's views: a name, a subtitle and a flag image for each of the two columns.
 */
package fr.valsazo.android.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Summary row views.
 */
final class SummaryViewHolder {
	TextView name;	
	TextView subName;
	TextView secondName;
	TextView secondSubName;
	ImageView flagImage;
	ImageView secondFlagImage;
}
