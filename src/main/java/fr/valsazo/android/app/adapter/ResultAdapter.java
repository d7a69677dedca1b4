/*
 * Supplies a list view with category header rows and game result rows, picking the layout from
 * each model's kind. getView inflates item_category2 or item_result once per new view and stores
 * the looked-up children in a ResultHolder tag. On every call it fills those children from the
 * Category label or from the Game's fields. Fonts come from assets once, in the constructor.
 * Headers can't be clicked, and game rows are clickable only while live.
 */
package fr.valsazo.android.app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fr.valsazo.android.app.R;
import fr.valsazo.android.app.model.BaseModel;
import fr.valsazo.android.app.model.Category;
import fr.valsazo.android.app.model.Game;

import java.util.ArrayList;

public final class ResultAdapter extends BaseAdapter {
	
	/**
	 * Holds the caller's list by reference, with Category and Game entries mixed in display order.
	 */
	private ArrayList items;
	private LayoutInflater inflater;
	private Typeface arialTypeface;
	private Typeface boldTypeface;
	
	/**
	 * A game is live only when its flag is 1 and its state is exactly "on"; this is only called
	 * for game positions, since it casts to Game.
	 */
	private boolean isLive(final int pos) {
		final Game obj = (Game)getItem(pos);
        return obj.getLiveFlag() == 1 && obj.getLiveState().equals("on");
	}

	public ResultAdapter(Context context, ArrayList items) {
		inflater = LayoutInflater.from(context);
			
		this.items = items;

		// Load font
		boldTypeface = Typeface.createFromAsset(context.getAssets(), "Helvetica-bold.ttf");
		arialTypeface = Typeface.createFromAsset(context.getAssets(), "arial.ttf");
	}
		
	@Override
	public final int getViewTypeCount() {
		// Matches the two values from getItemViewType, so a recycled view always comes back to a
		// row of its own layout.
		return 2;
	}
	
	@Override
	public final int getItemViewType(final int position) {
		final BaseModel obj = (BaseModel)getItem(position);	
		return (obj.getKind() == "Category") ? 0 : 1;
	}
	
	@Override 
    public final boolean isEnabled(final int position) { 
		// Header rows are never clickable, and game rows are clickable only while isLive holds.
		if (getItemViewType(position) == 0) {
			return false;
		}

		return isLive(position);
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
		ResultHolder holder;
		final int type = getItemViewType(position);
		
		if (convertView == null) {
			
			holder = new ResultHolder();
				
			switch (type) {
				case 0:
					convertView = inflater.inflate(R.layout.item_category2, null);

					holder.title = (TextView)convertView.findViewById(R.id.category2_title);
					
					break;

				case 1:	
					convertView = inflater.inflate(R.layout.item_result, null);
					
					// Bind textview
					holder.title = (TextView)convertView.findViewById(R.id.result_title);
					holder.homeTeam = (TextView)convertView.findViewById(R.id.result_home_team);
					holder.awayTeam = (TextView)convertView.findViewById(R.id.result_away_team);
					holder.score = (TextView)convertView.findViewById(R.id.result_score);
					holder.time = (TextView)convertView.findViewById(R.id.result_time);
					holder.venue = (TextView)convertView.findViewById(R.id.result_venue);
					holder.date = (TextView)convertView.findViewById(R.id.result_date);
					
					// Bind imageview
					holder.liveIcon = (ImageView)convertView.findViewById(R.id.result_live_icon);
					
					// Setup font
					holder.title.setTypeface(arialTypeface);
					holder.homeTeam.setTypeface(arialTypeface);
					holder.time.setTypeface(boldTypeface);
					holder.venue.setTypeface(boldTypeface);
					holder.date.setTypeface(boldTypeface);
					
					break;
				
				default:
					break;
			}

	        // Attaching the holder lets later calls skip findViewById on recycled views of the
	        // same type.
	        convertView.setTag(holder);
		} else {
			holder = (ResultHolder)convertView.getTag();
		}
		
		switch (type) {
			case 0:
				// The header text comes from the Category entry at this very position, so a header
				// position must hold a Category.
				holder.title.setText(((Category)getItem(position)).getLabel());
				break;

			case 1:	
				holder.title.setText(((Game)getItem(position)).getTitle());
				holder.homeTeam.setText(((Game)getItem(position)).getSubtitle());
				holder.awayTeam.setText(((Game)getItem(position)).getTime());
				holder.score.setText(((Game)getItem(position)).getVenue());
				holder.date.setText(((Game)getItem(position)).getRound());
		
		        String h1 = ((Game)getItem(position)).getScoreHome();
		        
		        if (!h1.equals("")) {
		        	// Home and away scores are joined with a colon, so "3" and "0" give "3:0", and
		        	// the result goes into the time field. An empty home score sets an empty
		        	// string instead, clearing text from a recycled row.
		        	final String time = h1 + ":" + ((Game)getItem(position)).getScoreAway();
			        holder.time.setText(time);	
		        } else {
		        	holder.time.setText("");	
		        }
		        
		        h1 = ((Game)getItem(position)).getDate();
		        
		        if (!h1.equals("")) {
		        	final String venue = h1 + " - " + ((Game)getItem(position)).getInfo();
			        holder.venue.setText(venue);	
		        } else {
		        	holder.venue.setText("");	
		        }

				// Display live icon
		        if (isLive(position)) {
		        	holder.liveIcon.setVisibility(View.VISIBLE);
		        } else {
		        	// Hiding the icon resets recycled rows, and INVISIBLE keeps its space so the
		        	// row layout stays put.
		        	holder.liveIcon.setVisibility(View.INVISIBLE);
		        }
		        
				break;
		}

		return convertView;
	}
}
