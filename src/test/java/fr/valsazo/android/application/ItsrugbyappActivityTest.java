package fr.valsazo.android.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItsrugbyappActivityTest {

    @Rule
    public WebServiceRule service = new WebServiceRule();

    @Test
    public void startsOnTheMatchesOfTheDay() {
        ItsrugbyappActivity activity = Robolectric.buildActivity(ItsrugbyappActivity.class).setup().get();
        WebServiceRule.idle();
        ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
        assertEquals(4, drawer.getAdapter().getCount());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ResultsFragment);
    }
}
