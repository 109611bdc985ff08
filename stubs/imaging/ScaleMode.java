// Stand-in for the image library's scaling strategy: how a fetched image is sized
// before its transform.
package imaging;

import android.graphics.Bitmap;

public enum ScaleMode {
    /** Covers a square of the view's shorter side, for a round profile picture. */
    PROFILE_FIT,
    /** Covers the whole view, for a thumbnail. */
    THUMBNAIL_FIT;

    /** Scales src, keeping its shape, until it covers the box this mode takes from width x height. */
    public Bitmap scale(Bitmap src, int width, int height) {
        if (this == PROFILE_FIT) {
            width = height = Math.min(width, height);
        }
        float factor = Math.max((float) width / src.getWidth(), (float) height / src.getHeight());
        return Bitmap.createScaledBitmap(src, Math.max(1, Math.round(src.getWidth() * factor)),
                Math.max(1, Math.round(src.getHeight() * factor)), true);
    }
}
