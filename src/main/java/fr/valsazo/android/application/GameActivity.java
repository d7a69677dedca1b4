/*
 * Shows one match, received as a parcelled Game under the "game" extra, in three action-bar tabs
 * that all share the same Game object. Selecting a tab swaps its fragment into the activity's
 * content view. The refresh menu item reloads whichever of the first two tabs is showing.
 */
package fr.valsazo.android.application;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import fr.valsazo.android.app.model.Game;

/**
 * Un match en trois onglets : déroulement, résumé et compositions, un seul affiché à la fois
 * (chaque onglet cherche ses vues dans l'activité).
 */
public class GameActivity extends SherlockFragmentActivity implements ActionBar.TabListener {

	private GameProgressActivity progressFragment;
	private GameResumeActivity resumeFragment;
	private GameSquadsActivity squadsFragment;
	private int selectedTab;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// getExtras() must be non-null and must hold the game, or onCreate fails before any tab
		// exists.
		Game game = (Game) getIntent().getExtras().getParcelable("game");
		progressFragment = new GameProgressActivity();
		progressFragment.setGame(game);
		resumeFragment = new GameResumeActivity();
		resumeFragment.setGame(game);
		squadsFragment = new GameSquadsActivity();
		squadsFragment.setGame(game);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle(game.getHomeTeam() + " - " + game.getAwayTeam());
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.addTab(actionBar.newTab().setText("Déroulement").setTabListener(this));
		actionBar.addTab(actionBar.newTab().setText("Résumé").setTabListener(this));
		actionBar.addTab(actionBar.newTab().setText("Compositions").setTabListener(this));
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		selectedTab = tab.getPosition();
		// The array order matches the order in which onCreate adds the tabs, so the tab position
		// picks its fragment.
		Fragment[] tabs = { progressFragment, resumeFragment, squadsFragment };
		// replace removes whatever fragment is already in the content view, so only one tab's
		// views exist at a time.
		ft.replace(android.R.id.content, tabs[selectedTab]);
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = super.onCreateOptionsMenu(menu);
		menu.add(0, 1, 0, "Actualiser").setIcon(R.drawable.ic_menu_refresh).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		return result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		// Refresh reaches only the progress and summary tabs; on the squads tab the item does
		// nothing but is still reported as handled.
		case 1:
			if (selectedTab == 0) {
				progressFragment.loadFromNetwork();
			} else if (selectedTab == 1) {
				resumeFragment.reload();
			}
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
