/*
 * Tests the map section of the launcher, taking the activity through start and select in
 * ItsrugbyappActivityTest. It checks the markers built from the service's stadium data, the camera
 * box fitted around them, and the location fixes fed while the section is shown, hidden and shown
 * again. The WebServiceRule puts the sample data and a SUCCESS Play services answer back before
 * each test.
 */
package fr.valsazo.android.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    @Rule
    public WebServiceRule service = new WebServiceRule();

    /**
     * Looks the fragment up by R.id.map on each call, so after the section is reselected this
     * reaches the current fragment, not one kept from before.
     */
    static GoogleMap map(ItsrugbyappActivity activity) {
        return ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
    }

    /**
     * Pushes one GPS fix through Robolectric's LocationManager shadow, which hands it to the
     * listeners registered for that provider. It then idles the main looper so a toast posted in
     * response exists before the caller asserts.
     */
    static void feed(ItsrugbyappActivity activity, double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        WebServiceRule.idle();
    }

    @Test
    public void stadiumsCameraLastLocationAndUpdatesWhileShown() {
        ItsrugbyappActivity activity = ItsrugbyappActivityTest.start();
        ItsrugbyappActivityTest.select(activity, 3);
        GoogleMap map = map(activity);
        assertEquals(2, map.getMarkers().size());
        Marker bayonne = map.getMarkers().get(1);
        assertEquals("Bayonne Stade Jean Dauger 43.485384", bayonne.getTitle() + " " + bayonne.getSnippet() + " " + bayonne.getPosition().latitude);
        assertTrue(map.isMyLocationEnabled());
        CameraUpdate camera = map.getCamera();
        // The camera box runs from Bayonne's stadium at the southwest corner to the other marker
        // at the northeast corner, with a padding of 60; the expected string joins those five
        // values.
        assertEquals("43.485384 -1.479356 48.843426 2.252753 60", camera.bounds.southwest.latitude + " " + camera.bounds.southwest.longitude
                + " " + camera.bounds.northeast.latitude + " " + camera.bounds.northeast.longitude + " " + camera.padding);

        assertEquals(0, ShadowToast.shownToastCount());
        feed(activity, 48.85, 2.35);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Location received: Location[gps 48.85"));

        // With section 1 shown, the new fix raises no toast, so the count stays at 1.
        ItsrugbyappActivityTest.select(activity, 1);
        feed(activity, 43.5, -1.47);
        assertEquals(1, ShadowToast.shownToastCount());

        // Showing the map again rebuilds its two markers rather than adding two more. It also
        // toasts the fix received while hidden, the 43.5 one, as the second toast.
        ItsrugbyappActivityTest.select(activity, 3);
        assertEquals(2, map(activity).getMarkers().size());
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Location received: Location[gps 43.5"));
    }

    @Test
    public void withoutPlayServicesNoMarkerIsAdded() {
        ItsrugbyappActivity activity = ItsrugbyappActivityTest.start();
        // Set after start, so only the map section's check sees the missing service; the rule
        // restores SUCCESS before the next test.
        GooglePlayServicesUtil.setAvailability(ConnectionResult.SERVICE_MISSING);
        ItsrugbyappActivityTest.select(activity, 3);
        assertTrue(ShadowToast.showedToast("GooglePlay Services indisponible"));
        assertEquals(0, map(activity).getMarkers().size());
    }
}
