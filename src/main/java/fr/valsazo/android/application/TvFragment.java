/*
 * Fills the TV schedule list from a JSON answer, showing the cached copy at once and then asking
 * for a fresh one when a network is up. Each broadcast becomes a Venue row, with a Category header
 * put before it whenever its day differs from the entry before. The list the ChannelAdapter holds
 * is refilled in place, so notifyDataSetChanged is enough to redraw it.
 */
package fr.valsazo.android.application;

import android.os.Bundle;

import fr.valsazo.android.app.adapter.ChannelAdapter;
import fr.valsazo.android.app.model.Category;
import fr.valsazo.android.app.model.Venue;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Programme TV : les retransmissions regroupées par jour, avec le logo de la chaîne.
 */
public final class TvFragment extends CustomListFragment {

	/**
	 * The same list object the adapter was given; it is only cleared and refilled, never replaced.
	 */
	private ArrayList broadcasts;
	private ChannelAdapter channelAdapter;

	public final void reload() {
		if (Utils.isNetworkAvailable(getActivity())) {
			new ResultsTask(this).execute(url);
		} else {
			showNoNetworkMessage();
		}
	}

	/**
	 * Unreadable data throws before the list is touched, so the list stays as it was.
	 */
	public final void parseTvSchedule(String result) throws JSONException {
		JSONArray tvArray = new JSONObject(result).getJSONArray("tv");
		ArrayList rows = new ArrayList();
		// Headers follow changes between neighbours, so entries must arrive grouped by day: days
		// A, A, B give header A, two rows, header B, one row, 5 rows in all, while A, B, A would
		// give two A headers.
		String day = "";
		for (int i = 0; i < tvArray.length(); i++) {
			JSONObject broadcast = tvArray.getJSONObject(i);
			if (!day.equals(broadcast.getString("day"))) {
				day = broadcast.getString("day");
				Category category = new Category();
				category.setLabel(day);
				rows.add(category);
			}
			// Venue fields are reused: country holds the match, city the hour, name the
			// competition and website the channel.
			Venue venue = new Venue();
			venue.setCountry(broadcast.getString("match"));
			venue.setCity(broadcast.getString("hour"));
			venue.setName(broadcast.getString("compet"));
			venue.setWebsite(broadcast.getString("channel"));
			rows.add(venue);
		}
		broadcasts.clear();
		broadcasts.addAll(rows);
		channelAdapter.notifyDataSetChanged();
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The list and adapter must exist before the cached parse below, which writes into them.
		broadcasts = new ArrayList();
		channelAdapter = new ChannelAdapter(context, broadcasts);
		setListAdapter(channelAdapter);

		// cacheKey and url must be set before the cache read and reload below, which use them.
		cacheKey = "tv.txt";
		url = "http://webservices.matchdata.example/tv.php?password=SERVICE_PASSWORD";
		Utils.setTracker(getActivity(), "/Tv");

		String result = Utils.readCacheJsonFile(context, cacheKey);
		if (!result.equals("")) {
			try {
				parseTvSchedule(result);
			} catch (JSONException e) {
				// an unreadable cached copy is replaced by the load below
			}
		}
		reload();
	}
}
