package com.veltelix.shiromidtsquiz;

import a3.w_2;

import android.os.Bundle;
import android.view.View;

import listeners.BackClickListener;

import base.ActivityTarget;

import java.util.Iterator;

import o8.a_2;

import org.osmdroid.views.MapView;

import u8.d_2;

import v8.f_2;

import w8.b_2;
import w8.c_2;
import w8.g;

/**
 * Shows a fixed point on an osmdroid map with one labelled marker and a button.
 */
public class LocationActivity extends ActivityTarget {

    public MapView mapView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ✅ Map configuration
        a_2.k()
                .a = getPackageName();

        setContentView(R.layout.activity_location);

        mapView = findViewById(R.id.mapView);

        mapView.setMultiTouchControls(true);

        // ✅ Map location
        d_2 location =
                new d_2(
                        6.9061920403739325,
                        80.91031088826567
                );

        f_2 mapController =
                (f_2)
                        mapView.getController();

        mapController.a.d(17.0);

        mapController.c(location);

        // ✅ Marker
        c_2 marker =
                new c_2(mapView);

        d_2 markerPosition =
                new d_2();

        // The marker gets its own copy of the point's fields rather than the same object, so later
        // changes to one do not move the other.
        markerPosition.c = location.c;
        markerPosition.b = location.b;
        markerPosition.d = location.d;

        marker.f = markerPosition;

        // ✅ Reopen the info window if it is already shown
        if(marker.e()) {

            x8.a_2 infoWindow = marker.d;

            if(infoWindow != null) {

                infoWindow.a();
            }

            marker.f();
        }

        a_2.k()
                .getClass();

        marker.b =
                "Lakeview Motor Academy";

        marker.c =
                "Green Valley, Example Country";

        // The marker is drawn only once it is in the map's overlay list.
        mapView.getOverlays()
                .add(marker);

        // ✅ Google Maps Button
        View mapButton =
                findViewById(R.id.btnGoogleMaps);

        mapButton.setOnClickListener(
                new BackClickListener(8, this)
        );
    }

    @Override
    public final void onResume() {
        super.onResume();

        MapView view = mapView;

        if(view != null) {

            b_2 overlayManager =
                    (b_2) view.getOverlayManager();

            g overlayLayer = overlayManager.b;

            Iterator iterator =
                    new w_2(overlayManager, 1).iterator();

            // ✅ Visit each overlay
            while(iterator.hasNext()) {

                ((w8.d_2) iterator.next()).getClass();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        MapView view = mapView;

        if(view != null) {

            b_2 overlayManager =
                    (b_2) view.getOverlayManager();

            g overlayLayer = overlayManager.b;

            Iterator iterator =
                    new w_2(overlayManager, 1).iterator();

            // ✅ Visit each overlay
            while(iterator.hasNext()) {

                ((w8.d_2) iterator.next()).getClass();
            }
        }
    }
}
