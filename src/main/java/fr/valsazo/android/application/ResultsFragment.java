/*
 * Lists the games of one chosen day grouped by competition, each group headed by a Category row,
 * and builds the list of days the user can pick. refreshData derives the cache key and URLs from
 * dateGame, parses any cached copy and then goes to the network through onSwipeRefresh.
 * parseMatches rebuilds both the game list and the day choices from the same JSON. The day button
 * is disabled while a load runs and re-enabled in clearData.
 */
package fr.valsazo.android.application;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import fr.valsazo.android.app.adapter.ResultAdapter;
import fr.valsazo.android.app.model.Category;
import fr.valsazo.android.app.model.Game;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Matchs du jour choisi, regroupés par compétition.
 */
@SuppressLint("SimpleDateFormat")
public final class ResultsFragment extends CustomListFragment implements SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Index, into matchDateKeys and matchDateLabels, of the day that matches dateGame; it keeps
	 * its previous value when that day is not in the list.
	 */
	int selectedDay;
	/**
	 * The selected day as ddMMyyyy text, starting at today; it also forms the cache key and the
	 * request parameter.
	 */
	String dateGame = new SimpleDateFormat("ddMMyyyy").format(Calendar.getInstance().getTime());
	String[] matchDateKeys;
	String[] matchDateLabels;

	private ArrayList games;
	private ResultAdapter resultAdapter;
	private Button dayButton;

	@Override
	public final void refreshData() {

		dayButton.setEnabled(false);

		cacheKey = "matchdujour" + dateGame + ".txt";
		url = "http://webservices.matchdata.example/matchdujour.php?password=SERVICE_PASSWORD&date=" + dateGame;
		// The cache-date request names the file by the cache key without its ".txt" suffix.
		cacheDateUrl = "http://webservices.matchdata.example/mobilecachedate.php?password=SERVICE_PASSWORD&filename=" + cacheKey.replace(".txt", "");

		Utils.setTracker(getActivity(), "/Results/" + dateGame);
		swipeRefreshLayout.setRefreshing(true);

		String result = Utils.readCacheJsonFile(context, cacheKey);
		if (!result.equals("")) {
			parseMatches(result);
		}
		onSwipeRefresh();

	}

	public final void parseMatches(String result) {
		try {

			JSONObject json = new JSONObject(result);
			JSONObject calendarObject = json.getJSONObject("calendar");
			games.clear();
			// one group per competition, headed by its name
			for (int j = 1; j <= calendarObject.length(); j++) {
				// Groups are read as "G1" up to "Gn", where n is the number of keys. A gap in the
				// numbering makes getJSONArray throw and the whole parse fail, and an empty group
				// fails at getJSONObject(0).
				JSONArray gamesArray = calendarObject.getJSONArray("G" + j);
				Category category = new Category();
				category.setLabel(gamesArray.getJSONObject(0).getString("compet"));
				games.add(category);
				for (int k = 0; k < gamesArray.length(); k++) {
					JSONObject g = gamesArray.getJSONObject(k);
					Game game = new Game();
					game.setTeam1(g.getString("team1"));
					game.setTeam2(g.getString("team2"));
					game.setScore1(g.getString("score1"));
					game.setScore2(g.getString("score2"));
					game.setDay(g.getString("day"));
					game.setMonth(g.getString("month"));
					game.setHour(g.getString("hour"));
					game.setMinute(g.getString("min"));
					game.setLabelJournee(g.getString("labeljournee"));
					game.setFlagDetail(g.getString("flagdetail"));
					game.setTv(g.getString("tv"));
					game.setPlayed(g.getInt("played"));
					game.setCompet(g.getString("compet"));
					game.setType(g.getString("type"));
					game.setStep(g.getString("step"));
					games.add(game);
				}
			}
			resultAdapter.notifyDataSetChanged();

			// one entry per day, starting 21 days before today: only days with games, and today
			SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyy");
			ArrayList labels = new ArrayList();
			ArrayList keys = new ArrayList();
			JSONArray datesArray = json.getJSONArray("listedate");
			Calendar cal = Calendar.getInstance();
			// Entry i of "listedate" is taken as the day 21 days before today plus i, so entry 21
			// is today, which is kept even when it has no games.
			cal.add(Calendar.DATE, -21);
			for (int i = 0; i < datesArray.length(); i++, cal.add(Calendar.DATE, 1)) {
				JSONObject d = datesArray.getJSONObject(i);
				if (d.getInt("nbgame") > 0 || i == 21) {
					String key = dateFormat.format(cal.getTime());
					if (key.equals(dateGame)) {
						// Recorded before the key is added, so it is the new key's index.
						selectedDay = keys.size();
					}
					keys.add(key);
					// For example, labelday L, numday N, labelmonth M and 3 games give "L N M
					// (3)".
					labels.add(d.getString("labelday") + " " + d.getString("numday") + " " + d.getString("labelmonth") + " (" + d.getInt("nbgame") + ")");
				}
			}
			matchDateKeys = (String[]) keys.toArray(new String[keys.size()]);
			matchDateLabels = (String[]) labels.toArray(new String[labels.size()]);
			// An empty key list makes this index fail, which lands in the catch just like a JSON
			// error.
			dayButton.setText(matchDateLabels[selectedDay]);

		} catch (Exception e) {

			// Any failure, JSON or index, shows the error and empties the cache so the bad copy is
			// not parsed again on the next refresh.
			if (getActivity() != null) {
				Toast.makeText(getActivity(), "Erreur de donn\u00e9es", Toast.LENGTH_SHORT).show();
				Utils.writeCacheJsonFile(new StringBuffer(), context, cacheKey);
			}

		} finally {

			// Runs after success and failure alike, so the spinner never stays on after a parse.
			swipeRefreshLayout.setRefreshing(false);

		}
	}

	/**
	 * Fin de chargement : le choix du jour redevient possible.
	 */
	@Override
	public final void clearData() {
		super.clearData();
		dayButton.setEnabled(true);
	}

	public final void onSwipeRefresh() {

		if (Utils.isNetworkAvailable(getActivity())) {
			swipeRefreshLayout.setRefreshing(true);
			new CacheFallbackTask(this).execute(cacheDateUrl);
		} else {
			showNoNetworkMessage();
			swipeRefreshLayout.setRefreshing(false);
			// No task was started, so the day button is re-enabled here.
			clearData();
		}

	}

	@Override
	public final void onRefresh() {
		onSwipeRefresh();
	}

	@SuppressLint("InlinedApi") @Override
	public final void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		games = new ArrayList();
		resultAdapter = new ResultAdapter(context, games);
		setListAdapter(resultAdapter);

		swipeRefreshLayout = (SwipeRefreshLayout) getActivity().findViewById(R.id.swipe_container_matches);
		swipeRefreshLayout.setColorScheme(android.R.color.holo_blue_light,
		        android.R.color.holo_green_light,
		        android.R.color.holo_orange_light,
		        android.R.color.holo_red_light);
		swipeRefreshLayout.setOnRefreshListener(this);

		dayButton = (Button) getActivity().findViewById(R.id.dayButton);
		dayButton.setOnClickListener(new ChoiceClickListener(this));

		// Called last because it disables dayButton and fills games through the adapter, both set
		// up just above.
		refreshData();

	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_results, container, false);
	}

	@Override
	public final void onListItemClick(ListView parent, View v, int position, long id) {

		// The tapped row is cast to Game; its type, step and competition, along with the current
		// day, are passed to the detail screen.
		Game game = (Game) resultAdapter.getItem(position);
		Intent intent = new Intent(getActivity(), ResultatsDetailActivity.class);
		intent.putExtra("typecompet", game.getType());
		intent.putExtra("stepcompet", game.getStep());
		intent.putExtra("dateGame", dateGame);
		intent.putExtra("title", game.getCompetition());
		startActivity(intent);

	}
}
