// Stand-in for the SignaturePad view (an AAR): draws the user's touch strokes onto a white bitmap.
package com.github.gcacace.signaturepad.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SignaturePad extends View {

    /** True while nothing has been drawn. */
    private boolean empty = true;
    /** Set by the screen after a clear; not read here. */
    public Boolean cleared;

    private final Paint pen = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private float lastX, lastY;

    public SignaturePad(Context context) {
        this(context, null);
    }

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
        pen.setColor(Color.BLACK);
        pen.setStyle(Paint.Style.STROKE);
        pen.setStrokeCap(Paint.Cap.ROUND);
        pen.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /** Clears the drawing. */
    public void clear() {
        bitmap = null;
        empty = true;
        invalidate();
    }

    public boolean isEmpty() {
        return empty;
    }

    /**
     * Hands back the drawing bitmap itself, not a copy, so later strokes still change it; the
     * library returns a new bitmap on a white background.
     */
    public Bitmap getSignatureBitmap() {
        return drawing();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                new Canvas(drawing()).drawPoint(x, y, pen);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Straight segments of one fixed width here, unlike the library, which smooths
                // strokes into curves whose width follows the drawing speed.
                new Canvas(drawing()).drawLine(lastX, lastY, x, y, pen);
                break;
            default:
                return false;
        }
        lastX = x;
        lastY = y;
        empty = false;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }

    /** The view-sized white bitmap the strokes go on, made on first use. */
    private Bitmap drawing() {
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
        }
        return bitmap;
    }
}
