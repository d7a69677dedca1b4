/*
 * Caches a channel row's child views so recycled rows skip repeated lookups.
 */
package fr.valsazo.android.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Channel row views.
 */
final class ChannelViewHolder {
	TextView label;
	TextView rightValue;
	TextView leftValue;
	ImageView  logo;
}
