/*
 * Lists per-season player statistics split by category headers. Each item is a BaseModel that is
 * either a Category, shown as a one-label header row, or a PlayerSeason, shown as a row of counts.
 * getView inflates the layout for the row type once, stores its views in a StatsViewHolder tagged
 * on the row, and on each bind writes the item's numbers as decimal text.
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
import fr.valsazo.android.app.model.PlayerSeason;

import java.util.ArrayList;

public final class StatsAdapter extends BaseAdapter
{
	
    private LayoutInflater     _inflater;
    private ArrayList          _items;

    public StatsAdapter(Context context, ArrayList items)
    {
    	
        _inflater = LayoutInflater.from(context);
        _items    = items;

    }

    @Override
    public final int getCount()
    {

    	return _items.size();
    	
    }

    @Override
    public final Object getItem(int position)
    {
    	
        return _items.get(position);
        
    }

    @Override
    public final long getItemId(int position)
    {
    	
        return position;
        
    }

    /**
     * Two view types keep header rows and stat rows from being recycled into each other, so the
     * holder from a tag matches its layout.
     */
    public final int getViewTypeCount()
    {

    	return 2;
    	
    }

    /**
     * Returns 0 for an item whose kind is the "Category" string and 1 otherwise; an item that is
     * not a BaseModel fails the cast.
     */
    public final int getItemViewType(int position)
    {

    	return ((BaseModel) this.getItem(position)).getKind() == "Category" ? 0 : 1;
    	
    }

    /**
     * Headers are disabled; only stat rows are selectable.
     */
    public final boolean isEnabled(int position)
    {
    	
        return getItemViewType(position) != 0;
        
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
    	
        StatsViewHolder		holder;
        int 	   			viewType = getItemViewType(position);

        if (convertView == null)
        {
        	
			holder = new StatsViewHolder();
			
			switch (viewType)
			{
			
				case 0:

					convertView 			= _inflater.inflate(R.layout.item_stats_category, null);
					// Header rows keep their label in appearancesText; the other holder fields
					// stay null for this type.
					holder.appearancesText 	= (TextView) convertView.findViewById(R.id.statsCategoryText);
					break;
				case 1:

					convertView = _inflater.inflate(R.layout.item_stats, null);
					holder.appearancesText 	= (TextView) convertView.findViewById(R.id.appearancesText);
					holder.startsText 		= (TextView) convertView.findViewById(R.id.startsText);
					holder.triesText 		= (TextView) convertView.findViewById(R.id.triesText);
					holder.conversionsText 	= (TextView) convertView.findViewById(R.id.conversionsText);
					holder.penaltiesText 	= (TextView) convertView.findViewById(R.id.penaltiesText);
					holder.monthsText 		= (TextView) convertView.findViewById(R.id.monthsText);
					holder.dropGoalsText 	= (TextView) convertView.findViewById(R.id.dropGoalsText);
					holder.yellowCardsText 	= (TextView) convertView.findViewById(R.id.yellowCardsText);
					holder.weeksText 		= (TextView) convertView.findViewById(R.id.weeksText);
					holder.redCardsText 	= (TextView) convertView.findViewById(R.id.redCardsText);
					
					break;
			
			}
			
    		convertView.setTag(holder);
    		
        }
        else
        {
        
			holder = (StatsViewHolder) convertView.getTag();
			
        }

        
        if (viewType == 0)
        {
        	
            holder.appearancesText.setText(((Category) this.getItem(position)).getLabel());
            
        }
        else
    	{
    		
    		// Each count is an int turned into text with Integer.toString, e.g. 12 appearances
    		// show as "12".
    		holder.appearancesText.setText(Integer.toString(((PlayerSeason) this.getItem(position)).getAppearances()));
    		holder.startsText.setText(Integer.toString(((PlayerSeason) this.getItem(position)).getStarts()));
    		holder.triesText.setText(Integer.toString(((PlayerSeason) this.getItem(position)).getTries()));
    		holder.conversionsText.setText(Integer.toString(((PlayerSeason) this.getItem(position)).getConversions()));
    		holder.penaltiesText.setText(Integer.toString(((PlayerSeason) this.getItem(position)).getPenalties()));
    		holder.monthsText.setText(Integer.toString(0));
    		holder.dropGoalsText.setText(Integer.toString(((PlayerSeason) this.getItem(position)).getDropGoals()));
    		holder.yellowCardsText.setText(Integer.toString(((PlayerSeason) this.getItem(position)).getYellowCards()));
    		holder.weeksText.setText(Integer.toString(0));
    		holder.redCardsText.setText(Integer.toString(((PlayerSeason) this.getItem(position)).getRedCards()));
        	
    	}
        
        return convertView;
        
    }
    
}
