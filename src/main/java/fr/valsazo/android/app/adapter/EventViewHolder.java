/*
 * Holds the child views of an event row. Regular and transition rows each fill only the fields
 * that their own layout has.
 */
package fr.valsazo.android.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Schedule event row views.
 */
final class EventViewHolder {
	TextView title;	
	TextView subtitle;	
	TextView time;
	TextView scoreHome;
	TextView scoreAway;
	TextView detail;
	TextView detailRight;
	TextView dash;
	ImageView icon;
	ImageView flag;
	TextView extra;
}
