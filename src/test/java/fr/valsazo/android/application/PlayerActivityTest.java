/*
 * Tests the player sheet. It is opened from a game's squad, with two seasons injected into the
 * service data, then reloaded from the menu after that data changes. A later unreadable answer
 * must leave the sheet and its cache as they were. The flag, no-network and broken-data cases
 * build the player intent directly instead. open idles the main looper after setup, so the inline
 * task's result is on screen before assertions.
 */
package fr.valsazo.android.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;

import fr.valsazo.android.app.model.Category;
import fr.valsazo.android.app.model.Player;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    @Rule
    public WebServiceRule service = new WebServiceRule();

    static PlayerActivity open(Intent intent) {
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        WebServiceRule.idle();
        return activity;
    }

    /**
     * Only the number and, through setWeight, the flag code are set; the number picks the player,
     * so 1010 leads to cache file joueur1010.txt.
     */
    static Intent player(int number, String flag) {
        Player player = new Player();
        player.setNumber(number);
        player.setWeight(flag);
        return new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("player", player);
    }

    /**
     * One season row in the shape the service data holds under a player; only the competition and
     * the points vary, and the other counts are fixed.
     */
    static JSONObject season(String compet, int points) throws Exception {
        return new JSONObject().put("compet", compet).put("nbpts", points).put("nbgame", 9).put("nbholder", 8)
                .put("nbtry", 1).put("nbpen", 0).put("nbtransf", 0).put("nbyel", 1).put("minute", 0);
    }

    @Test
    public void aSquadPlayerShowsHisIdentityAndOneRowPerSeason() throws Exception {
        JSONObject data = service.data();
        JSONArray seasons = new JSONArray().put(season("Top 14 2025-2026", 5)).put(season("Top 14 2024-2025", 10));
        // The seasons are written before the game screen opens, so the sheet reached from the
        // squad reads them on its first load.
        data.getJSONObject("players").getJSONObject("1002").put("seasons", seasons);
        service.setData(data);
        GameActivity game = GameActivityTest.open();
        // The home-team button in the third row of tab 2 opens the sheet for player 1002, the id
        // the cache check below uses.
        GameActivityTest.tab(game, 2).getChildAt(2).findViewById(fr.valsazo.android.app.R.id.homeTeamButton).performClick();

        PlayerActivity activity = open(shadowOf(game).getNextStartedActivity());
        View screen = activity.getWindow().getDecorView();
        assertEquals("Fiche joueur", activity.getSupportActionBar().getTitle());
        assertEquals("Devaux, Paul", ResultatsDetailActivityTest.text(screen, R.id.name));
        assertEquals("Poste : Talonneur", ResultatsDetailActivityTest.text(screen, R.id.position));
        assertEquals("Nat : France", ResultatsDetailActivityTest.text(screen, R.id.nat));
        assertNotNull(((ImageView) activity.findViewById(R.id.flag)).getDrawable());
        ListAdapter adapter = activity.getListAdapter();
        // Two seasons give four rows, a Category header and one row for each season. The second
        // season's header is therefore at 2, and its row at 3 shows its 10 points.
        assertEquals(4, adapter.getCount());
        assertEquals("Top 14 2024-2025", ((Category) adapter.getItem(2)).getLabel());
        assertEquals("10", ResultatsDetailActivityTest.text(adapter.getView(3, null, activity.getListView()),
                fr.valsazo.android.app.R.id.appearancesText));

        // put with an index replaces the second season in place; seasons still belongs to data, so
        // writing data again sends the change.
        seasons.put(1, season("Top 14 2024-2025", 15));
        service.setData(data);
        shadowOf(activity).clickMenuItem(1);
        WebServiceRule.idle();
        // The adapter held since the first load still counts 4 and now shows 15, so the reload
        // replaces its rows rather than adding to them.
        assertEquals(4, adapter.getCount());
        assertEquals("15", ResultatsDetailActivityTest.text(adapter.getView(3, null, activity.getListView()),
                fr.valsazo.android.app.R.id.appearancesText));

        // A failed refresh after a good load stays silent and keeps the earlier cache, whereas a
        // failing first load shows the error and empties the cache.
        service.breakData();
        shadowOf(activity).clickMenuItem(1);
        WebServiceRule.idle();
        assertFalse(ShadowToast.showedToast("Erreur de données"));
        assertTrue(WebServiceRule.cache("joueur1002.txt").contains("Top 14 2024-2025"));
        assertFalse(activity.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void aPlayerWithoutAKnownFlagShowsNone() {
        // Player 1001 has an empty flag code, so the flag view gets no drawable.
        assertNull(((ImageView) open(player(1001, "")).findViewById(R.id.flag)).getDrawable());
    }

    @Test
    public void withoutNetworkTheUserIsTold() {
        WebServiceRule.noNetwork();
        open(player(1010, "fra"));
        assertTrue(ShadowToast.showedToast("Pas de réseau"));
    }

    @Test
    public void unreadableAnswersAreToldAndEmptyTheCache() throws Exception {
        service.breakData();
        open(player(1010, "fra"));
        assertTrue(ShadowToast.showedToast("Erreur de données"));
        assertEquals("", WebServiceRule.cache("joueur1010.txt"));
    }
}
