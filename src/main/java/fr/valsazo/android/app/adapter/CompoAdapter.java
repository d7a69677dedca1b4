/*
 * Feeds a list in which each row pairs a home-team entry with an away-team entry at the same
 * index, with category header rows between them. The row count is the longer list's size, and that
 * longer list alone decides whether a row is a header (type 0) or a paired player row (type 1);
 * the shorter side is blanked past its end. getView inflates one of two layouts and caches the
 * child views in a CompoViewHolder tagged on the row. On every bind it refills text, flags, status
 * icons and a status background from the two lists.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import fr.valsazo.android.app.R;
import fr.valsazo.android.app.model.BaseModel;
import fr.valsazo.android.app.model.Category;
import fr.valsazo.android.app.model.PlayerCompo;
import fr.valsazo.android.application.GameSquadsActivity;

import java.util.ArrayList;

public final class CompoAdapter extends BaseAdapter
{
    private LayoutInflater     _inflater;
    private ArrayList          _homeTeamList;
    private ArrayList          _awayTeamList;
    private Resources          _resources;
    private String             _packageName;
    /**
     * Single-slot arrays refilled on each bind and wrapped in a new LayerDrawable; _layers serves
     * the status background, the other two the home and away flags.
     */
    private Drawable[]         _layers;
    private Drawable[]         _homeLayers;
    private Drawable[]         _awayLayers;

    /**
     * Stores both lists by reference; the resources and package name kept here feed the name-based
     * drawable lookups in getView.
     */
    public CompoAdapter(Context context, ArrayList homeTeamList, ArrayList awayTeamList)
    {
    	
        _inflater     = LayoutInflater.from(context);
        _homeTeamList = homeTeamList;
        _awayTeamList = awayTeamList;
        
        _resources    = context.getResources();
        _packageName  = context.getPackageName();
        _layers       = new Drawable[1];
        _homeLayers   = new Drawable[1];
        _awayLayers   = new Drawable[1];
        
    }

    /**
     * Uses the longer list so every entry of both sides gets a row; e.g. 5 home and 7 away entries
     * give 7 rows, and rows 5 and 6 have an empty home side.
     */
    @Override
    public final int getCount()
    {

    	return (_homeTeamList.size() > _awayTeamList.size())?_homeTeamList.size():_awayTeamList.size();
    	
    }

    /**
     * Reads the home list only, so ArrayList.get throws for a position past the home list's end;
     * code past that point uses getAwayItem or checks the size first.
     */
    @Override
    public final Object getItem(int position)
    {
    	
        return _homeTeamList.get(position);
        
    }
    
    public final Object getAwayItem(int position)
    {
    	
        return _awayTeamList.get(position);
        
    }

    @Override
    public final long getItemId(int position)
    {
    	
        return position;
        
    }
    
    /**
     * Two row types let the list recycle a header row only as a header and a player row only as a
     * player row, so the holder read back in getView has the fields that type filled.
     */
    public final int getViewTypeCount()
    {

    	return 2;
    	
    }

    /**
     * Returns 0 for a category header and 1 for a player row. With equal list sizes the away list
     * is read, since the size test is strictly greater.
     */
    public final int getItemViewType(int position)
    {

    	// the longer of the two lists decides the row type
    	return ((_homeTeamList.size() > _awayTeamList.size())?((BaseModel) this.getItem(position)).getKind():((BaseModel) this.getAwayItem(position)).getKind()) == "Category" ? 0 : 1;

    }

    /**
     * Headers are not selectable; only player rows are enabled.
     */
    public final boolean isEnabled(int position)
    {
    	
        return getItemViewType(position) != 0;
        
    }

    /**
     * Binds a row in two steps: a fresh row gets the layout for its type and a new holder, a
     * recycled row gives back the holder stored in its tag; then the data for this position is
     * written over whatever the recycled row showed.
     */
    public final View getView(int position, View convertView, ViewGroup parent)
    {
    	
        CompoViewHolder  holder;
        int viewType = getItemViewType(position);

        if (convertView == null)
        {
			holder = new CompoViewHolder();
			
			switch (viewType)
			{
				case 0:
					// Header rows fill only holder.label; every other holder field stays null for
					// this type.
					convertView = this._inflater.inflate(R.layout.item_compo_category, null);
					holder.label = (TextView) convertView.findViewById(R.id.compoCategoryLabel);

					break;
				case 1:
					
					convertView = this._inflater.inflate(R.layout.item_squad, null);
					
					holder.homeButton       = (Button) convertView.findViewById(R.id.homeTeamButton);
					holder.label            = (TextView) convertView.findViewById(R.id.homeLabel);
					holder.homeDetail       = (TextView) convertView.findViewById(R.id.homeTeamDetail);
					holder.homeStatusIcon   = (ImageView) convertView.findViewById(R.id.homeStatusIcon);
					// Both listeners are static fields of GameSquadsActivity, set only when the
					// row is inflated, so recycled rows keep the same ones; home buttons get
					// playerClickListener and away buttons substituteClickListener.
					holder.homeButton.setOnClickListener(GameSquadsActivity.playerClickListener);
					holder.homeFlag  	    = (ImageView) convertView.findViewById(R.id.homeFlagImage);
					holder.homeBackground   = (ImageView) convertView.findViewById(R.id.homeTeamBackground);
					
					holder.awayLabel        = (TextView) convertView.findViewById(R.id.awayLabel);
					holder.awayButton    	= (Button) convertView.findViewById(R.id.awayTeamButton);
					holder.awayDetail    	= (TextView) convertView.findViewById(R.id.awayTeamDetail);
					holder.awayStatusIcon	= (ImageView) convertView.findViewById(R.id.awayStatusIcon);
					holder.awayButton.setOnClickListener(GameSquadsActivity.substituteClickListener);
					holder.awayFlag  	    = (ImageView) convertView.findViewById(R.id.awayFlagImage);
					
					
					break;
			}
	
			// The tag carries the holder to later binds of this recycled view.
			convertView.setTag(holder);
        }
        else
        {
			holder = (CompoViewHolder) convertView.getTag();
        }
        
      	Drawable	dwable;
      	LayerDrawable ldwable;
      	
        // The casts below assume the longer list holds a Category at header positions and each
        // list holds a PlayerCompo at player-row positions inside its size.
        if (viewType == 0)
        {
            // The label comes from the longer list, the one that getItemViewType read.
            holder.label.setText(((Category) ((_homeTeamList.size() > _awayTeamList.size())?this.getItem(position):this.getAwayItem(position))).getLabel());
        }
        else
    	{
    		// The background name comes from the longer list's item, e.g. status 2 gives
    		// "drawable/data_compo_dos2"; only homeBackground receives it.
    		String drawableName = (_homeTeamList.size() > _awayTeamList.size())?"drawable/data_compo_dos"+((PlayerCompo)this.getItem(position)).getStatus():"drawable/data_compo_dos"+((PlayerCompo)this.getAwayItem(position)).getStatus();
    		// getIdentifier returns 0 when no drawable has that name, and the next test then
    		// clears the background image.
    		int resID = _resources.getIdentifier(drawableName,null,_packageName);
    		
    		if (resID != 0)
    		{
    		
    			_layers[0] = _resources.getDrawable(resID);
    			ldwable = new LayerDrawable(_layers);
    		
    			holder.homeBackground.setImageDrawable(ldwable);
    		
    		}
    		else
    		{
    				
    			dwable = null;
        		
    			holder.homeBackground.setImageDrawable(dwable);
    		
    		}
    		
    		// The home side is filled only while the position lies inside the home list; past its
    		// end the home views are emptied or hidden so a recycled row shows no earlier player.
    		if (position < _homeTeamList.size())
    		{
    			holder.homeButton.setVisibility(Button.VISIBLE);
    			holder.label.setText(((PlayerCompo)this.getItem(position)).getFirstName()+" "+((PlayerCompo)this.getItem(position)).getLastName());
    			// The flag name is "drawable/flag_" plus getWeight(); when no such drawable exists
    			// the flag is cleared and set GONE.
    			drawableName = "drawable/flag_"+((PlayerCompo)this.getItem(position)).getWeight();
                resID = _resources.getIdentifier(drawableName,null,_packageName);
                if (resID != 0)
                {
                
                	_homeLayers[0] = _resources.getDrawable(resID);
                	ldwable = new LayerDrawable(_homeLayers);
                	holder.homeFlag.setImageDrawable(ldwable);
                	holder.homeFlag.setVisibility(ImageView.VISIBLE);
                
                }
                else
                {
                
                	dwable = null;
                	holder.homeFlag.setImageDrawable(dwable);
                	holder.homeFlag.setVisibility(ImageView.GONE);
                
                }
                
                
		    	// getRole() must hold a decimal integer, since parseInt throws otherwise. A role
		    	// above 0 shows "role (note)", e.g. role "3" with note "A" gives "3 (A)", plus a
		    	// status icon; a role of 0 or less blanks the detail and hides the icon.
		    	if (Integer.parseInt(((PlayerCompo) this.getItem(position)).getRole()) > 0)
		    	{
		    	
		    		holder.homeDetail.setText(((PlayerCompo) this.getItem(position)).getRole()+" ("+((PlayerCompo) this.getItem(position)).getNote()+")");
					// Squad number 0 selects ic_squad_number, any other value ic_composition.
					if (((PlayerCompo) this.getItem(position)).getSquadNumber() == 0)
					{
						
						holder.homeStatusIcon.setBackgroundResource(R.drawable.ic_squad_number);
						
					}
					else
					{
						
						holder.homeStatusIcon.setBackgroundResource(R.drawable.ic_composition);
						
					}
					holder.homeStatusIcon.setVisibility(ImageView.VISIBLE);
					
		    	}
		    	else
		    	{
		    		
		    		holder.homeDetail.setText("");
					holder.homeStatusIcon.setVisibility(ImageView.INVISIBLE);
		    		
		    	}
    		}
    		else
    		{
    			
    			// INVISIBLE keeps the space of the hidden views, unlike the GONE used above for a
    			// missing flag.
    			holder.label.setText("");
    			holder.homeButton.setVisibility(Button.INVISIBLE);
    			holder.homeDetail.setText("");
				holder.homeStatusIcon.setVisibility(ImageView.INVISIBLE);
            	holder.homeFlag.setVisibility(ImageView.INVISIBLE);

    		}

    		// Mirrors the home branch for the away side, reading getAwayItem and the away holder
    		// fields.
    		if (position < _awayTeamList.size())
    		{
    			holder.awayButton.setVisibility(Button.VISIBLE);
    			holder.awayLabel.setText(((PlayerCompo)this.getAwayItem(position)).getFirstName()+" "+((PlayerCompo)this.getAwayItem(position)).getLastName());
    			
    			drawableName = "drawable/flag_"+((PlayerCompo)this.getAwayItem(position)).getWeight();
                resID = _resources.getIdentifier(drawableName,null,_packageName);
                if (resID != 0)
                {
                
                	_awayLayers[0] = _resources.getDrawable(resID);
                	ldwable = new LayerDrawable(_awayLayers);
                	holder.awayFlag.setImageDrawable(ldwable);
                	holder.awayFlag.setVisibility(ImageView.VISIBLE);
                
                }
                else
                {
                
                	dwable = null;
                	holder.awayFlag.setImageDrawable(dwable);
                	holder.awayFlag.setVisibility(ImageView.GONE);
                
                }
		    	if (Integer.parseInt(((PlayerCompo) this.getAwayItem(position)).getRole()) > 0)
		    	{
		    	
		    		holder.awayDetail.setText(((PlayerCompo) this.getAwayItem(position)).getRole()+" ("+((PlayerCompo) this.getAwayItem(position)).getNote()+")");
					if (((PlayerCompo) this.getAwayItem(position)).getSquadNumber() == 0)
					{
						
						holder.awayStatusIcon.setBackgroundResource(R.drawable.ic_squad_number);
						
					}
					else
					{
						
						holder.awayStatusIcon.setBackgroundResource(R.drawable.ic_composition);
						
					}
					holder.awayStatusIcon.setVisibility(ImageView.VISIBLE);
		    	}
		    	else
		    	{
		    		
		    		holder.awayDetail.setText("");
					holder.awayStatusIcon.setVisibility(ImageView.INVISIBLE);
		    		
		    	}
    		}
    		else
    		{
    			
    			holder.awayLabel.setText("");
    			holder.awayButton.setVisibility(Button.INVISIBLE);
    			holder.awayDetail.setText("");
				holder.awayStatusIcon.setVisibility(ImageView.INVISIBLE);
				holder.awayFlag.setVisibility(ImageView.INVISIBLE);
            	
    		}
    		
    	}
            
        return convertView;
        
    }
    
}
