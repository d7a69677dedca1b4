/*
 * Walks from the competitions section to a season's calendar and on to a game, with a season split
 * into groups and with failing loads. The helpers open the season list for a category code, open
 * the season at a list position from the intent its click starts, and find the calendar in the
 * content area. Each screen build is followed by an idle so background loads end before the
 * checks.
 */
package fr.valsazo.android.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;

import fr.valsazo.android.app.model.Category;
import fr.valsazo.android.app.model.Competition;
import fr.valsazo.android.app.model.Game;
import fr.valsazo.android.app.model.Season;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CompetitionsTest {

    @Rule
    public WebServiceRule service = new WebServiceRule();

    static ListeSaisonActivity category(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListeSaisonActivity.class).putExtra("categorie", code);
        return Robolectric.buildActivity(ListeSaisonActivity.class, intent).setup().get();
    }

    /**
     * The season screen is built from the intent the click started, as Android would, so the
     * season really passes through the extra.
     */
    static SaisonActivity season(ListeSaisonActivity list, int position) {
        shadowOf(list.getListView()).performItemClick(position);
        Intent intent = shadowOf(list).getNextStartedActivity();
        SaisonActivity activity = Robolectric.buildActivity(SaisonActivity.class, intent).setup().get();
        WebServiceRule.idle();
        return activity;
    }

    static CalendarFragment calendar(SaisonActivity activity) {
        // SaisonActivity places each calendar in android.R.id.content, so the fragment is looked
        // up there.
        return (CalendarFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void categoryCompetitionAndCalendar() throws Exception {
        ItsrugbyappActivity main = ItsrugbyappActivityTest.start();
        ItsrugbyappActivityTest.select(main, 1);
        CategoryFragment categories = (CategoryFragment) ItsrugbyappActivityTest.section(main);
        assertEquals(8, categories.getListAdapter().getCount());
        assertEquals("Hémisphère Sud", ((Competition) categories.getListAdapter().getItem(4)).getName());
        shadowOf(categories.getListView()).performItemClick(0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Row 0 of the categories hands its code on under "categorie".
        assertEquals("cat1", intent.getStringExtra("categorie"));

        ListeSaisonActivity list = Robolectric.buildActivity(ListeSaisonActivity.class, intent).setup().get();
        assertEquals("France", list.getSupportActionBar().getTitle());
        assertEquals(10, list.getListAdapter().getCount());
        TextView title = (TextView) list.getListAdapter().getView(0, null, list.getListView()).findViewById(fr.valsazo.android.app.R.id.title);
        assertEquals("Top 14", title.getText().toString());

        SaisonActivity activity = season(list, 0);
        assertEquals("Top 14", activity.getSupportActionBar().getTitle());
        CalendarFragment calendar = calendar(activity);
        // A season with one group is shown as group 0, which ends the cache key.
        assertEquals("resultat_C_1_0.txt", calendar.cacheKey);
        ListAdapter adapter = calendar.getListAdapter();
        assertEquals("Journée 1", ((Category) adapter.getItem(0)).getLabel());
        assertEquals("Journée 3", ((Category) adapter.getItem(6)).getLabel());
        assertEquals(12, adapter.getCount());
        // The list opens scrolled to the header of Journée 3 at row 6.
        assertEquals(6, calendar.getListView().getSelectedItemPosition());

        JSONObject data = service.data();
        data.getJSONObject("teams").put("5", "Aviron Bayonnais");
        service.setData(data);
        // Item 1 is the refresh; the adapter read below is the one taken before it, so the new
        // team name shows rows are refilled in place, and the unchanged count of 12 shows they
        // replace the old rows.
        shadowOf(activity).clickMenuItem(1);
        WebServiceRule.idle();
        assertEquals("Aviron Bayonnais", ((Game) adapter.getItem(1)).getHomeTeam());
        assertEquals(12, adapter.getCount());

        shadowOf(calendar.getListView()).performItemClick(8);
        Intent game = shadowOf(activity).getNextStartedActivity();
        // Row 8 is a game, and its click hands the Game on under "game".
        assertEquals(101, ((Game) game.getParcelableExtra("game")).getId());
    }

    @Test
    public void aCompetitionWithGroupsOffersTheirChoice() {
        // Position 2 of cat1 is a season with four groups.
        SaisonActivity activity = season(category("cat1"), 2);
        assertEquals(ActionBar.NAVIGATION_MODE_LIST, activity.getSupportActionBar().getNavigationMode());
        assertEquals(4, activity.getSupportActionBar().getNavigationItemCount());
        // Before any pick the first group is already shown.
        assertEquals("Nice", ((Game) calendar(activity).getListAdapter().getItem(1)).getTitle());

        // Calls the listener directly, as the spinner would; position 1 means group 2, hence the
        // key ending in _2 and other games.
        activity.onNavigationItemSelected(1, 1);
        WebServiceRule.idle();
        assertEquals("resultat_C7_1_2.txt", calendar(activity).cacheKey);
        assertEquals("Dax", ((Game) calendar(activity).getListAdapter().getItem(1)).getTitle());
    }

    @Test
    public void aSeasonKeepsItsFieldsThroughAParcelAndAnUnknownCategoryListsNothing() {
        Season season = new Season();
        season.setCode("C7");
        season.setName("Fédérale 1");
        season.setType(1);
        season.setFeatured(true);
        season.setSenior(false);
        season.setHasPlayoffs(true);
        season.setGroupCount(4);
        Parcel parcel = Parcel.obtain();
        season.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Season copy = (Season) Season.CREATOR.createFromParcel(parcel);
        // The third value, read through getCount, is the 1 given to setType; setSenior is not
        // checked.
        assertEquals("C7 Fédérale 1 1 4 true true", copy.getCode() + " " + copy.getName() + " " + copy.getCount() + " "
                + copy.getGroupCount() + " " + copy.getFeatured() + " " + copy.getHasPlayoffs());

        // An unknown category leaves the list with no adapter at all.
        assertNull(category("cat9").getListAdapter());
    }

    @Test
    public void withoutNetworkTheUserIsTold() {
        // Set before opening, so every load of the screens sees no network.
        WebServiceRule.noNetwork();
        season(category("cat1"), 0);
        assertTrue(ShadowToast.showedToast("Pas de réseau"));
    }

    @Test
    public void unreadableAnswersAreToldAndEmptyTheCache() throws Exception {
        service.breakData();
        season(category("cat1"), 0);
        assertTrue(ShadowToast.showedToast("Erreur de données"));
        // After an unreadable answer the cached copy for that key reads back empty.
        assertEquals("", WebServiceRule.cache("resultat_C_1_0.txt"));
    }
}
