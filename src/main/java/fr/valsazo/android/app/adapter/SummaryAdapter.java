/*
 * Feeds a two-column summary list. Category rows become headers whose label names a string
 * resource, and each other row pairs the Resume at a position in items with the Resume at the same
 * position in secondaryItems. getView inflates one of two layouts per recycled view and keeps its
 * views in a SummaryViewHolder tag. It then binds each column's title, summary and flag drawable,
 * and clears any column that has no title. Only entry rows can be tapped.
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

import fr.valsazo.android.R;
import fr.valsazo.android.app.model.BaseModel;
import fr.valsazo.android.app.model.Category;
import fr.valsazo.android.app.model.Resume;

import java.util.ArrayList;

/**
 * Summary Adapter.
 */
public final class SummaryAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	/**
	 * Sets the row count and the row kinds; held by reference.
	 */
	private ArrayList items;
	/**
	 * Read at the same positions as items, but only for entry rows. It needs an entry at every
	 * entry-row position of items, or getSecondaryItem throws IndexOutOfBoundsException.
	 */
	private ArrayList secondaryItems;
	private Resources resources;
	/**
	 * Separate one-slot scratch arrays for the first and second column flags, refilled on every
	 * bind.
	 */
	private Drawable[] icons;
	private Drawable[] flags;
	private String packageName;
	
	/**
	 * Summary Adapter.
	 * @param context
	 * 		application context.
	 * @param items
	 * 		list of summary.
	 * @param secondaryItems
	 * 		entries shown in the second column, by position.
	 */
	public SummaryAdapter(Context context, ArrayList items, ArrayList secondaryItems) {
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.secondaryItems = secondaryItems;
		resources = context.getResources();
		packageName = context.getPackageName();
		icons = new Drawable[1];
		flags = new Drawable[1];
	}
	/**
	 * Private, so only getView reads the second column, always at the row's own position.
	 */
	private Object getSecondaryItem(int position) {
		return secondaryItems.get(position);
	}
    /* (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
	public int getCount() {
        // Only items sets the count, so extra entries in secondaryItems are never shown.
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
		return position;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.BaseAdapter#getItemViewType(int)
	 */
	@Override
	public int getItemViewType(int position) {
		BaseModel b = (BaseModel)getItem(position);
		// Returns 0 only when getKind() passes this comparison with "Category", and 1 otherwise,
		// matching the two layouts in getView.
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
    
	/* (non-Javadoc)
	 * @see android.widget.BaseAdapter#isEnabled(int)
	 */
	@Override
	public boolean isEnabled(int position) {
		// Headers are disabled, and every entry row can be tapped whatever its columns hold.
		if(getItemViewType(position) == 0) return false;
		return true;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
        final int type = getItemViewType(position);
        SummaryViewHolder holder;

        // A null convertView gets a fresh layout of this row's type, with its views looked up once
        // and stored in the tag. A recycled view, always of the same type, reuses that tag.
        if (convertView == null) {
            holder = new SummaryViewHolder();
            switch (type) {
            case 0: 
                convertView = inflater.inflate(R.layout.view_sub_title, null);
                holder.name = (TextView)convertView.findViewById(R.id.subTitle);
                break;
            case 1: 
                convertView = inflater.inflate(R.layout.view_entry_summary, null);
                holder.name = (TextView)convertView.findViewById(R.id.name);
                holder.subName = (TextView)convertView.findViewById(R.id.subName);
                holder.flagImage = (ImageView) convertView.findViewById(R.id.leftImage);
                holder.secondName = (TextView)convertView.findViewById(R.id.secondName);
                holder.secondSubName = (TextView)convertView.findViewById(R.id.secondSubName);
                holder.secondFlagImage = (ImageView) convertView.findViewById(R.id.secondImage);
                break;
            }
            convertView.setTag(holder);
        } else {
            holder = (SummaryViewHolder)convertView.getTag();
        }
        
        if (type == 0) {
        	// the category label is the name of a string resource
        	String item = ((Category)getItem(position)).getLabel();
 			// The label is looked up as a string resource name in this package, so every header
 			// label must name an existing string; a result of 0 makes setText(int) fail.
 			int idres = resources.getIdentifier(item, "string", packageName);
 			holder.name.setText(idres);

        } else {
        	// A null title leaves the column blank, and an empty body leaves it without a flag, so
        	// a recycled view keeps nothing from its previous row.
        	if( ((Resume)getItem(position)).getTitle() != null ) {
        		holder.name.setText(((Resume)getItem(position)).getTitle());
        		holder.subName.setText(((Resume)getItem(position)).getSummary());
        		if(!((Resume)getItem(position)).getBody().equals("")) {
	     			// A body of "fr" looks up drawable/flag_fr, and an unknown name yields 0 and
	     			// clears the image instead. The body must not be null, as equals is called on
	     			// it first.
	     			String flag = "drawable/flag_" + ((Resume)getItem(position)).getBody();
	    			int idres = resources.getIdentifier(flag, null, packageName);
	    			if( idres != 0 ) {
	    				// Slot 0 is overwritten on each bind, so the array never keeps an older
	    				// flag.
	    				icons[0] = resources.getDrawable(idres);
	    				LayerDrawable layerDrawable = new LayerDrawable(icons);
	    				holder.flagImage.setImageDrawable(layerDrawable);
	    			} else
	    				holder.flagImage.setImageDrawable(null);
	     		} else
	     			holder.flagImage.setImageDrawable(null);
        	} else {
        		holder.name.setText("");
        		holder.subName.setText("");
        		holder.flagImage.setImageDrawable(null);
        	}
        	
        	// The second column follows the same rules, read from secondaryItems at the same
        	// position and drawing its flag through the flags array.
        	if( ((Resume)getSecondaryItem(position)).getTitle() != null ) {
        		holder.secondName.setText(((Resume)getSecondaryItem(position)).getTitle());
        		holder.secondSubName.setText(((Resume)getSecondaryItem(position)).getSummary());
        		if(!((Resume)getSecondaryItem(position)).getBody().equals("")) {
	     			String flag = "drawable/flag_" + ((Resume)getSecondaryItem(position)).getBody();
	    			int idres = resources.getIdentifier(flag, null, packageName);
	    			if( idres != 0 ) {
	    				flags[0] = resources.getDrawable(idres);
	    				LayerDrawable flatDrawable = new LayerDrawable(flags);
	    				holder.secondFlagImage.setImageDrawable(flatDrawable);
	    			} else
	    				holder.secondFlagImage.setImageDrawable(null);
	     		} else
	     			holder.secondFlagImage.setImageDrawable(null);
        	} else {
        		holder.secondName.setText("");
        		holder.secondSubName.setText("");
        		holder.secondFlagImage.setImageDrawable(null);
        	}
        }
        return convertView;     
    }
}
