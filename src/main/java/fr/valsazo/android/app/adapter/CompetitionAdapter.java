/*
 * Feeds a ListView with a mixed list of category headers and competitions, using two row layouts.
 * getItemViewType sorts each item into type 0 (a header using item_team_category, made unclickable
 * by isEnabled) or type 1 (a competition row with name, round number and logo). getView inflates
 * or recycles the layout that matches the type and keeps its views in a CompetitionViewHolder
 * stored as the row's tag. Row logos are drawable resources looked up by name each time a row is
 * bound.
 */
package fr.valsazo.android.app.adapter;

import android.annotation.SuppressLint;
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
import fr.valsazo.android.app.model.Competition;

import java.util.ArrayList;

public final class CompetitionAdapter extends BaseAdapter
{
    private LayoutInflater     _inflater;
    private ArrayList          _items;
    private Resources          _resources;
    /**
     * Package name that getIdentifier uses to turn a logo name into a resource id.
     */
    private String             _packageName;
    /**
     * One-slot layer array that every getView call reuses to wrap the row's logo in a
     * LayerDrawable.
     */
    private Drawable[]         _layers;

    public CompetitionAdapter(Context context, ArrayList items)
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
     * With two view types, the ListView recycles a header only as a header and a competition row
     * only as a competition row, so the holder read from a recycled view's tag has the fields its
     * type needs.
     */
    public final int getViewTypeCount()
    {

    	return 2;
    	
    }

    public final int getItemViewType(int position)
    {
    	
    	return ((BaseModel)this.getItem(position)).getKind() == "Category" ? 0 : 1;

    }

    public final boolean isEnabled(int position)
    {
    	
        return getItemViewType(position) != 0;
        
    }

	@SuppressLint("DefaultLocale")
	@Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
    
        CompetitionViewHolder          holder;
        int viewType = getItemViewType(position);

        if (convertView == null)
        {
			
			holder = new CompetitionViewHolder();
			
			switch (viewType)
			{
			
				case 0:
					convertView = _inflater.inflate(R.layout.item_team_category, null);
					holder.nameText = (TextView) convertView.findViewById(R.id.teamCategoryText);

					break;
				case 1:

					convertView = _inflater.inflate(R.layout.item_team, null);
					holder.nameText = (TextView) convertView.findViewById(R.id.nameText);
					holder.pointsText = (TextView) convertView.findViewById(R.id.teamNote);
					holder.logoImage = (ImageView) convertView.findViewById(R.id.logoImage);
					
					break;
			
			}

    		convertView.setTag(holder);
    		
        }
        else
        {

			holder = (CompetitionViewHolder) convertView.getTag();

        }

        
        if (viewType == 0)
        {

            holder.nameText.setText(((Category) this.getItem(position)).getLabel());
            
        }
        else
    	{

    		holder.nameText.setText(((Competition) this.getItem(position)).getName());
    		// The round number is shown as text; CategoryFragment sets it to the category's
    		// position, so "cat3" shows 3.
    		holder.pointsText.setText(String.valueOf(((Competition) this.getItem(position)).getRound()));

    		// The logo name comes from the lowercased location, so location "cat3" gives
    		// "drawable/logo_cat3"; getIdentifier returns 0 when no such drawable exists.
    		String drawable   = "drawable/logo_"+((Competition) this.getItem(position)).getLocation().toLowerCase();
            int    resID      = _resources.getIdentifier(drawable, null, _packageName);
            if (resID != 0)
            {
            
            	_layers[0]    = _resources.getDrawable(resID);
            	LayerDrawable ldwable = new LayerDrawable(_layers);

            	holder.logoImage.setImageDrawable(ldwable);
            
            }
            else
            {
            
            	// Clearing the image stops a recycled row from keeping the previous item's logo.
            	holder.logoImage.setImageDrawable(null);
            
            }

    	}

        return convertView;
        
    }
    
}
