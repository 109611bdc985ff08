/*
 * Shows an osmdroid map centred on one fixed coordinate at zoom 17, with a single marker carrying
 * a title and snippet. The user agent is set before the layout is inflated. A button on the screen
 * is wired to BackClickListener with code 8 and this activity. onResume and onPause each walk the
 * map's overlays through OverlayWalk when the map view has been bound.
 */
package com.veltelix.shiromidtsquiz;

import android.os.Bundle;
import android.view.View;

import listeners.BackClickListener;

import base.ActivityTarget;

import java.util.Iterator;

import org.osmdroid.config.Configuration;
import org.osmdroid.util.GeoPoint;

import org.osmdroid.views.MapController;
import org.osmdroid.views.MapView;

import org.osmdroid.views.overlay.DefaultOverlayManager;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.TilesOverlay;
import org.osmdroid.views.overlay.infowindow.MarkerInfoWindow;

import overlays.OverlayWalk;

public class LocationActivity extends ActivityTarget {

    public MapView mapView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Map configuration
        Configuration.getInstance()
                .userAgentValue = getPackageName();

        // The osmdroid user agent is set before this inflation, because MapView is created while
        // the layout is inflated.
        setContentView(R.layout.activity_location);

        mapView = findViewById(R.id.mapView);

        // Enables pinch-to-zoom and other multi-finger gestures on the map.
        mapView.setMultiTouchControls(true);

        // Map location
        GeoPoint location =
                new GeoPoint(
                        6.9061920403739325,
                        80.91031088826567
                );

        MapController mapController =
                mapView.getController();

        // The zoom level is set on the controller's map view before the centre is moved to the
        // location.
        mapController.mapView.setZoomLevel(17.0);

        mapController.setCenter(location);

        // Marker
        Marker marker =
                new Marker(mapView);

        // The marker gets its own GeoPoint with the same latitude, longitude and altitude, rather
        // than sharing the centre point object.
        GeoPoint markerPosition =
                new GeoPoint();

        markerPosition.latitude = location.latitude;
        markerPosition.longitude = location.longitude;
        markerPosition.altitude = location.altitude;

        marker.position = markerPosition;

        // Reopen the info window if it is already shown
        if(marker.isInfoWindowShown()) {

            // The info window field can be null, so it is closed only when present, before
            // showInfoWindow opens it again.
            MarkerInfoWindow infoWindow = marker.infoWindow;

            if(infoWindow != null) {

                infoWindow.close();
            }

            marker.showInfoWindow();
        }

        Configuration.getInstance()
                .getClass();

        marker.title =
                "Lakeview Motor Academy";

        marker.snippet =
                "Green Valley, Example Country";

        // Adding the marker to the map's overlay list is what makes it drawn on the map.
        mapView.getOverlays()
                .add(marker);

        // Google Maps Button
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

        // Guards against the lifecycle method running while the map view field is unset.
        if(view != null) {

            DefaultOverlayManager overlayManager =
                    view.getOverlayManager();

            TilesOverlay overlayLayer = overlayManager.tilesOverlay;

            Iterator iterator =
                    new OverlayWalk(overlayManager, 1).iterator();

            // Visit each overlay
            while(iterator.hasNext()) {

                ((Overlay) iterator.next()).getClass();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        MapView view = mapView;

        // Same guarded overlay walk as in onResume, run when the activity pauses.
        if(view != null) {

            DefaultOverlayManager overlayManager =
                    view.getOverlayManager();

            TilesOverlay overlayLayer = overlayManager.tilesOverlay;

            Iterator iterator =
                    new OverlayWalk(overlayManager, 1).iterator();

            // Visit each overlay
            while(iterator.hasNext()) {

                ((Overlay) iterator.next()).getClass();
            }
        }
    }
}
