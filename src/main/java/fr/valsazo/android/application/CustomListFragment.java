package fr.valsazo.android.application;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockListFragment;

/**
 * Base for the list tabs: shared state for the tasks that cache and reload a tab's content.
 */
public class CustomListFragment extends SherlockListFragment {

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

    /** Swipe to refresh. */
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Needs the fragment to be attached, since getActivity() supplies the toast's context.
     */
    protected final void showNoNetworkMessage() {
        Toast.makeText(
                getActivity(),
                "Pas de réseau",
                Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * Empty here; subclasses override it to reload their content.
     */
    public void refreshData() {

    }

    /**
     * Empty here; subclasses override it to empty their list.
     */
    public void clearData() {

    }

    /**
     * creation de la vue, appelee apres le onCreate, onCreateView, etc...
     **
     * @param savedInstanceState
     *            - Bundle
     */
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The application context outlives the activity, so tasks can hold it after the fragment
        // is detached.
        context = getActivity().getApplicationContext();
        // These are per-activity preferences, so cache keys are only shared by fragments of the
        // same activity.
        preferences = getActivity().getPreferences(Context.MODE_PRIVATE);
        // The editor is created once and reused by the cache tasks for every write.
        editor = preferences.edit();

        // Liste
        listView = (ListView) getActivity().findViewById(android.R.id.list);
        // A transparent hint keeps the list background from flashing while scrolling.
        listView.setCacheColorHint(Color.TRANSPARENT);
    }

    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState) {
        // The layout is inflated with no parent; the container supplies no layout params to the
        // root view.
        return inflater.inflate(R.layout.swipe_refresh, null);
    }
}
