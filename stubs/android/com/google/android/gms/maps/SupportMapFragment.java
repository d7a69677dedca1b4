/*
 * Stand-in for Google Maps' SupportMapFragment (no map renderer on this host): a support Fragment
 * with a plain view, holding one GoogleMap.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        view.setBackgroundColor(0xFFB5D0A0);
        return view;
    }

    public final GoogleMap getMap() {
        // This never returns null, unlike Maps, which gives null until the map view is ready.
        return map;
    }
}
