/*
 * Checks the main screen: the drawer's four sections with their titles and analytics paths,
 * refresh of the matches and of the TV schedule, also after the activity is recreated, the
 * confirmation asked on back, and the dialog shown when Play services are missing. Helpers start
 * the activity and idle its loads, read the fragment in content_frame, and pick a drawer entry,
 * settling the activity afterwards.
 */
package fr.valsazo.android.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import fr.valsazo.android.app.model.Game;
import fr.valsazo.android.app.model.Venue;
import fr.valsazo.android.dialog.DialogHostFragment;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ItsrugbyappActivityTest {

    @Rule
    public WebServiceRule service = new WebServiceRule();

    static ItsrugbyappActivity start() {
        ItsrugbyappActivity activity = Robolectric.buildActivity(ItsrugbyappActivity.class).setup().get();
        WebServiceRule.idle();
        return activity;
    }

    static Fragment section(ItsrugbyappActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    static void select(ItsrugbyappActivity activity, int position) {
        shadowOf((ListView) activity.findViewById(R.id.left_drawer)).performItemClick(position);
        WebServiceRule.settle(activity);
    }

    @Test
    public void drawerOpensEachSectionAndReportsItsPath() {
        ItsrugbyappActivity activity = start();
        DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
        assertEquals(4, drawer.getAdapter().getCount());
        // Results is the section shown at start.
        assertTrue(section(activity) instanceof ResultsFragment);

        shadowOf(activity).clickMenuItem(android.R.id.home);
        WebServiceRule.settle(activity);
        assertTrue(drawerLayout.isDrawerOpen(drawer));
        // While the drawer is open the title is "Rugby" rather than a section's.
        assertEquals("Rugby", activity.getSupportActionBar().getTitle());

        Class<?>[] sections = { ResultsFragment.class, CategoryFragment.class, TvFragment.class, MapActivity.class };
        String[] titles = { "Matchs du jour", "Compétitions", "Programme TV", "Carte" };
        // Going from 3 down to 0 visits every section and ends on results, which the path check
        // below relies on.
        for (int i = 3; i >= 0; i--) {
            select(activity, i);
            assertEquals(sections[i], section(activity).getClass());
            assertEquals(titles[i], activity.getSupportActionBar().getTitle());
            assertFalse(drawerLayout.isDrawerOpen(drawer));
        }

        shadowOf(activity).clickMenuItem(android.R.id.home);
        WebServiceRule.settle(activity);
        // Home toggles the drawer: the first press opens it and the second closes it, bringing the
        // section's title back.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        WebServiceRule.settle(activity);
        assertFalse(drawerLayout.isDrawerOpen(drawer));
        assertEquals("Matchs du jour", activity.getSupportActionBar().getTitle());

        StringBuilder paths = new StringBuilder();
        for (Map<String, String> hit : ((MyApp) activity.getApplication()).getTracker(TrackerType.APP_TRACKER).getHits()) {
            paths.append(hit.get("&cd")).append(' ');
        }
        // One path per screen view: results with today's date at start, then TV, competitions and
        // results again; the map section adds none.
        assertEquals("/Results/" + WebServiceRule.today() + " /Tv /Competitions /Results/" + WebServiceRule.today() + " ",
                paths.toString());
    }

    @Test
    public void refreshReloadsTheMatchesAndTheTvScheduleAlsoOnceRestored() throws Exception {
        ActivityController<ItsrugbyappActivity> controller = Robolectric.buildActivity(ItsrugbyappActivity.class).setup();
        ItsrugbyappActivity activity = controller.get();
        WebServiceRule.idle();
        JSONObject data = service.data();
        data.getJSONObject("teams").put("3", "Racing");
        service.setData(data);

        // Item 1 refreshes whichever section is shown.
        shadowOf(activity).clickMenuItem(1);
        WebServiceRule.idle();
        assertEquals("Racing", ((Game) ((ResultsFragment) section(activity)).getListAdapter().getItem(1)).getTitle());

        select(activity, 2);
        for (String name : new String[] { "Racing Métro", "Racing 92" }) {
            data.getJSONObject("teams").put("3", name);
            service.setData(data);
            shadowOf(activity).clickMenuItem(1);
            WebServiceRule.idle();
            // Row 1 is the first broadcast after its day header, and its match text carries the
            // renamed team.
            assertEquals(name + " - Toulon", ((Venue) ((TvFragment) section(activity)).getListAdapter().getItem(1)).getCountry());
            // The next pass refreshes the recreated instance, so the refresh must also reach a
            // restored TvFragment.
            activity = controller.recreate().get();
            WebServiceRule.idle();
        }
    }

    @Test
    public void backAsksBeforeLeaving() {
        ItsrugbyappActivity activity = start();
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Voulez vous quitter l'application ?", shadowOf(dialog).getMessage().toString());
        // Negative keeps the app open, while positive below finishes it.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        WebServiceRule.idle();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        WebServiceRule.idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playServicesErrorIsShownInADialog() {
        // Set before start, so the check made when the activity starts sees the service missing.
        GooglePlayServicesUtil.setAvailability(ConnectionResult.SERVICE_MISSING);
        ItsrugbyappActivity activity = start();
        // The error dialog is held by a host fragment tagged "Location Updates".
        DialogHostFragment host = (DialogHostFragment) activity.getSupportFragmentManager().findFragmentByTag("Location Updates");
        assertTrue(host.getDialog().isShowing());
    }
}
