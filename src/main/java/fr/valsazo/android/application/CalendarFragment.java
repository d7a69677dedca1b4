/*
 * Shows one season's calendar as a list in which each day's header row is followed by that day's
 * games. refreshData builds the cache key and service addresses from the season and group, parses
 * any cached copy at once, then asks CalendarFetchTask to check the network. parseCalendar
 * rebuilds the shared games list that GameAdapter reads, then scrolls to the active day. setSeason
 * must be called before the fragment's activity is created, because onActivityCreated calls
 * refreshData, which reads the season. group stays 0 if setGroup is never called.
 */
package fr.valsazo.android.application;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import fr.valsazo.android.app.adapter.GameAdapter;
import fr.valsazo.android.app.model.Category;
import fr.valsazo.android.app.model.Game;
import fr.valsazo.android.app.model.Season;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CalendarFragment extends CustomListFragment {

	private Season season;
	private int group;
	
	private GameAdapter gameAdapter; 
	/**
	 * Mixed rows in display order: a Category header for each day, followed by that day's Game
	 * entries, read by gameAdapter.
	 */
	private ArrayList games;

	/**
	 * Skips the cache and goes straight to the network check, using the addresses set by the last
	 * refreshData.
	 */
	public final void reload(){

		fetchFromNetwork();

	}
	
	public final void setGroup(int group){
	
		this.group = group;
	
	}
	
	public final void setSeason(Season season){
		
		this.season = season;
		
	}
	
	/**
	 * Expects JSON with a parameters object (nbday, activeday and the point values) and a calendar
	 * object holding one array per day under keys J1 to Jnbday. A missing key or an empty day
	 * array throws into the catch, which overwrites this cache entry with an empty buffer. The
	 * finally block stops the refresh spinner on both paths.
	 */
	public final void parseCalendar(String result) {
		try {
			
			// number of rows before the active day, used to scroll to it
			int position = 0;
			
			games.clear();
			
			JSONObject json = new JSONObject(result.toString());

			JSONObject calendarObject = json.getJSONObject("calendar");
			
			JSONObject parametersJSONObject = json.getJSONObject("parameters");
			int nbday = parametersJSONObject.getInt("nbday");
			int activeDay = parametersJSONObject.getInt("activeday");
			
			// Rows before the active day are counted here for the header and below for each game,
			// so position ends on the active day's header. With activeday 3, and days 1 and 2
			// holding 2 and 3 games, position is (1+2)+(1+3) = 7.
			for (int i = 1; i<=nbday ; i++) {
				
				if(i < activeDay){
					position++;
				}
		
				JSONArray gamesArray = new JSONArray(calendarObject.getString("J" + i));
				
				String category = gamesArray.getJSONObject(0).getString("labeljournee").trim();
				
				Category cat = new Category();
				
				// Uses the first game's labeljournee as the header when it has non-blank text;
				// otherwise it uses the day string followed by the day number, such as 4.
				if(!category.equals("")){
					cat.setLabel(gamesArray.getJSONObject(0).getString("labeljournee"));
				}
				else{
					cat.setLabel(getString(R.string.dayString)+" "+i);
				}
				games.add(cat);
				
				for (int k = 0; k < gamesArray.length(); k++) {
					
					Game game = new Game();
					
					game.setTeam1(gamesArray.getJSONObject(k).getString("team1"));
					game.setTeam2(gamesArray.getJSONObject(k).getString("team2"));
					game.setScore1(gamesArray.getJSONObject(k).getString("score1"));
					game.setScore2(gamesArray.getJSONObject(k).getString("score2"));
					game.setIdGame(gamesArray.getJSONObject(k).getInt("idgame"));
					game.setIdTeam1(gamesArray.getJSONObject(k).getInt("idteam1"));
					game.setIdTeam2(gamesArray.getJSONObject(k).getInt("idteam2"));
					game.setLogoTeam1(gamesArray.getJSONObject(k).getString("logoteam1"));
					game.setLogoTeam2(gamesArray.getJSONObject(k).getString("logoteam2"));
					game.setDay(gamesArray.getJSONObject(k).getString("day"));
					game.setMonth(gamesArray.getJSONObject(k).getString("month"));
					game.setHour(gamesArray.getJSONObject(k).getString("hour"));
					game.setMinute(gamesArray.getJSONObject(k).getString("min"));
					
					game.setFlagDetail(gamesArray.getJSONObject(k).getString("flagdetail"));
					game.setNbStart(gamesArray.getJSONObject(k).getString("nbstart"));
					
					game.setLabelJournee(gamesArray.getJSONObject(k).getString("labeljournee"));
					game.setTv(gamesArray.getJSONObject(k).getString("tv"));
					game.setPlayed(gamesArray.getJSONObject(k).getInt("played"));
					game.setCompet(gamesArray.getJSONObject(k).getString("compet"));
					game.setIdGroup(gamesArray.getJSONObject(k).getInt("idgroup"));
					// The point values come from the shared parameters object, so every game in
					// the response gets the same ones.
					game.setPtsTry(parametersJSONObject.getInt("ptstry"));
					game.setPtsKick(parametersJSONObject.getInt("ptskick"));
					game.setPtsDrop(parametersJSONObject.getInt("ptsdrop"));
					game.setPtsTransf(parametersJSONObject.getInt("ptstransf"));

					games.add(game);
					
					if(i < activeDay){
						position++;
					}

				}
			}
			
			gameAdapter.notifyDataSetChanged();

			// The selection is applied only after the adapter has been told about the new rows, so
			// the index refers to the rebuilt list.
			getListView().setSelection(position);

		} catch (Exception e) {
			
			if (getActivity() != null) {
				
				Toast.makeText(getActivity(), "Erreur de donn\u00e9es", Toast.LENGTH_SHORT).show();
				Utils.writeCacheJsonFile(new StringBuffer(), context, cacheKey);
				
			}
			
		} finally {
			
			if (swipeRefreshLayout != null) {
				
				swipeRefreshLayout.setRefreshing(false);
				
			}
			
		}
	}

	@Override
	public final void refreshData() {
		
		// A single-group season always uses suffix 0, whatever group holds; otherwise the group
		// number is kept. Season code X, count 5, group 2 of 3 gives resultat_X_5_2.txt.
		if(season.getGroupCount()==1){
	    	
	    	cacheKey = "resultat_" + season.getCode() + "_" + season.getCount() + "_0.txt";
	    	
	    }
	    else{
	    	cacheKey = "resultat_" + season.getCode() + "_" + season.getCount() + "_" + group + ".txt";
	    }
	    
	    url = "http://webservices.matchdata.example/resultat.php?password=SERVICE_PASSWORD&type=" + season.getCode() + "&step=" + season.getCount() + "&nbgroup=" + season.getGroupCount() + "&group=" + group;
	    // The cache-date address reuses cacheKey without its .txt ending, so both name the same
	    // cached file.
	    cacheDateUrl = "http://webservices.matchdata.example/mobilecachedate.php?password=SERVICE_PASSWORD&filename="+cacheKey.replace(".txt", "");

	    Utils.setTracker(getActivity(), "/Season/Calendar/" + season.getName() + "/" + season.getCount() + "/" + group);
		swipeRefreshLayout.setRefreshing(true);

		// A non-empty cached copy is shown at once; the network check still runs afterwards.
		String result = Utils.readCacheJsonFile(context, cacheKey);
		if (!result.equals("")) {
			parseCalendar(result);
		}
		fetchFromNetwork();
		
	}
	
	public final void fetchFromNetwork() {
		
		if (Utils.isNetworkAvailable(getActivity()))
		{
			
			swipeRefreshLayout.setRefreshing(true);
			// The task is started with the cache-date address, not url.
			new CalendarFetchTask(CalendarFragment.this).execute(cacheDateUrl);
			
		} else {
			showNoNetworkMessage();
			swipeRefreshLayout.setRefreshing(false);
		}
		
	}
	
	@SuppressLint("InlinedApi") @Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
		
		// The list and adapter are created before refreshData, which parses into them. The pull
		// gesture is left disabled here.
		games = new ArrayList();
		gameAdapter = new GameAdapter(context, games);
		setListAdapter(gameAdapter);
		
		swipeRefreshLayout = (SwipeRefreshLayout) getActivity().findViewById(R.id.swipe_container_calendar);
		swipeRefreshLayout.setEnabled(false);
		swipeRefreshLayout.setColorScheme(android.R.color.holo_blue_light,
		        android.R.color.holo_green_light,
		        android.R.color.holo_orange_light,
		        android.R.color.holo_red_light);
		swipeRefreshLayout.setOnRefreshListener(new CalendarRefreshListener(this));
		
		listView.setOnScrollListener(new CalendarScrollListener(this));
		
		refreshData();
		
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,

			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_calendar, container, false);

		return view;

	}
	
	@Override
	public final void onListItemClick(ListView parent, View v, int position, long id) {

		Intent intent = new Intent(getActivity(), GameActivity.class);
		// The clicked row is cast to Game and passed to GameActivity.
		intent.putExtra("game", (Game)gameAdapter.getItem(position));
		startActivity(intent);

	}
	
}
