/*
 * Shows both teams' lineups for one game. loadSquads builds two composition URLs, one for the home
 * team id and one for the away team id, and hands them, home first, to a GameSquadsCompoTask. A
 * non-null homeSquad marks the squads as requested, so each fragment instance starts at most one
 * download. setGame must come before onActivityCreated, which reads the game for its header views.
 * The adapter is attached only when loadSquads has created the lists.
 */
package fr.valsazo.android.application;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;

import fr.valsazo.android.app.adapter.CompoAdapter;
import fr.valsazo.android.app.model.Game;

import java.util.ArrayList;

public class GameSquadsActivity extends CustomListFragment {

	@SuppressWarnings("rawtypes")
	ArrayList homeSquad;

	@SuppressWarnings("rawtypes")
	ArrayList awaySquad;

	Game game;
	/**
	 * These static fields are shared by every instance of the class, so each new fragment's
	 * onActivityCreated overwrites the previous values.
	 */
	static ListView squadList;
	static CompoAdapter squadAdapter;
	/**
	 * Both listeners are created once, when the class loads, and are shared by all instances.
	 */
	public static View.OnClickListener playerClickListener = new GameSquadsPlayerClickListener();
	public static View.OnClickListener substituteClickListener = new GameSquadsPlayerItemClickListener();

	static Intent playerIntent;

	public final void setGame(Game g) {
		game = g;
	}

	public final void loadSquads() {
		Utils.setTracker(getActivity(), "/Game/Squads/" + game.getId());
		// Once the lists exist, later calls only stop the spinner and make no new request.
		if (homeSquad != null) {
			swipeRefreshLayout.setRefreshing(false);
			return;
		}
		if (Utils.isNetworkAvailable(getActivity())) {
			swipeRefreshLayout.setRefreshing(true);
			// The lists are created before the task starts, so a repeated call takes the early
			// return above instead of fetching again.
			homeSquad = new ArrayList();
			awaySquad = new ArrayList();
			// The two URLs differ only in idteam; s is the home team and s1 the away team.
			String s = "http://webservices.sportsdata.example/composition.php?password=PASSWORD_PLACEHOLDER&idgame=" + game.getId() + "&idteam=" + game.getHomeTeamId();
			String s1 = "http://webservices.sportsdata.example/composition.php?password=PASSWORD_PLACEHOLDER&idgame=" + game.getId() + "&idteam=" + game.getAwayTeamId();
			new GameSquadsCompoTask(this).execute(new String[] {
				s, s1
			});
			return;
		}
		// A detached fragment returns without a toast and without touching the spinner.
		if (getActivity() == null) {
			return;
		}
		else {
			Toast.makeText(getActivity(), "Pas de Reséau", Toast.LENGTH_SHORT).show();
			swipeRefreshLayout.setRefreshing(false);
			return;
		}
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
		playerIntent = new Intent(context, PlayerActivity.class);
		squadList = (ListView) getActivity().findViewById(android.R.id.list);
		squadList.setCacheColorHint(Color.TRANSPARENT);
		TextView competition = (TextView)getActivity().findViewById(R.id.game5CompetitionTextView);
		competition.setText(game.getCompetition() + " - " + game.getRound());
		TextView date = (TextView)getActivity().findViewById(R.id.game5DateTextView);
		date.setText(game.getDay() + ":" + game.getMonth() + "  " + game.getHour() + ":" + game.getMinute());
		TextView hteam = (TextView)getActivity().findViewById(R.id.game5HTeamTextView);
		hteam.setText(game.getHomeTeam());
		TextView ateam = (TextView)getActivity().findViewById(R.id.game5HTeamTextView1);
		ateam.setText(game.getAwayTeam());
		TextView score = (TextView)getActivity().findViewById(R.id.game5ScoreTextView);
		score.setText(game.getHomeScore() + "     " + game.getAwayScore());
		swipeRefreshLayout = (SwipeRefreshLayout)getActivity().findViewById(R.id.game5SwipeRefreshLayout);
		swipeRefreshLayout.setEnabled(false);
		swipeRefreshLayout.setColorScheme(android.R.color.holo_blue_light, android.R.color.holo_green_light,
						android.R.color.holo_orange_light, android.R.color.holo_red_light);
		swipeRefreshLayout.setOnRefreshListener(new GameSquadsRefreshListener(this));
		View footer = View.inflate(getActivity().getApplicationContext(), R.layout.game_header, null);
		// The false argument makes the footer non-selectable.
		listView.addFooterView(footer, null, false);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setOnScrollListener(new GameSquadsScrollListener(this));
		loadSquads();
		// Without network there are no squads to show yet.
		if (homeSquad != null) {
			// The adapter wraps the same list objects that loadSquads created and passed along
			// with the task.
			squadAdapter = new CompoAdapter(context, homeSquad, awaySquad);
			setListAdapter(squadAdapter);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Item id 1 is the "Actualiser" refresh action added by the hosting activity; this screen
		// hides it.
		menu.findItem(1).setVisible(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.game_squads, container, false);
		return v;
	}
}
