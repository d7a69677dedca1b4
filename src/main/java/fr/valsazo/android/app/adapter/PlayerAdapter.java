/*
 * Shows one list of players with category headers between them. getItemViewType sorts each item
 * into header (0) or player (1); getView inflates the matching layout once per new row and keeps
 * its views in a PlayerViewHolder tagged on the row. Every bind then rewrites the name, texts and
 * flag for the current position.
 */
package fr.valsazo.android.app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fr.valsazo.android.app.R;
import fr.valsazo.android.app.model.BaseModel;
import fr.valsazo.android.app.model.Category;
import fr.valsazo.android.app.model.Player;

import java.util.ArrayList;

public final class PlayerAdapter extends BaseAdapter
{
	
    private LayoutInflater     _inflater;
    private ArrayList          _items;
    private Resources          _resources;
    private String             _packageName;
    /**
     * Single-slot array refilled with each row's flag and wrapped in a new LayerDrawable.
     */
    private Drawable[]         _layers;

    public PlayerAdapter(Context context, ArrayList items)
    {
    	
        _inflater    = LayoutInflater.from(context);
        _items       = items;
        _resources   = context.getResources();
        _packageName = context.getPackageName();
        _layers      = new Drawable[1];
        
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
     * Two types keep header and player rows from being recycled into each other, so the holder
     * read from a tag has the fields its layout filled.
     */
    public final int getViewTypeCount()
    {

    	return 2;
    	
    }

    /**
     * Returns 0 when the item's kind is the "Category" string and 1 otherwise; every item must be
     * a BaseModel for the cast.
     */
    public final int getItemViewType(int position)
    {

    	return ((BaseModel) this.getItem(position)).getKind() == "Category" ? 0 : 1;
    	
    }

    /**
     * Only player rows are enabled; headers are not selectable.
     */
    public final boolean isEnabled(int position)
    {
    	
        return getItemViewType(position) != 0;
        
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
    
        PlayerViewHolder            holder;
        int viewType = getItemViewType(position);

        if (convertView == null)
        {
        	
			holder = new PlayerViewHolder();
			
			switch (viewType)
			{
			
				case 0:
					convertView = _inflater.inflate(R.layout.item_player_category, null);
					// Header rows reuse nameText for their single label.
					holder.nameText = (TextView) convertView.findViewById(R.id.playerCategoryText);

					break;
				case 1:
					
					convertView 		= _inflater.inflate(R.layout.item_player, null);
					holder.nameText 	= (TextView) convertView.findViewById(R.id.homeTeamText);
					holder.detailText 	= (TextView) convertView.findViewById(R.id.detailText);
					holder.clubText 	= (TextView) convertView.findViewById(R.id.clubText);
					holder.flagImage 	= (ImageView) convertView.findViewById(R.id.flagImage);
					
					break;
			
			}
			
    		convertView.setTag(holder);
    		
        }
        else
        {
        
			holder = (PlayerViewHolder) convertView.getTag();
			
        }

        
        if (viewType == 0)
        {
        	
            holder.nameText.setText(((Category) this.getItem(position)).getLabel());
            
        }
        else
    	{
    		
    		// Player rows show "last, first", e.g. last name B and first name A give "B, A";
    		// clubText is set from getHeight() and detailText from getPosition().
    		holder.nameText.setText(((Player) this.getItem(position)).getLastName()+", "+((Player) this.getItem(position)).getFirstName());
    		holder.clubText.setText(((Player) this.getItem(position)).getHeight());
    		holder.detailText.setText(((Player) this.getItem(position)).getPosition());

    		// The flag is "drawable/flag_" plus getWeight(); a missing drawable (resID 0) clears
    		// the image but leaves it visible, so a recycled row never keeps the previous player's
    		// flag.
    		String drawable   = "drawable/flag_"+((Player) this.getItem(position)).getWeight();
            int    resID      = _resources.getIdentifier(drawable, null, _packageName);
            if (resID != 0)
            {
            
            	_layers[0]   = _resources.getDrawable(resID);
            	LayerDrawable ldwable = new LayerDrawable(_layers);
            	holder.flagImage.setImageDrawable(ldwable);
            
            }
            else
            {
            	
            	Drawable dwable = null;
            	holder.flagImage.setImageDrawable(dwable);
            	
            }

    	}
        
        return convertView;
        
    }
    
}
