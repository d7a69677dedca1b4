/*
 * Tests the TV section, reached as section 2 of the launcher. It checks broadcasts listed by day
 * with a channel logo on each row, and that the list comes back from the cache when the network is
 * gone. It also checks that the list stays when a reload's answer is unreadable.
 */
package fr.valsazo.android.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.LayerDrawable;
import android.widget.ImageView;
import android.widget.ListAdapter;

import fr.valsazo.android.app.model.Category;
import fr.valsazo.android.app.model.Venue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TvFragmentTest {

    @Rule
    public WebServiceRule service = new WebServiceRule();

    static TvFragment open() {
        ItsrugbyappActivity activity = ItsrugbyappActivityTest.start();
        ItsrugbyappActivityTest.select(activity, 2);
        return (TvFragment) ItsrugbyappActivityTest.section(activity);
    }

    /**
     * The row's logo is a LayerDrawable whose layer 1 is the channel picture. The shadow gives
     * back the resource it was created from, so the test compares resource ids, not pixels.
     */
    static int logo(TvFragment fragment, int position) {
        ImageView logo = (ImageView) fragment.getListAdapter().getView(position, null, fragment.getListView())
                .findViewById(fr.valsazo.android.R.id.channelPicto);
        return shadowOf(((LayerDrawable) logo.getDrawable()).getDrawable(1)).getCreatedFromResId();
    }

    @Test
    public void broadcastsByDayWithTheChannelLogoAlsoFromTheCache() {
        TvFragment fragment = open();
        ListAdapter adapter = fragment.getListAdapter();
        assertTrue(adapter.getItem(0) instanceof Category);
        Venue broadcast = (Venue) adapter.getItem(1);
        // The match, the time and the competition are read from the Venue's country, city and name
        // getters.
        assertEquals("Racing 92 - Toulon 16:30 Top 14", broadcast.getCountry() + " " + broadcast.getCity() + " " + broadcast.getName());
        assertEquals(fr.valsazo.android.R.drawable.france2, logo(fragment, 1));
        assertEquals("Écosse - Angleterre", ((Venue) adapter.getItem(5)).getCountry());
        assertEquals(fr.valsazo.android.R.drawable.broadcaster, logo(fragment, 5));
        int rows = adapter.getCount();

        // Opened again without network, the section keeps the row count of the first open, which
        // is read from the cache that open wrote.
        WebServiceRule.noNetwork();
        fragment = open();
        assertTrue(ShadowToast.showedToast("Pas de réseau"));
        assertEquals(rows, fragment.getListAdapter().getCount());
    }

    @Test
    public void unreadableAnswersAreToldAndTheListStays() throws Exception {
        TvFragment fragment = open();
        int rows = fragment.getListAdapter().getCount();
        service.breakData();
        fragment.reload();
        WebServiceRule.idle();
        // Here a failed reload is reported with this task's tag as toast text, not the data error
        // message that the other sections show.
        assertTrue(ShadowToast.showedToast("TvActivity - ResultatsTask - onPostExecute"));
        assertEquals(rows, fragment.getListAdapter().getCount());
    }
}
