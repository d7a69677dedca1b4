/*
 * Tests the competition detail screen, opened with a competition type, step 1, today's date and a
 * title. It checks the grouped game list, changing the day through the date dialog, opening a game
 * and going up, and the no-network and unreadable-data cases. open idles the main looper after
 * setup so the inline task's result is shown. text is the TextView lookup that the other test
 * classes reuse.
 */
package fr.valsazo.android.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import fr.valsazo.android.app.dialog.DatePickerDialog;
import fr.valsazo.android.app.model.Category;
import fr.valsazo.android.app.model.Game;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResultatsDetailActivityTest {

    @Rule
    public WebServiceRule service = new WebServiceRule();

    /**
     * The date is today in ddMMyyyy and the step is always 1, which gives cache keys of the form
     * matchdujour2 + date + _C_1.txt for type C.
     */
    static ResultatsDetailActivity open(String type, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultatsDetailActivity.class)
                .putExtra("typecompet", type).putExtra("stepcompet", "1")
                .putExtra("dateGame", WebServiceRule.today()).putExtra("title", title);
        ResultatsDetailActivity activity = Robolectric.buildActivity(ResultatsDetailActivity.class, intent).setup().get();
        WebServiceRule.idle();
        return activity;
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the id is
     * absent from the view's tree.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheGroupsOfTheDayAndLoadsTheDayChosen() {
        ResultatsDetailActivity activity = open("C7", "Fédérale 1");
        assertEquals("Fédérale 1", activity.getSupportActionBar().getTitle());
        assertEquals("Fédérale 1", text(activity.getWindow().getDecorView(), R.id.competText));
        assertEquals(activity.dayLabels[activity.selectedDay], text(activity.getWindow().getDecorView(), R.id.dayText));
        assertTrue(activity.dayLabels[activity.selectedDay].endsWith("(3)"));

        ListAdapter adapter = activity.getListAdapter();
        ListView list = activity.getListView();
        // Group headers and games alternate: Groupe 1 at 0, its single game at 1 showing 14:20 in
        // the score field, and Groupe 2 at 2.
        assertTrue(adapter.getItem(0) instanceof Category);
        assertEquals("Groupe 1", text(adapter.getView(0, null, list), fr.valsazo.android.app.R.id.category_title));
        assertEquals("Bourg-en-Bresse", ((Game) adapter.getItem(1)).getTitle());
        assertEquals("Groupe 2", text(adapter.getView(2, null, list), fr.valsazo.android.app.R.id.category_title));
        assertEquals("14:20", text(adapter.getView(1, null, list), fr.valsazo.android.app.R.id.fixture_score));
        assertTrue(activity.findViewById(R.id.navButton).isEnabled());

        // The dialog opened by tapping the day text is only dismissed; the day is changed through
        // the navigation button's dialog instead.
        activity.findViewById(R.id.dayText).performClick();
        WebServiceRule.idle();
        ShadowDialog.getLatestDialog().dismiss();
        activity.findViewById(R.id.navButton).performClick();
        WebServiceRule.idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Picks the day before the current one, which relies on the dialog's list positions
        // matching dayLabels indexes. After select and an idle, the list shows that day's games,
        // with Nice at row 1, and the day text follows the new selectedDay.
        shadowOf((ListView) dialog.findViewById(fr.valsazo.android.app.R.id.listview)).performItemClick(activity.selectedDay - 1);
        dialog.findViewById(fr.valsazo.android.app.R.id.select).performClick();
        WebServiceRule.idle();
        assertEquals("Nice", ((Game) activity.getListAdapter().getItem(1)).getTitle());
        assertEquals(activity.dayLabels[activity.selectedDay], text(activity.getWindow().getDecorView(), R.id.dayText));
    }

    @Test
    public void aGameWithDetailsOpensTheGameAndUpCloses() {
        ResultatsDetailActivity activity = open("C", "Top 14");
        // Row 1 is the first game under the first header; its click starts GameActivity with the
        // Game as Parcelable extra game, here id 101.
        shadowOf(activity.getListView()).performItemClick(1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(101, ((Game) intent.getParcelableExtra("game")).getId());

        // The up arrow finishes this activity rather than starting another.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutNetworkTheUserIsTold() {
        WebServiceRule.noNetwork();
        open("C", "Top 14");
        assertTrue(ShadowToast.showedToast("Pas de réseau"));
    }

    @Test
    public void unreadableAnswersAreToldAndEmptyTheCache() throws Exception {
        service.breakData();
        open("C", "Top 14");
        assertTrue(ShadowToast.showedToast("Erreur de données"));
        assertEquals("", WebServiceRule.cache("matchdujour2" + WebServiceRule.today() + "_C_1.txt"));
    }
}
