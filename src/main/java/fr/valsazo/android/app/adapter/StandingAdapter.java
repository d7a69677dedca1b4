/*
 * Shows a league table in a list view, mixing category title rows with Standing rows whose eight
 * text fields are filled from the model's getters. The type from getItemViewType picks item_title
 * or item_standing when a view is first inflated. The children found there are cached in a
 * StandingHolder tag, and each getView call rebinds them. Every row is disabled, so the table is
 * for display only.
 */
package fr.valsazo.android.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fr.valsazo.android.app.R;
import fr.valsazo.android.app.model.BaseModel;
import fr.valsazo.android.app.model.Category;
import fr.valsazo.android.app.model.Standing;

import java.util.ArrayList;

public final class StandingAdapter extends BaseAdapter {
	
	/**
	 * Holds the caller's list by reference, with Category and Standing entries in display order.
	 */
	private ArrayList items;
	private LayoutInflater inflater;
	
	public StandingAdapter(Context context, ArrayList items) {
		inflater = LayoutInflater.from(context);
			
		this.items = items;
	}

	@Override
	public final int getViewTypeCount() {
		// Covers both row types, 0 for Category titles and 1 for standings, so recycled views are
		// only reused within a type.
		return 2;
	}
	
	@Override
	public final int getItemViewType(final int position) {
		final BaseModel obj = (BaseModel)getItem(position);	
		return obj.getKind() == "Category" ? 0 : 1;
	}
	
	@Override 
    public final boolean isEnabled(final int position) { 
		 // Every row, title or team, ignores clicks.
		 return false;
	}
	
	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(final int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		StandingHolder holder;
		final int type = getItemViewType(position);
		
		if (convertView == null) {
			
			holder = new StandingHolder();
				
			switch (type) {
				case 0:
					convertView = inflater.inflate(R.layout.item_title, null);

					holder.title = (TextView)convertView.findViewById(R.id.title);					
					break;

				case 1:	
					convertView = inflater.inflate(R.layout.item_standing, null);
					
					holder.position = (TextView)convertView.findViewById(R.id.standing_position);
					holder.title = (TextView)convertView.findViewById(R.id.standing_team);
					holder.played = (TextView)convertView.findViewById(R.id.standing_played);
					holder.won = (TextView)convertView.findViewById(R.id.standing_won);
					holder.drawn = (TextView)convertView.findViewById(R.id.standing_drawn);
					holder.lost = (TextView)convertView.findViewById(R.id.standing_lost);
					holder.points = (TextView)convertView.findViewById(R.id.standing_points);
					holder.bonus = (TextView)convertView.findViewById(R.id.standing_bonus);
					
					break;
				
				default:
					break;
			}

	        // The holder stays with the view, so the cast below matches the layout recycled for
	        // this row type.
	        convertView.setTag(holder);
		} else {
			holder = (StandingHolder)convertView.getTag();
		}
		
		switch (type) {
			case 0:
				// The title text comes from the Category entry at this very position.
				holder.title.setText(((Category)getItem(position)).getLabel());
				break;

			case 1:	
				// All eight fields are rebound on every call, so a recycled row keeps nothing from
				// the team it showed before.
				holder.position.setText(((Standing)getItem(position)).getRank());
				holder.title.setText(((Standing)getItem(position)).getTeam());
				holder.played.setText(((Standing)getItem(position)).getPlayed());
				holder.won.setText(((Standing)getItem(position)).getWon());
				holder.drawn.setText(((Standing)getItem(position)).getDrawn());
				holder.lost.setText(((Standing)getItem(position)).getLost());
				holder.points.setText(((Standing)getItem(position)).getPoints());
				holder.bonus.setText(((Standing)getItem(position)).getBonus());
		        
				break;
		}

		return convertView;
	}
}
