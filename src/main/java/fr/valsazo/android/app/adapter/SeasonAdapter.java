/*
 * Binds each Season to an inflated item_season row: the title shows the season name in an Arial
 * face loaded once from assets, and the logo comes from a drawable resource picked by name. Views
 * are found once per inflated row and reused through a SeasonViewHolder kept in the row's tag.
 */
package fr.valsazo.android.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fr.valsazo.android.app.R;
import fr.valsazo.android.app.model.Season;

import java.util.ArrayList;

/**
 * Lists seasons with a name title and a logo looked up by code.
 */
public final class SeasonAdapter extends BaseAdapter
{
    private LayoutInflater        _inflater;
    /**
     * Loaded once in the constructor from the asset "arial.ttf" and applied only when a row is
     * first inflated; recycled rows keep it.
     */
    private Typeface              _typeface;
    private ArrayList             _items;

    public SeasonAdapter(Context context, ArrayList items)
    {

    	_inflater 	= LayoutInflater.from(context);
		_items    	= items;
        _typeface 	= Typeface.createFromAsset(context.getAssets(), "arial.ttf");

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
     * DefaultLocale is suppressed for the toLowerCase() call below, which uses the device's
     * default locale.
     */
    @SuppressLint("DefaultLocale")
	@Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
    	
    	SeasonViewHolder			holder;

        if (convertView == null)
        {

        	holder 				= new SeasonViewHolder();
        	convertView = _inflater.inflate(R.layout.item_season, null);
			holder.title        = (TextView) convertView.findViewById(R.id.title);
			holder.title.setTypeface(_typeface);
			holder.logo			= (ImageView) convertView.findViewById(R.id.logo);
			
    		convertView.setTag(holder);

        }
        else
        {

    		holder = (SeasonViewHolder) convertView.getTag();

        }

        
        holder.title.setText(((Season) this.getItem(position)).getName());
		// Resource names are lower case. A code "C3" looks up "logo_c3".
		String drawable		= "drawable/logo_"+((Season) this.getItem(position)).getCode().toLowerCase();
		// Resources and package name for the lookup are read from the inflater's context.
		Context context		= _inflater.getContext();
		// getIdentifier yields 0 when no logo drawable matches the code, and that value goes to
		// setImageResource as is.
		int resID       	= context.getResources().getIdentifier(drawable, null, context.getPackageName());
		holder.logo.setImageResource(resID);

        return convertView;

    }

}
