/*
 * Shows a game's event summary as two side-by-side columns, home and away, kept in homeRows and
 * awayRows and drawn by one SummaryAdapter. setGame must come before onActivityCreated, which
 * fills the header views, builds the lists and adapter, and then calls refreshData. refreshData
 * derives the cache key and URLs from the game id and parses any cached JSON at once. It then
 * calls fetchResume, which starts a GameResumeCacheTask on cacheDateUrl. parseResume rebuilds both
 * lists from the "resume" array and pads them so that row i of each list lines up.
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

import fr.valsazo.android.app.adapter.SummaryAdapter;
import fr.valsazo.android.app.model.Category;
import fr.valsazo.android.app.model.Game;
import fr.valsazo.android.app.model.Resume;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameResumeActivity extends CustomListFragment {

    /**
     * After each parse both lists hold the same number of rows, so the adapter can pair home row i
     * with away row i.
     */
    @SuppressWarnings("rawtypes")
	private ArrayList homeRows;
    
    @SuppressWarnings("rawtypes")
	private ArrayList awayRows;

    private SummaryAdapter		adapter;

	private Game game;

	public final void setGame(Game g) {
		game = g;
	}
	
	/**
	 * With a network the spinner stays on while the task runs. Without one, a message is shown and
	 * the spinner is stopped here.
	 */
	public final void fetchResume() {
		if (Utils.isNetworkAvailable(getActivity())) {
			swipeRefreshLayout.setRefreshing(true);
			new GameResumeCacheTask(this).execute(cacheDateUrl);
			return;
		}
		showNoNetworkMessage();
		swipeRefreshLayout.setRefreshing(false);
	}

	/**
	 * Example with entries (type A, home), (A, home), (A, away), (B, away). Headers are added to
	 * both lists, giving sizes 1 and 1. The A entries make them 3 and 2. The change to B pads away
	 * to 3, the B headers make 4 and 4, and the last entry makes away 5. The final padding then
	 * brings home to 5.
	 */
	public final void parseResume(String jsonResults) {
		try {
			// t holds the type of the group being filled, so a header is added only when the type
			// changes between consecutive entries.
			String t = "";
			JSONObject r = new JSONObject(jsonResults.toString());
			JSONArray resumeArray = new JSONArray(r.getString("resume"));
			homeRows.clear();
			awayRows.clear();
			for (int i = 0; i < resumeArray.length(); i++) {
				// The shorter column is padded with empty Resume rows first, so the new Category
				// header falls at the same index in both lists.
				if(!t.equals(resumeArray.getJSONObject(i).getString("type"))) {
					int home = homeRows.size();
					int away = awayRows.size();
					if(home > away) {
						for(int j = 0; j < home - away; j++)
							awayRows.add(new Resume());
					}
					else if(away > home) {
						for(int j = 0; j < away - home; j++)
							homeRows.add(new Resume());
					}
					Category c = new Category();
					c.setLabel(resumeArray.getJSONObject(i).getString("type"));
					t = resumeArray.getJSONObject(i).getString("type");
					homeRows.add(c);
					awayRows.add(c);
				}
				Resume resume = new Resume();
				String fname = resumeArray.getJSONObject(i).getString("fname");
				// The title is the first-name initial plus ". " and the last name: fname "Ann"
				// with lname "Smith" gives "A. Smith". An empty first name leaves only the last
				// name.
				resume.setTitle((fname.equals("") ? "" : fname.substring(0, 1) + ". ") + resumeArray.getJSONObject(i).getString("lname"));
				resume.setBody(resumeArray.getJSONObject(i).getString("flag"));
				// An entry with an empty last name gets an empty summary, and its "minute" field
				// is never read.
				if(resumeArray.getJSONObject(i).getString("lname").equals(""))
					resume.setSummary("");
				else
					resume.setSummary(Integer.toString(resumeArray.getJSONObject(i).getInt("minute")));
				// Only an idteam equal to the home team id goes to the home column; any other id
				// goes to the away column.
				if(resumeArray.getJSONObject(i).getInt("idteam") == game.getHomeTeamId())
					homeRows.add(resume);
				else
					awayRows.add(resume);
			}
			// This closing pass aligns the last group, which no later type change would pad.
			int home = homeRows.size();
			int away = awayRows.size();
			if(home > away) {
				for(int j = 0; j < home - away; j++)
					awayRows.add(new Resume());
			}
			else if(away > home) {
				for(int j = 0; j < away - home; j++)
					homeRows.add(new Resume());
			}
			adapter.notifyDataSetChanged();
			clearData();
			
		} catch (Exception e) {
			// On any failure, such as malformed JSON or a missing key, the cache file under
			// cacheKey is overwritten with an empty buffer and an error toast is shown. Both steps
			// are skipped when the fragment has no activity.
			if(getActivity() != null)
			{
				Utils.writeCacheJsonFile(new StringBuffer(), context, cacheKey);
				Toast.makeText(getActivity(), "Erreur de données", Toast.LENGTH_SHORT).show();
			}
		}
		finally
		{
			// The finally block turns the spinner off after success and failure alike.
			if(swipeRefreshLayout != null)
				swipeRefreshLayout.setRefreshing(false);
		}

	}

	public final void reload()
	{
		fetchResume();
	}

	@Override
	public final void refreshData()
	{
		super.refreshData();	
		// cacheKey, url and cacheDateUrl must be set before the cache read and fetchResume below,
		// both of which use them.
		cacheKey = "resume_"+game.getId()+".txt";
		url = "http://webservices.sportsdata.example/resume.php?password=PASSWORD_PLACEHOLDER&idgame=" + game.getId();
		cacheDateUrl = "http://webservices.sportsdata.example/mobilecachedate.php?password=PASSWORD_PLACEHOLDER&filename=resume_" + game.getId();
		Utils.setTracker(getActivity(), "/Game/Resume/" + game.getId());
		swipeRefreshLayout.setRefreshing(true);
		// Cached content is shown straight away; the network check in fetchResume comes after it.
		String resume = Utils.readCacheJsonFile(context, cacheKey);
		if (!resume.equals(""))
			parseResume(resume);
		
		fetchResume();
	}
	
	@Override
	@SuppressLint("InlinedApi")
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		TextView competition = (TextView)getActivity().findViewById(R.id.game4CompetitionTextView);
		competition.setText(game.getCompetition()+" - "+game.getRound());
		TextView date = (TextView)getActivity().findViewById(R.id.game4DateTextView);
		date.setText(game.getDay()+":"+game.getMonth()+"  "+game.getHour()+":"+game.getMinute());
		TextView hteam = (TextView)getActivity().findViewById(R.id.game4HTeamTextView);
		hteam.setText(game.getHomeTeam());
		TextView ateam = (TextView)getActivity().findViewById(R.id.game4HTeamTextView1);
		ateam.setText(game.getAwayTeam());
		TextView score = (TextView)getActivity().findViewById(R.id.game4ScoreTextView);
		score.setText(game.getHomeScore()+"     "+game.getAwayScore());
		
		// The lists and adapter must exist before refreshData runs, because parseResume clears and
		// fills these same lists.
		homeRows = new ArrayList();
		awayRows = new ArrayList();
		adapter = new SummaryAdapter(context, homeRows, awayRows);
		setListAdapter(adapter);
		
		swipeRefreshLayout = (SwipeRefreshLayout) getActivity().findViewById(R.id.game4SwipeRefreshLayout);
		// The pull gesture starts out disabled; refreshing is done from code through
		// setRefreshing.
		swipeRefreshLayout.setEnabled(false);
		swipeRefreshLayout.setColorScheme(android.R.color.holo_blue_light, android.R.color.holo_green_light,
								android.R.color.holo_orange_light, android.R.color.holo_red_light);
		swipeRefreshLayout.setOnRefreshListener(new GameResumeRefreshListener(this));
		
		listView.setOnScrollListener(new GameResumeScrollListener(this));
		
		refreshData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.game_resume,container, false);
		return v;
	}
}
