/*
 * Shows a Google map with two fixed markers and reports the device location in toasts. The
 * fragment builds a GoogleApiClient for the location API in onAttach, connects it in onResume and
 * disconnects it in onPause. Once connected, it requests high-accuracy updates every second and
 * shows the last known location through run(); later fixes arrive in onLocationChanged. The map
 * comes from a SupportMapFragment in the activity's fragment manager only when Google Play
 * services report success, and that fragment is removed when this one is removed.
 */
package fr.valsazo.android.application;

import android.app.Activity;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapActivity extends SherlockFragment implements
GoogleApiClient.ConnectionCallbacks,
GooglePlayServicesClient.OnConnectionFailedListener,
LocationListener,
Runnable {

	/**
	 * Stays null when Play services are unavailable, because onActivityCreated fetches it only on
	 * success.
	 */
	GoogleMap map;

	/**
	 * Collects the position of every marker added through addMarker, so the bounds it builds cover
	 * all of them.
	 */
	LatLngBounds.Builder markers = new LatLngBounds.Builder();

	private LocationRequest locationRequest;
	/**
	 * Built in onAttach, so the connect and disconnect calls in onResume and onPause rely on
	 * attach having run first.
	 */
	private GoogleApiClient googleApiClient = null;

	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);

		googleApiClient = new GoogleApiClient.Builder(activity)
		.addApi(LocationServices.API)
		.addConnectionCallbacks(this)
		.addOnConnectionFailedListener(this)
		.build();
	}

	@Override
	public void run() {
		// getLastLocation can return null when no fix is known yet, and then no toast is shown.
		final Location location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
		if (location != null) {
			Toast
			.makeText(getActivity(), "Location received: " + location.toString(), Toast.LENGTH_LONG)
			.show();
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {

		final View mapLayout = inflater.inflate(R.layout.activity_map, container, false);
		return mapLayout;
	}

	private void addMarker(final GoogleMap googleMap, final double lat, final double lng,
			final String name, final String commune) {
		final Marker marker = googleMap.addMarker(new MarkerOptions()
		.position(new LatLng(lat, lng))
		.title(name)
		.snippet(commune));
		markers.include(marker.getPosition());
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Getting status
		final int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());

		final boolean playServicesAvailable;

		// Showing status
		if (status == ConnectionResult.SUCCESS) {
			playServicesAvailable = true;
		} else {
			playServicesAvailable = false;
			Toast.makeText(getActivity(), "GooglePlay Services indisponible", Toast.LENGTH_LONG).show();
		}
		if (playServicesAvailable) {
			final SupportMapFragment mf = ((SupportMapFragment) getActivity()
					.getSupportFragmentManager()
					.findFragmentById(R.id.map));
			
			map = mf.getMap();

			addMarker(map, 48.843426, 2.252753, "Stade Francais", "Stade Jean Bouin");
			addMarker(map, 43.485384, -1.479356, "Bayonne", "Stade Jean Dauger");

			map.setMyLocationEnabled(true);

			// This runs only on first creation, so a fragment recreated from saved state skips it.
			// Posting delays MapCameraRunnable until the content view's message queue reaches it,
			// after this callback returns.
			if (savedInstanceState == null) {
				getActivity().findViewById(android.R.id.content).post(new MapCameraRunnable(this));
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The map fragment of the layout sits in the activity's fragment manager: it goes with this
		// fragment, or the next inflation of the layout finds its id taken.
		if (isRemoving()) {
			getFragmentManager().beginTransaction().remove(getFragmentManager().findFragmentById(R.id.map)).commit();
		}
	}

	@Override
	public void onPause() {
		// Disconnecting before super.onPause stops location updates while the fragment is paused.
		// onResume reconnects, and onConnected then registers the updates again.
		googleApiClient.disconnect();

		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		googleApiClient.connect();
	}

	@Override
	public void onLocationChanged(final Location location) {
		if (location != null) {
			Toast
			.makeText(getActivity(), "Location received: " + location.toString(), Toast.LENGTH_LONG)
			.show();
		}
	}

	@Override
	public void onConnectionSuspended(final int cause) {
		Log.i("ValsazoApp", "GoogleApiClient connection has been suspend");
	}

	@Override
	public void onConnected(final Bundle connectionHint) {
		locationRequest = LocationRequest.create();
		locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		// The interval is in milliseconds, so 1000L asks for an update about once a second.
		locationRequest.setInterval(1000L);

		LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
		// run() is called directly, not posted, so the last known location is shown as soon as the
		// connection is made.
		run();
	}

	@Override
	public void onConnectionFailed(final ConnectionResult result) {
		// Only a resolution that starts successfully skips the info log below. If starting it
		// throws, both the exception and that info line are logged.
		boolean justLog = true;
		// Google Play services can resolve some errors it encounters.
		if (result.hasResolution()) {
			try {
				// Start an Activity that tries to resolve the error
				result.startResolutionForResult(getActivity(), 1337);
				justLog = false;
			} catch (final IntentSender.SendIntentException e) {
				// Log the error
				Log.e(getClass().getSimpleName(),
						"Exception trying to startResolutionForResult()", e);
			}
		}

		if (justLog) {
			Log.i("ValsazoApp", "GoogleApiClient connection has failed");
		}
	}

}
