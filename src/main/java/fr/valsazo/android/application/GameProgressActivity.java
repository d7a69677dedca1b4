/*
 * Shows a match's header and its list of events, loading the events from a local cache first and
 * then checking the network. onActivityCreated fills the header and creates the list and adapter
 * before calling refreshData. refreshData sets the cache key and URLs from the game id, parses any
 * cached copy and calls loadFromNetwork. parseProgress rebuilds the event list from JSON, for
 * cached and downloaded text alike. setGame must be called before the fragment is attached, since
 * every step reads the game.
 */
package fr.valsazo.android.application;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import fr.valsazo.android.app.adapter.EventAdapter;
import fr.valsazo.android.app.model.Game;
import fr.valsazo.android.app.model.GameEvent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Déroulement du match. Each event is a GameEvent: its type picks the picto_ icon and the
 * "changement" row, the scores are those after a scoring event, points are what it scored (0 for
 * the others), and side 1 is the away side.
 */
public class GameProgressActivity extends CustomListFragment {

	@SuppressWarnings("rawtypes")
	private ArrayList events;
	private EventAdapter adapter;

	private Game game;

	public final void setGame(Game g) {
		game = g;
	}

	public final void loadFromNetwork() {
		if (Utils.isNetworkAvailable(getActivity())) {
			swipeRefreshLayout.setRefreshing(true);
			// The task is started with the cache-date URL, not with the progress URL.
			new GameProgressCacheTask(this).execute(cacheDateUrl);
			return;
		}
		showNoNetworkMessage();
		swipeRefreshLayout.setRefreshing(false);
	}

	public final void parseProgress(String jsonResults) {
		try {
			JSONArray progressArray = new JSONObject(jsonResults).getJSONArray("deroulement");
			// Cleared first so that parsing the cache and then the download does not list the
			// events twice.
			events.clear();
			for (int i = 0; i < progressArray.length(); i++) {
				JSONObject e = progressArray.getJSONObject(i);
				GameEvent event = new GameEvent();
				event.setType(e.getString("type"));
				event.setMinute(e.getString("minute"));
				event.setPlayer(e.getString("player"));
				event.setSecondPlayer(e.getString("player2"));
				event.setComment(e.getString("comment"));
				event.setFlag(e.getString("flag"));
				event.setScoreHome(e.getString("score1"));
				event.setScoreAway(e.getString("score2"));
				event.setPoints(e.getInt("nbpts"));
				// For example, with an away team id of 57, an event with idteam 57 gets side 1 and
				// every other id, the home team's included, gets 0.
				event.setSide(e.getInt("idteam") == game.getAwayTeamId() ? 1 : 0);
				events.add(event);
			}
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			if (getActivity() != null) {
				// Overwrites the cache with an empty buffer, the empty text that refreshData
				// skips, so bad cached data is not parsed again the next time the screen opens.
				Utils.writeCacheJsonFile(new StringBuffer(), context, cacheKey);
				Toast.makeText(getActivity(), "Erreur de données", Toast.LENGTH_SHORT).show();
			}
		} finally {
			if (swipeRefreshLayout != null)
				swipeRefreshLayout.setRefreshing(false);
		}
	}

	@Override
	public final void refreshData() {
		// Game id 1234 gives the cache file "deroulement_1234.txt"; games share cached progress
		// only when their ids match.
		cacheKey = "deroulement_" + game.getId() + ".txt";
		url = "http://webservices.sportsdata.example/deroulement.php?password=PASSWORD_PLACEHOLDER&idgame=" + game.getId();
		cacheDateUrl = "http://webservices.sportsdata.example/mobilecachedate.php?password=PASSWORD_PLACEHOLDER&filename=deroulement_" + game.getId();
		Utils.setTracker(getActivity(), "/Game/Progress/" + game.getId());
		swipeRefreshLayout.setRefreshing(true);
		String progress = Utils.readCacheJsonFile(context, cacheKey);
		if (!progress.equals(""))
			parseProgress(progress);

		loadFromNetwork();
	}

	@Override
	@SuppressLint("InlinedApi")
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		TextView competition = (TextView) getActivity().findViewById(R.id.game3CompetitionTextView);
		competition.setText(game.getCompetition() + " - " + game.getRound());
		TextView date = (TextView) getActivity().findViewById(R.id.game3DateTextView);
		// Day and month are joined here with a colon, followed by two spaces and then hour:minute.
		date.setText(game.getDay() + ":" + game.getMonth() + "  " + game.getHour() + ":" + game.getMinute());
		TextView hteam = (TextView) getActivity().findViewById(R.id.game3HTeamTextView);
		hteam.setText(game.getHomeTeam());
		TextView ateam = (TextView) getActivity().findViewById(R.id.game3HTeamTextView1);
		ateam.setText(game.getAwayTeam());
		TextView score = (TextView) getActivity().findViewById(R.id.game3ScoreTextView);
		score.setText(game.getHomeScore() + "     " + game.getAwayScore());

		// The list and adapter must exist before refreshData runs, because parseProgress clears
		// the list and notifies the adapter.
		events = new ArrayList();
		adapter = new EventAdapter(context, events);
		setListAdapter(adapter);

		swipeRefreshLayout = (SwipeRefreshLayout) getActivity().findViewById(R.id.game3SwipeRefreshLayout);
		// Swiping starts disabled; refreshData still turns the spinner on by code.
		swipeRefreshLayout.setEnabled(false);
		swipeRefreshLayout.setColorScheme(android.R.color.holo_blue_light, android.R.color.holo_green_light,
				android.R.color.holo_orange_light, android.R.color.holo_red_light);
		swipeRefreshLayout.setOnRefreshListener(new GameProgressRefreshListener(this));

		listView.setOnScrollListener(new GameProgressScrollListener(this));

		refreshData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.game_progress, container, false);
	}
}
