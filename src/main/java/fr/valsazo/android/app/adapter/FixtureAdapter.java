/*
 * Feeds a list view with a mixed list of category header rows and game rows, choosing a layout for
 * each row from the model's kind. getItemViewType classifies each position, and getView inflates
 * the matching layout once per new view and caches its children in a FixtureHolder stored as the
 * view's tag. After that, getView fills those children from the entry at the position on every
 * call. Both fonts are loaded from assets once, in the constructor, and are applied only when a
 * game row is first inflated. isEnabled makes headers unclickable and game rows clickable only
 * while live.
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
import fr.valsazo.android.app.model.Game;

import java.util.ArrayList;

public final class FixtureAdapter extends BaseAdapter {
	
	/**
	 * Holds both header and Game entries; the caller's list is kept by reference, so later changes
	 * to it show up in the next getCount or getView call.
	 */
	private ArrayList items;
	private LayoutInflater inflater;
	private Typeface arialTypeface;
	private Typeface boldTypeface;
	
	/**
	 * A game counts as live only when its flag is 1 and its state is "on"; for example, flag 1
	 * with state "off" is not live. It casts to Game, so it is only called for game positions.
	 */
	private boolean isLive(final int pos) {
		final Game obj = (Game)getItem(pos);
        return obj.getLiveFlag() == 1 && obj.getLiveState().equals("on");
	}

	public FixtureAdapter(Context context, ArrayList items) {
		inflater = LayoutInflater.from(context);
		this.items = items;

		// Load font
		boldTypeface = Typeface.createFromAsset(context.getAssets(), "Helvetica-bold.ttf");
		arialTypeface = Typeface.createFromAsset(context.getAssets(), "arial.ttf");
	}
		
	@Override
	public final int getViewTypeCount() {
		// Must cover both values getItemViewType returns (0 for headers, 1 for games), so the list
		// only hands back recycled views to rows of the same type.
		return 2;
	}
	
	@Override
	public final int getItemViewType(final int pos) {
		BaseModel obj = (BaseModel)getItem(pos);			
		return obj.getKind() == "Category" ? 0 : 1;
	}
	
	@Override 
    public final boolean isEnabled(final int pos) { 
		// Header rows never respond to clicks, whatever the game after them holds.
		if (getItemViewType(pos) == 0) {
			return false;
		}

		return isLive(pos);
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
		FixtureHolder holder;
		final int type = getItemViewType(position);
		
		if (convertView == null) {
			
			holder = new FixtureHolder();
				
			switch (type) {
				case 0:
					convertView = inflater.inflate(R.layout.item_category, null);

					holder.title = (TextView)convertView.findViewById(R.id.category_title);
					
					break;

				case 1:	
					convertView = inflater.inflate(R.layout.item_fixture, null);
					
					// Bind textview
					holder.title = (TextView)convertView.findViewById(R.id.fixture_title);
					holder.subtitle = (TextView)convertView.findViewById(R.id.fixture_subtitle);
					holder.time = (TextView)convertView.findViewById(R.id.fixture_time);
					holder.venue = (TextView)convertView.findViewById(R.id.fixture_venue);
					
					// Bind textview
					holder.score = (TextView)convertView.findViewById(R.id.fixture_score);
					holder.info = (TextView)convertView.findViewById(R.id.fixture_info);
					holder.liveIcon = (ImageView)convertView.findViewById(R.id.fixture_live_icon);
					
					// Setup font
					holder.title.setTypeface(arialTypeface);
					holder.subtitle.setTypeface(arialTypeface);
					holder.score.setTypeface(boldTypeface);
					holder.info.setTypeface(boldTypeface);
					
					break;
				
				default:
					break;
			}

	        // The holder travels with the view, so a recycled view skips the lookups; recycling is
	        // per type, so the cast below meets a holder built for the same layout.
	        convertView.setTag(holder);
		} else {
			holder = (FixtureHolder)convertView.getTag();
		}
		
		switch (type) {
			case 0:
				// The group label is taken from the game following the category row
				final String title = "Groupe " + ((Game)getItem(position + 1)).getGroup();
				holder.title.setText(title);
				break;

			case 1:	
				holder.title.setText(((Game)getItem(position)).getTitle());
				holder.subtitle.setText(((Game)getItem(position)).getSubtitle());
				holder.time.setText(((Game)getItem(position)).getTime());
				holder.venue.setText(((Game)getItem(position)).getVenue());
		
		        String h1 = ((Game)getItem(position)).getScoreHome();
		        
		        // The home and away scores are joined with a colon, so "2" and "1" give "2:1". An
		        // empty home score blanks the field, which also clears score text left from a
		        // recycled row.
		        if (!h1.equals("")) {
		        	final String score = h1 + ":" + ((Game)getItem(position)).getScoreAway();
			        holder.score.setText(score);	
		        } else {
		        	holder.score.setText("");	
		        }
		        
		        final String info = ((Game)getItem(position)).getInfo();
		        holder.info.setText(info);
		        
		        // Display live icon
		        if (isLive(position)) {
		        	holder.liveIcon.setVisibility(View.VISIBLE);
		        } else {
		        	// INVISIBLE hides the icon but keeps its space in the row, and the reset is
		        	// needed because a recycled row may still show it.
		        	holder.liveIcon.setVisibility(View.INVISIBLE);
		        }
		        
				break;
		}

		return convertView;
	}
}
