/*
 * Lists teams by name with a logo fetched through AQuery. getView reuses each row's holder for the
 * name view, then builds the logo URL from the team's division. AQuery then puts either the cached
 * bitmap or a network load into the row's thumbnail.
 */
package fr.valsazo.android.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.androidquery.AQuery;

import fr.valsazo.android.app.R;
import fr.valsazo.android.app.model.Team;

import java.util.ArrayList;

public final class TeamAdapter extends BaseAdapter {
	
	private ArrayList items;
	private LayoutInflater inflater;
	/**
	 * Created once in the constructor; applied to the name view only when a row is inflated.
	 */
	private Typeface arialTypeface;
	
	
	public TeamAdapter(Context context, ArrayList items) {
		inflater = LayoutInflater.from(context);
			
		this.items = items;

		// Load font
		arialTypeface = Typeface.createFromAsset(context.getAssets(), "arial.ttf");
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
		TeamHolder holder;
		
		if (convertView == null) {
			
			holder = new TeamHolder();
				
			convertView = inflater.inflate(R.layout.item_team, null);
			
			// Bind textview
			holder.name = (TextView)convertView.findViewById(R.id.team_name);
			
			// Setup font
			holder.name.setTypeface(arialTypeface);

	        convertView.setTag(holder);
		} else {
			holder = (TeamHolder)convertView.getTag();
		}
		
		holder.name.setText(((Team)getItem(position)).getName());

		
		// A new AQuery bound to this row finds the thumbnail view inside it by id.
		final AQuery loader = new AQuery(convertView);
		final String division = ((Team)getItem(position)).getDivision();
		final String url = "http://webservices.sportsapp.example/images/logo_" + division + "@2x.png";
		// The cached copy, if any; only the delayed branch below uses it.
		final Bitmap bitmap = loader.getCachedImage(url);
		
		// While the list scrolls fast, only show an already cached logo
		if (loader.shouldDelay(position, convertView, parent, url)) {
			loader.id(R.id.team_thumb).image(bitmap);
 		} else {
			loader.id(R.id.team_thumb).image(url);
 		}
		
        return convertView;
	}
}
