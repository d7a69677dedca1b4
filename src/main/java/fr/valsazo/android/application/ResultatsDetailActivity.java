/*
 * Shows one day's fixtures and results for a competition type and step, with a day picker built
 * from the server's date list. reloadData disables the day controls, sets the cache key and
 * addresses from date, type and step, parses any cached copy and asks DetailLoadTask to check the
 * network. clearData re-enables the controls after a parse. parseResults rebuilds the games list
 * read by FixtureAdapter and, on its first success, fills the parallel dayLabels and dayKeys
 * arrays. DateSelectListener writes selectedDay and date directly, then calls reloadData to switch
 * day.
 */
package fr.valsazo.android.application;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import fr.valsazo.android.app.adapter.FixtureAdapter;
import fr.valsazo.android.app.model.Category;
import fr.valsazo.android.app.model.Game;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class ResultatsDetailActivity extends CustomListActivity {

	SwipeRefreshLayout swipeRefreshLayout;

	private ArrayList games;
	private FixtureAdapter gameAdapter;

	/**
	 * Day key in ddMMyyyy form, matching entries of dayKeys.
	 */
	String date;
	private String type;
	private String step;
	
	private ActionBar actionBar;
	private Button navButton = null;
	private TextView dayText = null;
	
	/**
	 * Built once from listedate: dayLabels[i] is the text shown for the day whose key is
	 * dayKeys[i], and selectedDay indexes both arrays.
	 */
	String[] dayLabels;
	String[] dayKeys;
	int selectedDay;
	
	private ProgressDialog progressDialog;
	private TextView competText = null;
	
	@Override
	public final void reloadData() {

		navButton.setEnabled(false);
		dayText.setEnabled(false);
		
		// With date D, type T and step 2, the key is matchdujour2D_T_2.txt.
		cacheKey = "matchdujour2" + date + "_" + type + "_" + step + ".txt";
		url = "http://webservices.matchdata.example/matchdujour2.php?password=SERVICE_PASSWORD&date=" + date + "&type=" + type + "&step=" + step;
		cacheDateUrl = "http://webservices.matchdata.example/mobilecachedate.php?password=SERVICE_PASSWORD&filename="+cacheKey.replace(".txt", "");

		Utils.setTracker(this, "/Results/Detail/" + type + "/" + date);
		swipeRefreshLayout.setRefreshing(true);

		String result = Utils.readCacheJsonFile(context, cacheKey);
		// A non-empty cached copy is shown and the controls are re-enabled straight away; the
		// network check follows on both paths.
		if (!result.equals("")) {
			parseResults(result);
			clearData();
		}
		fetchFromNetwork();

	}

	/**
	 * Expects parameters (nbgroupcompet and the point values), a calendar object with arrays under
	 * G1 to Gn, and listedate. A failure throws into the catch, which overwrites the cache entry
	 * with an empty buffer and shows a toast. The finally block stops the spinner on every path.
	 */
	public final void parseResults(String result) {
		try {

			JSONObject json = new JSONObject(result.toString());
			
			JSONObject parametersObject = json.getJSONObject("parameters");
			int nbgroupcompet = parametersObject.getInt("nbgroupcompet");
			
			JSONObject calendarObject = json.getJSONObject("calendar");
			games.clear();
			// Keys must run G1, G2 and so on without gaps, because n is taken from the key count;
			// a misnumbered key makes getString throw.
			for (int j = 1; j<=calendarObject.length() ; j++) {
				JSONArray gamesArray = new JSONArray(calendarObject.getString("G" + j));
				// In a multi-group competition, an unlabelled Category row comes before each group
				// whose first game has a positive idgroup.
				if (nbgroupcompet > 1 && gamesArray.getJSONObject(0).getInt("idgroup") > 0) {
					Category category = new Category();
					games.add(category);
				}
				for (int k = 0; k < gamesArray.length(); k++) {
					// The competition title comes from the first game of G1.
					if(j==1 && k==0){
						competText.setText(gamesArray.getJSONObject(0).getString("compet"));
					}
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
					game.setLabelJournee(gamesArray.getJSONObject(k).getString("labeljournee"));
					game.setFlagDetail(gamesArray.getJSONObject(k).getString("flagdetail"));
					game.setNbStart(gamesArray.getJSONObject(k).getString("nbstart"));
					game.setCompet(gamesArray.getJSONObject(k).getString("compet"));
					game.setTv(gamesArray.getJSONObject(k).getString("tv"));
					game.setPlayed(gamesArray.getJSONObject(k).getInt("played"));
					game.setIdGroup(gamesArray.getJSONObject(k).getInt("idgroup"));
					game.setPtsTry(parametersObject.getInt("ptstry"));
					game.setPtsKick(parametersObject.getInt("ptskick"));
					game.setPtsDrop(parametersObject.getInt("ptsdrop"));
					game.setPtsTransf(parametersObject.getInt("ptstransf"));
					games.add(game); 
				}
			}
			gameAdapter.notifyDataSetChanged();
			
			// Only a parse that runs while dayLabels is null builds the picker arrays; later day
			// changes reuse them. onCreate sets dayLabels to null once.
			if(dayLabels==null){
				SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyy");
				ArrayList labels = new ArrayList();
				ArrayList keys = new ArrayList();
				
				// one entry per day, starting 21 days before today
				JSONArray datesArray = new JSONArray(json.getString("listedate"));
				// Entry i stands for today plus (i - 21) days, so entry 0 is 21 days back and
				// entry 21 is today; the server list must follow that order.
				int index = -21;
				int displayIndex = 0;
				for (int i = 0; i<datesArray.length(); i++) {
					java.util.Calendar cal = Calendar.getInstance();
					cal.add(Calendar.DATE, index);
					
					String labelDate = dateFormat.format(cal.getTimeInMillis());
					
					int nbgame = datesArray.getJSONObject(i).getInt("nbgame");
					String labelday = datesArray.getJSONObject(i).getString("labelday");
					String labelmonth = datesArray.getJSONObject(i).getString("labelmonth");
					String numday = datesArray.getJSONObject(i).getString("numday");
					
					// selectedDay takes the position this day would have among the kept entries;
					// if date matches no entry, selectedDay keeps its earlier value. If only the
					// day 21 days back (2 games) and today are kept, a date of today gives
					// selectedDay 1.
					if(labelDate.equals(date)){
						selectedDay = displayIndex;
					}
					
					// only days with games are listed, today always is
					if(nbgame > 0 || index==0){
		
						keys.add(labelDate);
						labels.add(labelday + " " + numday + " " + labelmonth + " (" + nbgame + ")");
						displayIndex++;
						
					}
					index++;
				}
				dayLabels = (String[])labels.toArray(new String[labels.size()]);
				dayKeys = (String[])keys.toArray(new String[keys.size()]);
				
			}

			// dayText is looked up again and filled from the arrays, so selectedDay must be a
			// valid index; an out-of-range index throws into the catch.
			dayText = (TextView) findViewById(R.id.dayText);
			dayText.setText(dayLabels[selectedDay]);
			clearData();
			
		} catch (Exception e) {
			
			if (this != null) {
				
				Utils.writeCacheJsonFile(new StringBuffer(), context, cacheKey);
				Toast.makeText(ResultatsDetailActivity.this, "Erreur de donn\u00e9es", Toast.LENGTH_SHORT).show();
				
			}
			
		} finally {
			
			if (swipeRefreshLayout != null) {
				swipeRefreshLayout.setRefreshing(false);
			}
			
		}
	}
	
	/**
	 * Runs the inherited clearing, then re-enables the day controls that reloadData disabled.
	 */
	@Override
	public final void clearData(){
		
		super.clearData();
		navButton.setEnabled(true);
		dayText.setEnabled(true);
		
	}

	public final void fetchFromNetwork() {
		
		if (Utils.isNetworkAvailable(ResultatsDetailActivity.this)) {
			
			swipeRefreshLayout.setRefreshing(true);
			// The task is started with the cache-date address, not url.
			new DetailLoadTask(ResultatsDetailActivity.this).execute(cacheDateUrl);
			
		} else {
			
			if (this != null) {
				Toast.makeText(ResultatsDetailActivity.this, "Pas de r\u00e9seau", Toast.LENGTH_SHORT).show();
				swipeRefreshLayout.setRefreshing(false);
			}
			
		}
		
	}

	@SuppressLint("InlinedApi") @Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		preferences = getPreferences(Context.MODE_PRIVATE);
		editor = preferences.edit();
		
		setContentView(R.layout.list);

		context = getApplicationContext();
		
		listView = (ListView) findViewById(android.R.id.list);
		competText = (TextView) findViewById(R.id.competText);
		dayText = (TextView) findViewById(R.id.dayText);
		
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container_results);
		swipeRefreshLayout.setEnabled(false);
		swipeRefreshLayout.setColorScheme(android.R.color.holo_blue_light,
		        android.R.color.holo_green_light,
		        android.R.color.holo_orange_light,
		        android.R.color.holo_red_light);
		swipeRefreshLayout.setOnRefreshListener(new ResultsRefreshListener(this));
		
		View paddingView = View.inflate(getApplicationContext(),R.layout.list_item_padding, null);
		listView.addFooterView(paddingView, null, false);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setOnScrollListener(new ScrollEnabledListener(this));
		
		// Null makes the first parseResults build the day picker arrays.
		dayLabels = null;
		
		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		// The dialog is set as indeterminate and cannot be dismissed with the back key.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Chargement");
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);

		navButton = (Button) findViewById(R.id.navButton);
		navButton.setOnClickListener(new PrimaryOptionsClickListener(this));
		
		dayText.setOnClickListener(new SecondaryOptionsClickListener(this));

		games = new ArrayList();
		
		Bundle extras = getIntent().getExtras();
		// Without extras, neither the adapter nor any data load is set up, so the list stays
		// empty.
		if (extras != null) {

			type = extras.getString("typecompet");
			date = extras.getString("dateGame");
			step = extras.getString("stepcompet");

			actionBar.setTitle(extras.getString("title"));

			gameAdapter = new FixtureAdapter(ResultatsDetailActivity.this, games);
			setListAdapter(gameAdapter);
			
			reloadData();

		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		boolean result = super.onCreateOptionsMenu(menu);

		menu.add(0, 1, 0, "Actualiser").setIcon(R.drawable.ic_menu_refresh).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);

		return result;
	}

	@Override
	public void onListItemClick(ListView parent, View v, int position, long id) {

		Intent intent = new Intent(ResultatsDetailActivity.this, GameActivity.class);
		// The clicked row is cast to Game and passed to GameActivity.
		intent.putExtra("game", (Game)gameAdapter.getItem(position));
		startActivity(intent);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean result = true;

		// Home finishes the activity; id 1 reruns only the network check, not the cache read.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case 1:

			fetchFromNetwork();
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}

		return result;

	}

}
