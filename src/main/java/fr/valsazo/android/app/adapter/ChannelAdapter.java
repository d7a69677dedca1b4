/*
 * Feeds a list with two kinds of row from one list of models. Header rows show a Category label,
 * and entry rows show a Venue's country, city and name beside a layered picto. getItemViewType
 * picks the kind, and getView inflates the matching layout once per recycled view, keeping its
 * child views in a ChannelViewHolder stored as the view's tag. The picto draws a channel logo,
 * chosen by matching the venue's website value against known names, over a fixed bull drawable.
 */
package fr.valsazo.android.app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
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
import fr.valsazo.android.app.model.Venue;

import java.util.ArrayList;

/**
 * Channel Adapter.
 */
public final class ChannelAdapter extends BaseAdapter {
	
	/**
	 * Created once from the context and reused for every inflation.
	 */
	private LayoutInflater inflater;
	/**
	 * Held by reference, so the adapter shows the caller's list as it stands. Each element must be
	 * a BaseModel, and also a Category or a Venue to match its kind.
	 */
	private ArrayList items;
	/**
	 * Loaded once from the app's assets and applied only when an entry view is first inflated,
	 * since recycled views keep it.
	 */
	private Typeface typeface;
	private Resources resources;
	/**
	 * Two-slot scratch array shared by all rows and refilled on each entry bind: slot 0 is the
	 * bottom layer and slot 1 the logo drawn over it.
	 */
	private Drawable[] icons;

	/**
	 * Channel Adapter.
	 * @param context
	 * 		application context.
	 * @param items
	 * 		list of channels.
	 */
	public ChannelAdapter(Context context, ArrayList items) {
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.typeface = Typeface.createFromAsset(context.getAssets(), "Helvetica.ttf");
		this.resources = context.getResources();
		this.icons = new Drawable[2];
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
		// Ids are plain positions, so they change whenever items are inserted or removed ahead of
		// a row.
		return position;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.BaseAdapter#getItemViewType(int)
	 */
	@Override
	public int getItemViewType(int position) {
		// Every element must be a BaseModel or this cast throws ClassCastException.
		BaseModel b = (BaseModel)getItem(position);
		// Returns 0 only when getKind() passes this comparison with "Category", and 1 for
		// everything else. Both values must stay below getViewTypeCount, because the list view
		// recycles views by type.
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
		// Every row, header or entry, is disabled, so no row can be selected.
		return false;
	}
    
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
        // Computed first because it decides both which layout is inflated and which binding branch
        // runs.
        final int type = getItemViewType(position);
        ChannelViewHolder holder;

        // A null convertView means nothing can be recycled, so a fresh layout is inflated and its
        // views are looked up once. Later calls reuse them through the tag.
        if (convertView == null) {
            holder = new ChannelViewHolder();
            switch (type) {
            case 0: 
                // Header rows fill only the label field; the other holder fields stay null and are
                // never touched for type 0.
                convertView = inflater.inflate(R.layout.view_channel_title, null);
                holder.label = (TextView)convertView.findViewById(R.id.channelTitle);
                break;
            case 1: 
                convertView = inflater.inflate(R.layout.view_entry_channel, null);
                holder.label = (TextView)convertView.findViewById(R.id.label);
                holder.leftValue = (TextView)convertView.findViewById(R.id.leftValue);
                holder.rightValue = (TextView)convertView.findViewById(R.id.rightValue);
                holder.logo = (ImageView)convertView.findViewById(R.id.channelPicto);
                holder.label.setTypeface(this.typeface);
                break;
            }
            // The holder must be tagged before returning so the recycling branch can fetch it
            // later.
            convertView.setTag(holder);
        } else {
            // The list view hands back only views of this row's type, so the tag holds a holder
            // filled for this layout.
            holder = (ChannelViewHolder)convertView.getTag();
        }
        
        if (type == 0) {
        	holder.label.setText(((Category)getItem(position)).getLabel());
        } else {
        	holder.label.setText(((Venue)getItem(position)).getCountry());
        	holder.leftValue.setText(String.valueOf(((Venue)getItem(position)).getCity()));
        	holder.rightValue.setText(String.valueOf(((Venue)getItem(position)).getName()));
        	// The bull drawable is fetched again on every entry bind and put in the bottom slot.
        	icons[0] = resources.getDrawable(R.drawable.bull);
        	// The website value is turned into text and compared with the known names in order.
        	// For example "france2" selects R.drawable.france2, while a value that matches none,
        	// such as "xyz", falls through to the generic broadcaster drawable.
        	String channelIdentity = String.valueOf(((Venue)getItem(position)).getWebsite());
        	if( channelIdentity.equals("beinsport") ) {
        		icons[1] = resources.getDrawable(R.drawable.beinsport);
        	} else if( channelIdentity.equals("canal") ) {
        		icons[1] = resources.getDrawable(R.drawable.canal);
        	} else if( channelIdentity.equals("csport") ) {
        		icons[1] = resources.getDrawable(R.drawable.csport);
        	} else if( channelIdentity.equals("equipetv") ) {
        		icons[1] = resources.getDrawable(R.drawable.equipetv);
        	} else if( channelIdentity.equals("eurosport") ) {
        		icons[1] = resources.getDrawable(R.drawable.eurosport);
        	} else if( channelIdentity.equals("eurosport2") ) {
        		icons[1] = resources.getDrawable(R.drawable.eurosport2);
        	} else if( channelIdentity.equals("france2") ) {
        		icons[1] = resources.getDrawable(R.drawable.france2);
        	} else if( channelIdentity.equals("france3") ) {
        		icons[1] = resources.getDrawable(R.drawable.france3);
        	} else if( channelIdentity.equals("machainesport") ) {
        		icons[1] = resources.getDrawable(R.drawable.machainesport);
        	} else if( channelIdentity.equals("sport") ) {
        		icons[1] = resources.getDrawable(R.drawable.sport);
        	} else if( channelIdentity.equals("canal") ) {
        		icons[1] = resources.getDrawable(R.drawable.canal);
        	} else if( channelIdentity.equals("france4") ) {
        		icons[1] = resources.getDrawable(R.drawable.france4);
        	} else if( channelIdentity.equals("rugby") ) {
        		icons[1] = resources.getDrawable(R.drawable.rugby);
        	} else {
        		icons[1] = resources.getDrawable(R.drawable.broadcaster);
        	}
        	// Built from the shared icons array, with slot 0 drawn first and slot 1 on top, then
        	// set as the row's picto.
        	LayerDrawable layerDrawable = new LayerDrawable(icons);
        	holder.logo.setImageDrawable(layerDrawable);
        }
        return convertView;     
    }
}
