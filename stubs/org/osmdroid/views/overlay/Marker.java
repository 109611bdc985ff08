// Stand-in for the osmdroid Marker (an AAR): a titled point on the map with an info window.
package org.osmdroid.views.overlay;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.infowindow.MarkerInfoWindow;

public final class Marker extends Overlay {

    /** Shown in the info window. */
    public String title, snippet;
    public MarkerInfoWindow infoWindow = new MarkerInfoWindow();
    /**
     * Null until set, and this stub's map skips such markers; osmdroid's Marker starts at 0,0.
     */
    public GeoPoint position;

    public Marker(MapView map) {
    }

    public boolean isInfoWindowShown() {
        return infoWindow != null && infoWindow.open;
    }

    public void showInfoWindow() {
        if (infoWindow != null) {
            infoWindow.open = true;
        }
    }
}
