/*
 * Shows the match calendar of the season passed in the intent under "season", in a
 * CalendarFragment that fills the content area under a title taken from the season's name. A
 * season with more than one group gets a list navigation, and each pick builds a new fragment for
 * position + 1; a season with one group is shown at once as group 0. Menu item 1 reloads the
 * fragment shown last, and home closes the screen.
 */
package fr.valsazo.android.application;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import fr.valsazo.android.app.model.Season;

/**
 * Calendrier d'une compétition ; le choix du groupe est proposé quand elle en a plusieurs.
 */
public class SaisonActivity extends SherlockFragmentActivity implements ActionBar.OnNavigationListener {

	private Season season;
	/**
	 * Set by every showGroup call, so refresh reaches whichever calendar is on screen.
	 */
	private CalendarFragment calendarFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The extra is required: without any extras, getExtras gives null and onCreate fails
		// before anything is shown.
		season = (Season) getIntent().getExtras().getParcelable("season");

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle(season.getName());

		// getOrder() is the group count; the list navigation shows the first group at once.
		if (season.getGroupCount() > 1) {
			String[] groups = new String[season.getGroupCount()];
			for (int i = 0; i < groups.length; i++) {
				// Labels count from 1 to match the group number a pick passes on; 4 groups give
				// "Groupe 1" to "Groupe 4".
				groups[i] = "Groupe " + (i + 1);
			}
			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
			actionBar.setListNavigationCallbacks(new ArrayAdapter(actionBar.getThemedContext(),
					android.R.layout.simple_spinner_dropdown_item, groups), this);
		} else {
			showGroup(0);
		}
	}

	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		// Spinner positions start at 0 while groups in list mode start at 1, so position 1 shows
		// group 2; group 0 stays for seasons with one group.
		showGroup(itemPosition + 1);
		return true;
	}

	private void showGroup(int group) {
		calendarFragment = new CalendarFragment();
		calendarFragment.setSeason(season);
		calendarFragment.setGroup(group);
		// replace drops the previous calendar, so switching groups keeps one fragment in the
		// content area; season and group are set before commit so the fragment has them once its
		// lifecycle starts.
		getSupportFragmentManager().beginTransaction().replace(android.R.id.content, calendarFragment).commit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = super.onCreateOptionsMenu(menu);
		// Id 1 is the one onOptionsItemSelected matches for the reload, so the two values must
		// stay equal.
		menu.add(0, 1, 0, "Actualiser").setIcon(R.drawable.ic_menu_refresh).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		return result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		case 1:
			calendarFragment.reload();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
