/*
 * The main activity: a navigation drawer lists the sections named in a string array, and
 * selectItem swaps the matching fragment into the content frame. selectedPosition records the
 * current section so that the refresh menu item, id 1, reaches the results or TV fragment. At
 * startup Play Services availability is checked and any error dialog is shown through a
 * DialogHostFragment. After recreation the fragment references are recovered from the fragment
 * manager instead of being rebuilt.
 */
package fr.valsazo.android.application;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import fr.valsazo.android.dialog.DialogHostFragment;

public class ItsrugbyappActivity extends SherlockFragmentActivity
{
	private String[] sectionTitles;
	CharSequence appTitle;
	CharSequence currentTitle;
	private DrawerLayout drawerLayout;
	private ListView drawerList;
	private ActionBarDrawerToggle drawerToggle;
	private ResultsFragment matchOfDayFragment;
	private TvFragment tvFragment;
	private MapActivity mapFragment;
	/**
	 * selectedPosition is the drawer index of the shown section. Positions 0 and 2 require
	 * matchOfDayFragment or tvFragment to be set, because the refresh item calls into them.
	 */
	private int selectedPosition;

	@Override
	public void onBackPressed() {
		// The "Non" button has no listener, so choosing it only dismisses the dialog.
		new AlertDialog.Builder(this)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setMessage("Voulez vous quitter l'application ?")
		.setPositiveButton("Oui", new ItsrugbyappExitListener(this))
		.setNegativeButton("Non", null).show();
	}

	/**
	 * Each call creates a new fragment, so choosing the current section again reloads it. i must
	 * index sectionTitles; a position outside 0 to 3 replaces nothing but still sets the check,
	 * the title and selectedPosition.
	 */
	final void selectItem(int i)
	{
		FragmentManager fragmentManager = getSupportFragmentManager();
		selectedPosition = i;
		switch(i)
		{
		case 0:
			matchOfDayFragment = new ResultsFragment();
			fragmentManager.beginTransaction().replace(R.id.content_frame, matchOfDayFragment).commit();
			break;
		case 1:
			fragmentManager.beginTransaction().replace(R.id.content_frame, new CategoryFragment()).commit();
			break;
		case 2:
			tvFragment = new TvFragment();
			fragmentManager.beginTransaction().replace(R.id.content_frame, tvFragment).commit();
			break;
		case 3:
			mapFragment = new MapActivity();
			fragmentManager.beginTransaction().replace(R.id.content_frame, mapFragment).commit();
			break;
		}
		// After the transaction the entry is checked, the title is updated and the drawer is
		// closed.
		drawerList.setItemChecked(i, true);
		setTitle(sectionTitles[i]);
		drawerLayout.closeDrawer(drawerList);
	}

	@Override
	public void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
		// The drawer toggle is told of configuration changes so that its indicator stays in step.
		drawerToggle.onConfigurationChanged(configuration);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		if (status != ConnectionResult.SUCCESS) {
			// The error dialog can be null, in which case nothing is shown and startup continues.
			Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(status, this, 9000);
			if (errorDialog != null) {
				DialogHostFragment errorFragment = new DialogHostFragment();
				errorFragment.setDialog(errorDialog);
				errorFragment.show(getSupportFragmentManager(), "Location Updates");
			}
		}
		// Both titles start from the activity's own title.
		currentTitle = appTitle = getTitle();
		sectionTitles = getResources().getStringArray(R.array.navigation_drawer_items_array);
		drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
		drawerList = (ListView)findViewById(R.id.left_drawer);
		drawerLayout.setDrawerShadow(R.drawable.ic_drawer, GravityCompat.START);
		drawerList.setAdapter(new ArrayAdapter(this, R.layout.drawer_list_item, sectionTitles));
		drawerList.setOnItemClickListener(new ItsrugbyappItemClickListener(this));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		drawerToggle = new ItsrugbyappDrawerToggle(this, this, drawerLayout, R.drawable.ic_navigation_drawer, R.string.drawer_open, R.string.drawer_close);
		drawerLayout.setDrawerListener(drawerToggle);
		// Section 0 is selected only on first creation; on recreation the fragment manager has
		// already restored the content frame.
		if (savedInstanceState == null)
			selectItem(0);
		else {
			// The fragment manager has restored the section shown; the refresh item acts on it, and
			// does nothing on the others, as for position 1.
			Fragment shown = getSupportFragmentManager().findFragmentById(R.id.content_frame);
			if (shown instanceof ResultsFragment) {
				selectedPosition = 0;
				matchOfDayFragment = (ResultsFragment) shown;
			} else if (shown instanceof TvFragment) {
				selectedPosition = 2;
				tvFragment = (TvFragment) shown;
			} else
				selectedPosition = 1;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = super.onCreateOptionsMenu(menu);
		// This item is shown in the action bar at all times, with its text. GameSquadsActivity
		// hides it by looking it up through id 1.
		menu.add(0, 1, 0, "Actualiser").setIcon(R.drawable.social_refresh_dark).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		return result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button toggles the drawer between open and closed.
		if(item.getItemId() == android.R.id.home)
		{
			if(drawerLayout.isDrawerOpen(drawerList))
				drawerLayout.closeDrawer(drawerList);
			else
				drawerLayout.openDrawer(drawerList);
		}

		else if(item.getItemId() == 1)
			switch(selectedPosition)
			{
			case 0:
				matchOfDayFragment.onSwipeRefresh();
				break;
			case 2:
				tvFragment.reload();
				break;
			}
		// Every item, the handled ones included, is still passed to the superclass.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// syncState runs after onPostCreate so the toggle indicator matches the drawer state once
		// any saved state has been restored.
		drawerToggle.syncState();
	}

	@Override
	public void setTitle(CharSequence title)
	{
		// currentTitle is kept in step with the support action bar title.
		currentTitle = title;
		getSupportActionBar().setTitle(currentTitle);
	}
}
