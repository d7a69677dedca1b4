package fr.valsazo.android.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fr.valsazo.android.R;
import fr.valsazo.android.app.model.GameEvent;

import java.util.ArrayList;

/**
 * Events Adapter.
 */
@SuppressLint("ResourceAsColor")
public final class EventAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * The row type comes from each GameEvent's type text rather than from a kind field.
	 */
	private ArrayList items;
	private Resources resources;
	private String packageName;
	private Drawable[] icons;
	private Drawable[] flags;
	private Context context;

	/**
	 * Schedule Event Adapter.
	 * @param context
	 * 		application context.
	 * @param items
	 * 		list of events.
	 */
	public EventAdapter(Context context, ArrayList items) {

		inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
		resources = context.getResources();
		packageName = context.getPackageName();
		// Each array holds one layer and is reused for every row, with its slot overwritten just
		// before it is wrapped.
		icons = new Drawable[1];
		flags = new Drawable[1];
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
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.BaseAdapter#isEnabled(int)
	 */
	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	/* (non-Javadoc)
	 * @see android.widget.BaseAdapter#getItemViewType(int)
	 */
	@Override
	public int getItemViewType(int position) {
		GameEvent event = (GameEvent)getItem(position);
		// A row whose type equals "changement" uses the transition layout (type 1); every other
		// value uses the regular event layout (type 0). A null type throws.
		if( !event.getType().equals("changement") ) return 0;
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
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final int type = getItemViewType(position);
		EventViewHolder holder;

		if (convertView == null) {
			holder = new EventViewHolder();
			switch (type) {
			case 0: 
				convertView = inflater.inflate(R.layout.view_entry_schedule_distance, null);
				holder.title = (TextView)convertView.findViewById(R.id.eventName);
				holder.time = (TextView)convertView.findViewById(R.id.time);
				holder.icon = (ImageView) convertView.findViewById(R.id.icon);				
				holder.scoreHome = (TextView)convertView.findViewById(R.id.scoreHome);
				holder.scoreAway = (TextView)convertView.findViewById(R.id.scoreAway);
				holder.dash = (TextView)convertView.findViewById(R.id.dash);
				holder.flag = (ImageView) convertView.findViewById(R.id.flag);
				holder.extra = (TextView)convertView.findViewById(R.id.extra);
				break;
			case 1: 
				convertView = inflater.inflate(R.layout.view_entry_schedule_transition, null);
				holder.title = (TextView)convertView.findViewById(R.id.transitionName);
				holder.subtitle = (TextView)convertView.findViewById(R.id.name2);
				holder.time = (TextView)convertView.findViewById(R.id.time);
				holder.icon = (ImageView) convertView.findViewById(R.id.icon);
				holder.detail = (TextView)convertView.findViewById(R.id.detail);
				holder.detailRight = (TextView)convertView.findViewById(R.id.detailRight);
				break;
			}
			convertView.setTag(holder);
		} else {
			holder = (EventViewHolder)convertView.getTag();
		}

		// The type text picks the icon by resource name, for example "transf" looks up
		// drawable/picto_transf. getIdentifier returns 0 when there is no match, and in that case
		// the icon is cleared.
		String iconRes = "drawable/picto_" + ((GameEvent)getItem(position)).getType();
		int idres = resources.getIdentifier(iconRes, null, packageName);
		if( idres != 0 ) {
			icons[0] = resources.getDrawable(idres);
			LayerDrawable layerDrawable = new LayerDrawable(icons);
			holder.icon.setImageDrawable(layerDrawable);
		} else
			holder.icon.setImageDrawable(null);

		// Minute
		if( ((GameEvent)getItem(position)).getType().equals("transf") )
			holder.time.setText("");
		else
			holder.time.setText(((GameEvent)getItem(position)).getMinute());

		if (type == 0) {
			holder.title.setText(((GameEvent)getItem(position)).getPlayer());
			holder.extra.setText(((GameEvent)getItem(position)).getComment());
			// The flag value picks the flag resource in the same way, through
			// drawable/flag_<flag>.
			String flagRes = "drawable/flag_" + ((GameEvent)getItem(position)).getFlag();
			idres = resources.getIdentifier(flagRes, null, packageName);
			if( idres != 0 ) {
				flags[0] = resources.getDrawable(idres);
				LayerDrawable flagDrawable = new LayerDrawable(flags);
				holder.flag.setImageDrawable(flagDrawable);
			} else
				holder.flag.setImageDrawable(null);

			// Scores and the dash are shown only when the event scored points. Otherwise all
			// three are blanked, so recycled rows show no stale score.
			if( ((GameEvent)getItem(position)).getPoints() > 0 ) {

				holder.scoreHome.setText(((GameEvent)getItem(position)).getScoreHome());
				holder.scoreAway.setText(((GameEvent)getItem(position)).getScoreAway());
				holder.dash.setText("-");

				// A side of 1 highlights the away side in yellow; any other value
				// highlights the home side.
				if( ((GameEvent)getItem(position)).getSide() == 1 ) {
					holder.scoreHome.setTextAppearance(this.context,R.style.whiteText);
					holder.scoreAway.setTextAppearance(this.context,R.style.yellowText);
				} else {
					holder.scoreHome.setTextAppearance(this.context,R.style.yellowText);
					holder.scoreAway.setTextAppearance(this.context,R.style.whiteText);			
				}
			}
			else {
				holder.scoreHome.setText("");
				holder.scoreAway.setText("");
				holder.dash.setText("");
			}
		} else {
			holder.title.setText(((GameEvent)getItem(position)).getPlayer());
			holder.subtitle.setText(((GameEvent)getItem(position)).getSecondPlayer());

			// The same side rule picks which detail cell gets the yellow background, and the
			// other cell is reset to transparent.
			if (((GameEvent)getItem(position)).getSide() == 1) {
				holder.detail.setBackgroundColor(resources.getColor(R.color.yellow));
				holder.detailRight.setBackgroundColor(Color.TRANSPARENT);
			} else {
				holder.detailRight.setBackgroundColor(resources.getColor(R.color.yellow));
				holder.detail.setBackgroundColor(Color.TRANSPARENT);
			}
			holder.title.setTextAppearance(this.context,R.style.inverseText);
			holder.subtitle.setTextAppearance(this.context,R.style.inverseSubText);
		}
		return convertView;
	}
}
