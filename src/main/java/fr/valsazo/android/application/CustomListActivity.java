package fr.valsazo.android.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListActivity;

/**
 * Activity counterpart of CustomListFragment: shared state for the activity cache tasks.
 */
public class CustomListActivity extends SherlockListActivity {

    /** Key pour accéder au cache. */
    String cacheKey;

    /** Context application. */
    Context context;

    /** Shared Preferences. */
    SharedPreferences.Editor editor;

    /** Liste. */
    ListView listView = null;

    /** Page web. */
    String url;

    /** Page web de la date de mise à jour. */
    String cacheDateUrl;

    /** Shared Preferences. */
    SharedPreferences preferences;

    /**
     * Recharge les données.
     */
    public void reloadData() {

    }

    /**
     * Efface les données.
     */
    public void clearData() {

    }
}
