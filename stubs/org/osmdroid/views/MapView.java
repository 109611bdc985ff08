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

import u8.d_2;
import v8.f_2;
import w8.b_2;
import w8.c_2;

public class MapView extends View {

    public double zoomLevel;
    public d_2 center;
    public boolean multiTouchControls;

    private final f_2 controller = new f_2(this);
    private final b_2 overlayManager = new b_2();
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

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xE8, 0xF0, 0xE0));
        float dp = getResources().getDisplayMetrics().density;
        double[] middle = center == null ? new double[2] : pixel(center);
        paint.setTextSize(14 * dp);
        paint.setTextAlign(Paint.Align.CENTER);
        for (w8.d_2 overlay : getOverlays()) {
            if (!(overlay instanceof c_2) || ((c_2) overlay).f == null) {
                continue;
            }
            c_2 marker = (c_2) overlay;
            double[] at = pixel(marker.f);
            float x = (float) (getWidth() / 2.0 + at[0] - middle[0]);
            float y = (float) (getHeight() / 2.0 + at[1] - middle[1]);
            paint.setColor(Color.rgb(0xD3, 0x2F, 0x2F));
            canvas.drawCircle(x, y, 8 * dp, paint);
            paint.setColor(Color.rgb(0x21, 0x21, 0x21));
            if (marker.b != null) {
                canvas.drawText(marker.b, x, y + 28 * dp, paint);
            }
            if (marker.e() && marker.c != null) {
                canvas.drawText(marker.c, x, y + 46 * dp, paint);
            }
        }
    }

    /** The point's pixel on the whole world at this zoom (Web Mercator, 256 * 2^zoom pixels for 360 degrees). */
    private double[] pixel(d_2 point) {
        double size = 256 * Math.pow(2, zoomLevel);
        double latitude = Math.toRadians(point.c);
        return new double[] {(point.b + 180) / 360 * size,
                (1 - Math.log(Math.tan(latitude) + 1 / Math.cos(latitude)) / Math.PI) / 2 * size};
    }
}
