// Stand-in for the osmdroid MapView (an AAR with a tile renderer): keeps the zoom, the centre and the
// overlays on the map. It draws no tiles and takes no touches: a plain background and each marker as a dot
// placed by Web Mercator from the centre and zoom, with its title, and its snippet while its info window is open.
package org.osmdroid.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.DefaultOverlayManager;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;

public class MapView extends View {

    public double zoomLevel;
    public GeoPoint center;
    public boolean multiTouchControls;

    private final MapController controller = new MapController(this);
    private final DefaultOverlayManager overlayManager = new DefaultOverlayManager();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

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
    public void setZoomLevel(double zoom) {
        // Kept as given, with no redraw; osmdroid clamps the zoom between the view's minimum and
        // maximum levels.
        zoomLevel = zoom;
    }

    public MapController getController() {
        return controller;
    }

    public DefaultOverlayManager getOverlayManager() {
        return overlayManager;
    }

    public List<Overlay> getOverlays() {
        return overlayManager.overlayList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xE8, 0xF0, 0xE0));
        float dp = getResources().getDisplayMetrics().density;
        double[] middle = center == null ? new double[2] : pixel(center);
        paint.setTextSize(14 * dp);
        paint.setTextAlign(Paint.Align.CENTER);
        for (Overlay overlay : getOverlays()) {
            if (!(overlay instanceof Marker) || ((Marker) overlay).position == null) {
                continue;
            }
            Marker marker = (Marker) overlay;
            double[] at = pixel(marker.position);
            float x = (float) (getWidth() / 2.0 + at[0] - middle[0]);
            float y = (float) (getHeight() / 2.0 + at[1] - middle[1]);
            paint.setColor(Color.rgb(0xD3, 0x2F, 0x2F));
            canvas.drawCircle(x, y, 8 * dp, paint);
            paint.setColor(Color.rgb(0x21, 0x21, 0x21));
            if (marker.title != null) {
                canvas.drawText(marker.title, x, y + 28 * dp, paint);
            }
            if (marker.isInfoWindowShown() && marker.snippet != null) {
                canvas.drawText(marker.snippet, x, y + 46 * dp, paint);
            }
        }
    }

    /** The point's pixel on the whole world at this zoom (Web Mercator, 256 * 2^zoom pixels for 360 degrees). */
    private double[] pixel(GeoPoint point) {
        double size = 256 * Math.pow(2, zoomLevel);
        double latitude = Math.toRadians(point.latitude);
        return new double[] {(point.longitude + 180) / 360 * size,
                (1 - Math.log(Math.tan(latitude) + 1 / Math.cos(latitude)) / Math.PI) / 2 * size};
    }
}
