// Stand-in for the osmdroid MapController (an AAR): moves its map view.
package v8;

import org.osmdroid.views.MapView;

import u8.d_2;

public final class f_2 {

    public final MapView a;

    public f_2(MapView map) {
        this.a = map;
    }

    /** Centres the map on the point. */
    public void c(d_2 point) {
        a.center = point;
    }
}
