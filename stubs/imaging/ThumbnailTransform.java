// Stand-in for the image library's centre-crop transform, used for thumbnails.
package imaging;

import android.graphics.Bitmap;

public class ThumbnailTransform {

    /** The middle width x height of src (less where src is smaller). */
    public Bitmap apply(Bitmap src, int width, int height) {
        int w = Math.min(width, src.getWidth());
        int h = Math.min(height, src.getHeight());
        return Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, w, h);
    }
}
