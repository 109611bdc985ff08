// Stand-in for the osmdroid MapController (an AAR): moves its map view.
package org.osmdroid.views;

import org.osmdroid.util.GeoPoint;

public final class MapController {

    public final MapView mapView;

    public MapController(MapView map) {
        this.mapView = map;
    }

    /** Centres the map on the point. */
    public void setCenter(GeoPoint point) {
        // Only sets the field and asks for no redraw, unlike osmdroid, whose map moves on screen
        // at once.
        mapView.center = point;
    }
}
