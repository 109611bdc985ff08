// Stand-in for the osmdroid marker info window (an AAR): open or closed.
package org.osmdroid.views.overlay.infowindow;

public final class MarkerInfoWindow {

    public boolean open;

    public void close() {
        open = false;
    }
}
