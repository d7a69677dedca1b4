/*
 * Drives the game screen through its three tabs, progress, summary and squads, with a Game taken
 * from the results detail screen. Helpers open the screen and switch tabs, each followed by an
 * idle so background loads end before the checks. The service data is edited and handed back
 * through setData before a refresh to show that reloads replace rows rather than add them. Further
 * tests cover a squad request that fails for one team, no network and unreadable answers.
 */
package fr.valsazo.android.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcel;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import fr.valsazo.android.app.model.Category;
import fr.valsazo.android.app.model.Game;
import fr.valsazo.android.app.model.GameEvent;
import fr.valsazo.android.app.model.Player;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Rule
    public WebServiceRule service = new WebServiceRule();

    /** Toulouse - Clermont as the detail screen hands it on, through a parcel as Android does. */
    static Game game() {
        Game game = (Game) ResultatsDetailActivityTest.open("C", "Top 14").getListAdapter().getItem(1);
        Parcel parcel = Parcel.obtain();
        game.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // setDataPosition(0) rewinds the parcel so createFromParcel reads from the start of what
        // writeToParcel wrote.
        return (Game) Game.CREATOR.createFromParcel(parcel);
    }

    static GameActivity open() {
        return open(game());
    }

    static GameActivity open(Game game) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("game", game);
        GameActivity activity = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        WebServiceRule.idle();
        return activity;
    }

    static ListView tab(GameActivity activity, int position) {
        activity.getSupportActionBar().selectTab(activity.getSupportActionBar().getTabAt(position));
        WebServiceRule.idle();
        // The list is looked up after the switch, so it is the one the newly shown tab put under
        // android.R.id.list.
        return (ListView) activity.findViewById(android.R.id.list);
    }

    static String text(View view, int id) {
        return ResultatsDetailActivityTest.text(view, id);
    }

    @Test
    public void progressSummaryAndSquadsOfTheGame() {
        Game game = game();
        // The parcel keeps id 101, both teams, the 23-17 score, live state "on", 15 starters and
        // team ids 1 and 2.
        assertEquals("101 Toulouse Clermont 23 17 on 15 1 2", game.getId() + " " + game.getHomeTeam() + " " + game.getAwayTeam() + " "
                + game.getHomeScore() + " " + game.getAwayScore() + " " + game.getLiveState() + " " + game.getStartersCount()
                + " " + game.getHomeTeamId() + " " + game.getAwayTeamId());

        GameActivity activity = open();
        assertEquals(3, activity.getSupportActionBar().getTabCount());
        View screen = activity.getWindow().getDecorView();
        assertEquals("Toulouse", text(screen, R.id.game3HTeamTextView));
        // Both scores share one view, joined by five spaces.
        assertEquals("23     17", text(screen, R.id.game3ScoreTextView));
        ListView progress = (ListView) activity.findViewById(android.R.id.list);
        assertEquals(15, progress.getAdapter().getCount());
        GameEvent tryScored = (GameEvent) progress.getAdapter().getItem(1);
        // Row 1 is a try at minute 12 by E. Mercier, with the score 3-5 after it and side 1; its
        // row shows the away score 5.
        assertEquals("essai 12 E. Mercier 3-5 1", tryScored.getType() + " " + tryScored.getMinute() + " " + tryScored.getPlayer()
                + " " + tryScored.getScoreHome() + "-" + tryScored.getScoreAway() + " " + tryScored.getSide());
        assertEquals("5", text(progress.getAdapter().getView(1, null, progress), fr.valsazo.android.R.id.scoreAway));
        // Row 7 uses view type 1, a row with a second name and a coloured right detail, here for
        // P. Devaux.
        assertEquals(1, progress.getAdapter().getItemViewType(7));
        View change = progress.getAdapter().getView(7, null, progress);
        assertEquals("P. Devaux", text(change, fr.valsazo.android.R.id.name2));
        assertEquals(0xFFFFD600, ((ColorDrawable) change.findViewById(fr.valsazo.android.R.id.detailRight).getBackground()).getColor());

        ListView summary = tab(activity, 1);
        ListAdapter adapter = summary.getAdapter();
        assertEquals("Essais", text(adapter.getView(0, null, summary), fr.valsazo.android.R.id.subTitle));
        View pair = adapter.getView(1, null, summary);
        assertEquals("P. Soulier E. Mercier", text(pair, fr.valsazo.android.R.id.name) + " " + text(pair, fr.valsazo.android.R.id.secondName));
        // The header of the yellow cards sits second to last, so one row follows it.
        assertEquals("Cartons jaunes", text(adapter.getView(adapter.getCount() - 2, null, summary), fr.valsazo.android.R.id.subTitle));

        ListView squads = tab(activity, 2);
        assertEquals("Titulaires", ((Category) squads.getAdapter().getItem(0)).getLabel());
        // Starters fill rows 1 to 15 between the headers at 0 and 16, matching the starters count
        // of 15.
        assertEquals("Remplaçants", ((Category) squads.getAdapter().getItem(16)).getLabel());
        // getChildAt counts laid-out rows from the first visible one, so with the list at its top
        // this is row 2.
        View row = squads.getChildAt(2);
        assertEquals("Paul Devaux", text(row, fr.valsazo.android.app.R.id.homeLabel));
        assertEquals("52 (16)", text(row, fr.valsazo.android.app.R.id.homeTeamDetail));
        // Each row has one button per team, and each opens the player screen with that side's
        // Player under "player".
        row.findViewById(fr.valsazo.android.app.R.id.homeTeamButton).performClick();
        assertEquals("Devaux", ((Player) shadowOf(activity).getNextStartedActivity().getParcelableExtra("player")).getLastName());
        row.findViewById(fr.valsazo.android.app.R.id.awayTeamButton).performClick();
        assertEquals("Moulin", ((Player) shadowOf(activity).getNextStartedActivity().getParcelableExtra("player")).getLastName());

        RoboMenu menu = new RoboMenu(activity);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        // With the squads tab shown, refresh item 1 is hidden.
        assertFalse(menu.findItem(1).isVisible());
    }

    @Test
    public void summaryNamesPlayersWithoutFirstNameAndReusedRowsKeepNothing() throws Exception {
        JSONObject data = service.data();
        // Player 2014, shown above as E. Mercier, loses first name and flag; the summary must
        // still build without a data error.
        data.getJSONObject("players").getJSONObject("2014").put("fname", "").put("flag", "");
        service.setData(data);
        ListView summary = tab(open(), 1);
        ListAdapter adapter = summary.getAdapter();
        assertFalse(ShadowToast.showedToast("Erreur de données"));
        View row = adapter.getView(2, null, summary);
        assertNotNull(((ImageView) row.findViewById(fr.valsazo.android.R.id.secondImage)).getDrawable());
        // Reusing row 2's view for row 1 must not keep row 2's flag, and the name now has no
        // initial.
        adapter.getView(1, row, summary);
        assertEquals("Mercier", text(row, fr.valsazo.android.R.id.secondName));
        assertNull(((ImageView) row.findViewById(fr.valsazo.android.R.id.secondImage)).getDrawable());
        adapter.getView(2, row, summary);
        // Row 2 gives the view a second image first, so the checks after row 8 show that a row
        // with one player clears the whole second column.
        adapter.getView(8, row, summary);
        assertEquals("M. Castaing", text(row, fr.valsazo.android.R.id.name));
        assertEquals("", text(row, fr.valsazo.android.R.id.secondName) + text(row, fr.valsazo.android.R.id.secondSubName));
        assertNull(((ImageView) row.findViewById(fr.valsazo.android.R.id.secondImage)).getDrawable());
    }

    @Test
    public void aFailedSquadRequestLeavesTheOtherTeamInItsColumn() {
        GameActivity activity = open();
        ListView squads = tab(activity, 2);
        GameSquadsActivity fragment = (GameSquadsActivity) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // idteam 1 and 2 select the home and away squads of game 101.
        String home = "http://webservices.sportsdata.example/composition.php?password=PASSWORD_PLACEHOLDER&idgame=101&idteam=1";
        String away = home.replace("idteam=1", "idteam=2");
        // A URL whose request fails, used in place of either squad.
        String down = "http://down.invalid/composition.php";

        // Home fails and away loads.
        reload(fragment, down, away);
        assertTrue(ShadowToast.showedToast("Erreur de données"));
        assertEquals(0, fragment.homeSquad.size());
        assertEquals("Titulaires", text(squads.getAdapter().getView(0, null, squads), fr.valsazo.android.app.R.id.compoCategoryLabel));
        View row = squads.getAdapter().getView(2, null, squads);
        assertEquals("", text(row, fr.valsazo.android.app.R.id.homeLabel));
        // The headers and away column are filled while the home side stays blank.
        assertEquals("Antoine Moulin", text(row, fr.valsazo.android.app.R.id.awayLabel));

        reload(fragment, home, down);
        // With only the home squad loaded, the list holds one row more than that squad.
        assertEquals(fragment.homeSquad.size() + 1, squads.getCount());

        reload(fragment, down, down);
        // Even when both requests fail, the refreshing indicator is turned off.
        assertFalse(fragment.swipeRefreshLayout.isRefreshing());
    }

    /**
     * Mirrors a pull to refresh: both squads are emptied and the shared static adapter is told,
     * the indicator is set, then the task runs with the home URL first and the away URL second and
     * is idled until done.
     */
    static void reload(GameSquadsActivity fragment, String... urls) {
        fragment.homeSquad.clear();
        fragment.awaySquad.clear();
        GameSquadsActivity.squadAdapter.notifyDataSetChanged();
        fragment.swipeRefreshLayout.setRefreshing(true);
        new GameSquadsCompoTask(fragment).execute((Object[]) urls);
        WebServiceRule.idle();
    }

    @Test
    public void refreshReloadsTheTabShown() throws Exception {
        GameActivity activity = open();
        JSONObject data = service.data();
        data.getJSONObject("events").getJSONArray("101").getJSONObject(0).put("comment", "Pénalité plein centre");
        service.setData(data);
        shadowOf(activity).clickMenuItem(1);
        WebServiceRule.idle();
        ListView progress = (ListView) activity.findViewById(android.R.id.list);
        assertEquals("Pénalité plein centre", ((GameEvent) progress.getAdapter().getItem(0)).getComment());
        // The count stays at 15, so the refresh replaces the events rather than adding to them.
        assertEquals(15, progress.getAdapter().getCount());

        ListView summary = tab(activity, 1);
        int rows = summary.getAdapter().getCount();
        // With the summary tab shown, the same item now reloads the summary: player 2013 becomes
        // the second name in row 1, and the row count stays the same.
        data.getJSONObject("events").getJSONArray("101").getJSONObject(1).put("player", 2013);
        service.setData(data);
        shadowOf(activity).clickMenuItem(1);
        WebServiceRule.idle();
        assertEquals(rows, summary.getAdapter().getCount());
        assertEquals("H. Tixier", text(summary.getAdapter().getView(1, null, summary), fr.valsazo.android.R.id.secondName));
    }

    @Test
    public void withoutNetworkEachTabTellsTheUser() {
        // The game is built before the network is cut, since game() loads through the detail
        // screen.
        Game game = game();
        WebServiceRule.noNetwork();
        GameActivity activity = open(game);
        assertTrue(ShadowToast.showedToast("Pas de réseau"));
        tab(activity, 2);
        // The squads tab reports the loss in its own wording, checked as it stands.
        assertTrue(ShadowToast.showedToast("Pas de Reséau"));
    }

    @Test
    public void unreadableAnswersAreTold() throws Exception {
        Game game = game();
        service.breakData();
        GameActivity activity = open(game);
        assertTrue(ShadowToast.showedToast("Erreur de données"));
        // The cached progress for game 101 reads back empty after the unreadable answer.
        assertEquals("", WebServiceRule.cache("deroulement_101.txt"));
        tab(activity, 2);
        assertEquals(3, ShadowToast.shownToastCount());
    }
}
