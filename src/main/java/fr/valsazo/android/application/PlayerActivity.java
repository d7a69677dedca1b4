/*
 * Shows one player's details, taken from the Player passed in the intent, above a list of
 * per-competition statistics. onCreate fills the header views and flag image, prepares the list
 * and the pull-to-refresh view, then calls reloadData. reloadData sets the cache key and addresses
 * from the player number, parses any cached copy and asks PlayerFetchTask to check the network.
 * parseSeasons rebuilds the seasons list read by StatsAdapter. The refresh menu item reuses the
 * addresses that reloadData stored.
 */
package fr.valsazo.android.application;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import fr.valsazo.android.app.adapter.StatsAdapter;
import fr.valsazo.android.app.model.Category;
import fr.valsazo.android.app.model.Player;
import fr.valsazo.android.app.model.PlayerSeason;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlayerActivity extends CustomListActivity {

	SwipeRefreshLayout swipeRefreshLayout;
	
	private Player player;
	/**
	 * Alternating rows: a Category labelled with the competition, then the PlayerSeason holding
	 * its figures.
	 */
	private ArrayList seasons;
	private StatsAdapter seasonAdapter;

	private ActionBar actionBar;

	@Override
	public final void reloadData() {

		// The key and both addresses come only from the player number, so player 12 reads and
		// writes joueur12.txt.
		cacheKey = "joueur" + player.getNumber()+".txt";
		url = "http://webservices.matchdata.example/joueur.php?password=SERVICE_PASSWORD&idplayer="+player.getNumber();
		cacheDateUrl = "http://webservices.matchdata.example/mobilecachedate.php?password=SERVICE_PASSWORD&filename="+cacheKey.replace(".txt", "");

		Utils.setTracker(this, "/Player/" + player.getNumber());
		swipeRefreshLayout.setRefreshing(true);

		// A non-empty cached copy is shown at once; the network check runs afterwards on both
		// paths.
		String result = Utils.readCacheJsonFile(context, cacheKey);
		if (!result.equals("")) {
			parseSeasons(result);
		}
		fetchFromNetwork();

	}

	/**
	 * Expects a saisons array in which each entry adds two rows, so three entries give six rows. A
	 * missing key or a bad value throws into the catch, which overwrites the cache entry with an
	 * empty buffer and shows a toast. The finally block stops the spinner on every path.
	 */
	public final void parseSeasons(String result) {
		try {

			JSONObject json = new JSONObject(result.toString());

			JSONArray seasonsArray = new JSONArray(json.getString("saisons"));
			// The list is cleared only after the outer object and the saisons array have parsed,
			// so a payload that fails there leaves the previous rows in place.
			seasons.clear();
			for (int i = 0; i < seasonsArray.length(); i++) {
				Category category = new Category();
				category.setLabel(seasonsArray.getJSONObject(i).getString("compet"));
				seasons.add(category);

				PlayerSeason playerSeason = new PlayerSeason();
				playerSeason.setAppearances(seasonsArray.getJSONObject(i).getInt("nbpts"));
				playerSeason.setStarts(seasonsArray.getJSONObject(i).getInt("nbgame"));
				playerSeason.setTries(seasonsArray.getJSONObject(i).getInt("nbholder"));
				playerSeason.setConversions(seasonsArray.getJSONObject(i).getInt("nbtry"));
				playerSeason.setPenalties(seasonsArray.getJSONObject(i).getInt("nbpen"));
				playerSeason.setDropGoals(seasonsArray.getJSONObject(i).getInt("nbtransf"));
				playerSeason.setYellowCards(seasonsArray.getJSONObject(i).getInt("nbyel"));
				playerSeason.setRedCards(seasonsArray.getJSONObject(i).getInt("minute"));
				seasons.add(playerSeason);

			}

			seasonAdapter.notifyDataSetChanged();

		} catch (Exception e) {
			if (this != null) {
				Utils.writeCacheJsonFile(new StringBuffer(), context, cacheKey);
				Toast.makeText(PlayerActivity.this, "Erreur de donn\u00e9es", Toast.LENGTH_SHORT).show();
			}
		} finally {
			if (swipeRefreshLayout != null) {
				swipeRefreshLayout.setRefreshing(false);
			}
		}
	}

	public final void fetchFromNetwork() {
		// Without a network, this shows a toast and stops the spinner instead of starting
		// PlayerFetchTask, which is given the cache-date address.
		if (Utils.isNetworkAvailable(PlayerActivity.this)) {
			swipeRefreshLayout.setRefreshing(true);
			new PlayerFetchTask(PlayerActivity.this).execute(cacheDateUrl);
		} else {
			if (this != null) {
				Toast.makeText(PlayerActivity.this, "Pas de r\u00e9seau", Toast.LENGTH_SHORT).show();
				swipeRefreshLayout.setRefreshing(false);
			}
		}
	}

	@SuppressLint("InlinedApi") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The preferences and editor fill inherited fields before any data is loaded.
		preferences = getPreferences(Context.MODE_PRIVATE);
		editor = preferences.edit();
		
		setContentView(R.layout.activity_player);

		context = getApplicationContext();

		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		listView = (ListView) findViewById(android.R.id.list);
		listView.setCacheColorHint(Color.TRANSPARENT);

		// The list and adapter must exist before reloadData, which parses into them.
		seasons = new ArrayList();
		seasonAdapter = new StatsAdapter(PlayerActivity.this, seasons);
		setListAdapter(seasonAdapter);

		// Requires intent extras carrying a Player under the key player; when there are no extras,
		// getExtras returns null and this line throws.
		player = (Player) getIntent().getExtras().getParcelable("player");
		getSupportActionBar().setTitle("Fiche joueur");

		TextView name = (TextView) findViewById(R.id.name);
		name.setText(player.getLastName()+", "+player.getFirstName());
		TextView position = (TextView) findViewById(R.id.position);
		position.setText("Poste : "+player.getNationality());
		TextView height = (TextView) findViewById(R.id.height);
		height.setText("Taille : "+player.getBirthDate());
		TextView weight = (TextView) findViewById(R.id.weight);
		weight.setText("Poids : "+player.getBirthPlace());
		TextView age = (TextView) findViewById(R.id.age);
		age.setText("Age : "+player.getPosition());
		TextView nat = (TextView) findViewById(R.id.nat);
		nat.setText("Nat : "+player.getHeight());

		Drawable[] layers = new Drawable[1];
		String filepath = "drawable/flag_" + player.getWeight();
		// getIdentifier returns 0 when no drawable is named flag_ plus player.getWeight(); in that
		// case the flag image is cleared.
		int imageResource = getResources().getIdentifier(filepath, null, getPackageName());
		if(imageResource!=0){
			layers[0] = getResources().getDrawable(imageResource);  
			LayerDrawable layerDrawable = new LayerDrawable(layers);
			ImageView flagView = (ImageView) findViewById(R.id.flag);
			flagView.setImageDrawable(layerDrawable);
		}
		else{
			ImageView flagView = (ImageView) findViewById(R.id.flag);
			flagView.setImageDrawable(null);
		}
		
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		swipeRefreshLayout.setEnabled(false);
		swipeRefreshLayout.setColorScheme(android.R.color.holo_blue_light,
		        android.R.color.holo_green_light,
		        android.R.color.holo_orange_light,
		        android.R.color.holo_red_light);
		swipeRefreshLayout.setOnRefreshListener(new PlayerRefreshListener(this));
		
		View paddingView = View.inflate(getApplicationContext(),R.layout.list_item_padding, null);
		// The padding footer is added as non-selectable, so taps on it are not handled as list
		// clicks.
		listView.addFooterView(paddingView, null, false);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setOnScrollListener(new PlayerScrollListener(this));

		reloadData();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		boolean result = super.onCreateOptionsMenu(menu);

		// Item id 1 is the refresh action handled in onOptionsItemSelected.
		menu.add(0, 1, 0, "Actualiser").setIcon(R.drawable.ic_menu_refresh).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);

		return result;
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
			break;
		}

		return result;

	}

}
