/*
 * Feeds a fixture list that mixes Category header rows with Game rows. Each Game row shows both
 * team names, the scores, a start time, a status line and a picto that is visible only for live
 * games. getItemViewType splits the rows, and getView inflates one of two layouts per recycled
 * view and keeps its views in a GameViewHolder tag. isLive is shared by isEnabled and getView, so
 * only live games can be tapped and show the picto.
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

import fr.valsazo.android.R;
import fr.valsazo.android.app.model.BaseModel;
import fr.valsazo.android.app.model.Category;
import fr.valsazo.android.app.model.Game;

import java.util.ArrayList;

/**
 * Fixtures Adapter.
 */
public final class GameAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	/**
	 * Held by reference; each element must be a Category or a Game, matching its kind.
	 */
	private ArrayList items;
	/**
	 * Both typefaces load once per adapter from assets and are applied only when an entry view is
	 * inflated.
	 */
	private Typeface boldTypeface;
	private Typeface regularTypeface;
	
	/**
	 * Fixtures Adapter.
	 * @param context
	 * 		application context.
	 * @param items
	 * 		list of games.
	 */
	public GameAdapter(Context context, ArrayList items) {
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.boldTypeface = Typeface.createFromAsset(context.getAssets(),"Helvetica-bold.ttf");
		this.regularTypeface = Typeface.createFromAsset(context.getAssets(),"arial.ttf");
	}
	
    /* (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
	public int getCount() {
        return items.size();
    }

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change when items shift.
		return position;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.BaseAdapter#getItemViewType(int)
	 */
	@Override
	public int getItemViewType(int position) {
		BaseModel b = (BaseModel)getItem(position);
		// Returns 0 only when getKind() passes this comparison with "Category", and 1 for
		// everything else, matching the two layouts in getView.
		if( b.getKind() == "Category" ) return 0;
		return 1;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getViewTypeCount()
	 */
    @Override
	public int getViewTypeCount() {
        return 2;
    }
    
    /**
     * True only when the live flag is 1 and the live state text equals "on". A null live state
     * throws, and a non-Game item fails the cast, so call it for entry rows only.
     */
    private boolean isLive(int position) {
    	return (((Game)getItem(position)).getLiveFlag() ==1 && ((Game)getItem(position)).getLiveState().equals("on"));
    }
    
	/* (non-Javadoc)
	 * @see android.widget.BaseAdapter#isEnabled(int)
	 */
	@Override
	public boolean isEnabled(int position) {
		// Header rows are checked first so isLive never casts a Category to Game.
		if(getItemViewType(position) == 0) return false;
		return (isLive(position));
	}
	
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

        final int type = getItemViewType(position);
        GameViewHolder holder;

        // New views get one lookup pass and a tagged holder. Recycled views, which the list view
        // hands back only for the same type, reuse the tag.
        if (convertView == null) {
            holder = new GameViewHolder();
            switch (type) {
            case 0: 
                convertView = inflater.inflate(R.layout.view_title, null);
                // Header rows reuse the homeName field for their title view and leave the rest
                // null.
                holder.homeName = (TextView)convertView.findViewById(R.id.title);
                break;
            case 1: 
                convertView = inflater.inflate(R.layout.view_entry_fixture, null);
                holder.homeName = (TextView)convertView.findViewById(R.id.homeName);
                holder.awayName = (TextView)convertView.findViewById(R.id.awayName);
                holder.homeScore = (TextView)convertView.findViewById(R.id.homeScore);
                holder.awayScore = (TextView)convertView.findViewById(R.id.awayScore);
                holder.startTime = (TextView)convertView.findViewById(R.id.start);
                holder.status = (TextView)convertView.findViewById(R.id.status);            
                holder.broadcaster = (ImageView) convertView.findViewById(R.id.broadcasterPicto);
                holder.homeName.setTypeface(this.regularTypeface);
                holder.awayName.setTypeface(this.regularTypeface);
                holder.startTime.setTypeface(this.boldTypeface);
                holder.status.setTypeface(this.boldTypeface);
                break;
            }
            convertView.setTag(holder);
        } else {
            holder = (GameViewHolder)convertView.getTag();
        }
        
        if (type == 0) {
        	holder.homeName.setText(((Category)getItem(position)).getLabel());
        } else {
        	holder.homeName.setText(((Game)getItem(position)).getHomeName());
        	holder.awayName.setText(((Game)getItem(position)).getAwayName());
        	holder.homeScore.setText(((Game)getItem(position)).getHomeScore());
        	holder.awayScore.setText(((Game)getItem(position)).getAwayScore());
        	
        	// An empty hour blanks the start time; otherwise hour and minute are joined with a
        	// colon, so "20" and "45" give "20:45". The blank branch also clears a time left by a
        	// recycled row, and a null hour throws.
        	String hour = ((Game)getItem(position)).getHour();
        	if( !hour.equals("") ) {
            	String time = hour + ":" + ((Game)getItem(position)).getMinute();
            	holder.startTime.setText( time );
        	}
        	else
        		holder.startTime.setText( "" );
        	
        	// The status line follows the same rule as status + "/" + detail, so "A" and "B" give
        	// "A/B", and an empty status clears it.
        	String status = ((Game)getItem(position)).getStatus();
        	if( !status.equals("") ) {
            	String info = status + "/" + ((Game)getItem(position)).getStatusDetail();
            	holder.status.setText( info );
        	}
        	else
        		holder.status.setText( "" );

        	// INVISIBLE rather than GONE keeps the picto's space, so the row layout does not shift
        	// between live and other games.
        	if( isLive(position) )
        		holder.broadcaster.setVisibility(View.VISIBLE);
        	else
        		holder.broadcaster.setVisibility(View.INVISIBLE);

        }
        return convertView;
	}
	

}
