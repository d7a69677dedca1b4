/*
 * Caches the ten text views of a stats row; header rows fill only appearancesText, which holds the
 * category label.
 */
package fr.valsazo.android.app.adapter;

import android.widget.TextView;

final class StatsViewHolder
{
	
    TextView              appearancesText;
    TextView              startsText;
    TextView              triesText;
    TextView              conversionsText;
    TextView              penaltiesText;
    TextView              monthsText;
    TextView              dropGoalsText;
    TextView              yellowCardsText;
    TextView              weeksText;
    TextView              redCardsText;
    
}
