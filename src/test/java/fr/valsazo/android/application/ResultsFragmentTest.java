/*
 * Tests the section the launcher shows first. It checks today's games grouped under competition
 * headers and the date dialog with select and cancel. It also checks that an unchanged stamp keeps
 * the cache and that the error toasts appear when the network or the data fail. Each open starts
 * the launcher afresh. Because the cache file matchdujour + ddMMyyyy + .txt is read and written
 * through Utils, one open can seed what the next one reads.
 */
package fr.valsazo.android.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import fr.valsazo.android.app.dialog.DatePickerDialog;
import fr.valsazo.android.app.model.Category;
import fr.valsazo.android.app.model.Game;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResultsFragmentTest {

    @Rule
    public WebServiceRule service = new WebServiceRule();

    static ResultsFragment open() {
        return (ResultsFragment) ItsrugbyappActivityTest.section(ItsrugbyappActivityTest.start());
    }

    /**
     * Counts only Game rows and skips Category headers; for today in the sample data this gives 7.
     */
    static int games(ListAdapter adapter) {
        int games = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            games += adapter.getItem(i) instanceof Game ? 1 : 0;
        }
        return games;
    }

    @Test
    public void showsTheDaysGamesByCompetitionAndOpensAGameWithDetails() {
        ResultsFragment fragment = open();
        ListAdapter adapter = fragment.getListAdapter();
        // Headers sit at 0 and 3, so Top 14 holds the games at 1 and 2, and Pro D2 starts after
        // them.
        assertEquals("Top 14", ((Category) adapter.getItem(0)).getLabel());
        assertEquals("Pro D2", ((Category) adapter.getItem(3)).getLabel());
        assertEquals(7, games(adapter));

        ListView list = fragment.getListView();
        View row = adapter.getView(2, null, list);
        assertEquals("Toulouse", ((TextView) row.findViewById(fr.valsazo.android.app.R.id.result_title)).getText().toString());
        assertEquals("23:17", ((TextView) row.findViewById(fr.valsazo.android.app.R.id.result_time)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(fr.valsazo.android.app.R.id.result_live_icon).getVisibility());
        // Row 1 is a game yet disabled, while row 2, whose game has details, is enabled and can be
        // clicked below.
        assertFalse(adapter.isEnabled(1));
        assertTrue(adapter.isEnabled(2));

        // Clicking a game opens the detail screen for its competition, not for the game itself:
        // type C, step 1, today's date and the header's label as title.
        shadowOf(list).performItemClick(2);
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(ResultatsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("C", intent.getStringExtra("typecompet"));
        assertEquals("1", intent.getStringExtra("stepcompet"));
        assertEquals(WebServiceRule.today(), intent.getStringExtra("dateGame"));
        assertEquals("Top 14", intent.getStringExtra("title"));
    }

    @Test
    public void theDayChosenIsLoadedAndCancelKeepsTheDay() {
        ResultsFragment fragment = open();
        Button dayButton = (Button) fragment.getActivity().findViewById(R.id.dayButton);
        // matchDateLabels and matchDateKeys are parallel, so the same index gives a day's label
        // and the key that dateGame holds once that day is loaded.
        assertEquals(fragment.matchDateLabels[fragment.selectedDay], dayButton.getText().toString());

        // This needs a day before the selected one; with the first day selected, earlier would be
        // -1.
        int earlier = fragment.selectedDay - 1;
        dayButton.performClick();
        WebServiceRule.idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        ListView days = (ListView) dialog.findViewById(fr.valsazo.android.app.R.id.listview);
        assertEquals(fragment.matchDateLabels.length, days.getAdapter().getCount());
        shadowOf(days).performItemClick(earlier);
        dialog.findViewById(fr.valsazo.android.app.R.id.select).performClick();
        WebServiceRule.idle();
        assertEquals(fragment.matchDateKeys[earlier], fragment.dateGame);
        // In the sample data, the first competition on the earlier day is 6 Nations.
        assertEquals("6 Nations", ((Category) fragment.getListAdapter().getItem(0)).getLabel());
        assertEquals(fragment.matchDateLabels[earlier], dayButton.getText().toString());

        // A row is picked but Cancel is pressed, so dateGame keeps the earlier day's key.
        dayButton.performClick();
        WebServiceRule.idle();
        dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        shadowOf((ListView) dialog.findViewById(fr.valsazo.android.app.R.id.listview)).performItemClick(0);
        dialog.findViewById(fr.valsazo.android.app.R.id.cancel).performClick();
        WebServiceRule.idle();
        assertEquals(fragment.matchDateKeys[earlier], fragment.dateGame);
    }

    @Test
    public void anUnchangedStampKeepsTheCacheAndChangedDataIsReloadedOnce() throws Exception {
        // The first open writes today's cache; its text is then edited, so the second open shows
        // whether it read the cache or the service.
        open();
        String key = "matchdujour" + WebServiceRule.today() + ".txt";
        Utils.writeCacheJsonFile(new StringBuffer(WebServiceRule.cache(key).replace("Toulouse", "Toulouse (cache)")),
                RuntimeEnvironment.getApplication(), key);
        // The service data is unchanged, so this open keeps the edited cache and shows Toulouse
        // (cache).
        ResultsFragment fragment = open();
        assertEquals("Toulouse (cache)", ((Game) fragment.getListAdapter().getItem(2)).getTitle());

        JSONObject data = service.data();
        // Changing the score of the sixth game changes the data, so the refresh reloads. The new
        // 20 shows at row 1, the edited title gives way to Toulouse, and the count of 7 shows the
        // games were replaced, not appended.
        data.getJSONArray("games").getJSONObject(5).put("score", new org.json.JSONArray("[20, 13]"));
        service.setData(data);
        fragment.onRefresh();
        WebServiceRule.idle();
        assertEquals("20", ((Game) fragment.getListAdapter().getItem(1)).getScoreHome());
        assertEquals("Toulouse", ((Game) fragment.getListAdapter().getItem(2)).getTitle());
        assertEquals(7, games(fragment.getListAdapter()));

        // An unreadable answer after a good load raises no toast and leaves the good cache in
        // place.
        service.breakData();
        fragment.onRefresh();
        WebServiceRule.idle();
        assertFalse(ShadowToast.showedToast("Erreur de données"));
        assertTrue(WebServiceRule.cache(key).contains("Toulouse"));
    }

    @Test
    public void withoutNetworkOrReadableDataTheUserIsTold() throws Exception {
        String key = "matchdujour" + WebServiceRule.today() + ".txt";
        // A non-JSON cache with no network gives both the data error and the network toast. The
        // bad cache ends empty, and the day button stays enabled.
        Utils.writeCacheJsonFile(new StringBuffer("<html>"), RuntimeEnvironment.getApplication(), key);
        WebServiceRule.noNetwork();
        ResultsFragment fragment = open();
        assertTrue(ShadowToast.showedToast("Erreur de données"));
        assertTrue(ShadowToast.showedToast("Pas de réseau"));
        assertEquals("", WebServiceRule.cache(key));
        assertTrue(fragment.getActivity().findViewById(R.id.dayButton).isEnabled());
    }

    @Test
    public void unreadableAnswersEmptyTheCache() throws Exception {
        // Unlike a failed refresh, a broken first answer shows the error and leaves today's cache
        // empty.
        service.breakData();
        open();
        assertTrue(ShadowToast.showedToast("Erreur de données"));
        assertEquals("", WebServiceRule.cache("matchdujour" + WebServiceRule.today() + ".txt"));
    }
}
