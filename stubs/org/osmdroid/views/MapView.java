// Stand-in for the osmdroid MapView (an AAR with a tile renderer): keeps the zoom, the centre and the
// overlays on the map; it draws no tiles.
package org.osmdroid.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import u8.d_2;
import v8.f_2;
import w8.b_2;

public class MapView extends View {

    public double zoomLevel;
    public d_2 center;
    public boolean multiTouchControls;

    private final f_2 controller = new f_2(this);
    private final b_2 overlayManager = new b_2();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMultiTouchControls(boolean on) {
        multiTouchControls = on;
    }

    /** Sets the zoom level. */
    public void d(double zoom) {
        zoomLevel = zoom;
    }

    public f_2 getController() {
        return controller;
    }

    public b_2 getOverlayManager() {
        return overlayManager;
    }

    public List<w8.d_2> getOverlays() {
        return overlayManager.a;
    }
}
