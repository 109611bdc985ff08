// Stand-in for the image library's round-crop transform, used for profile pictures.
package imaging;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public class ProfileTransform extends ThumbnailTransform {

    /** The middle square of src, cut to a circle with transparent corners. */
    @Override
    public Bitmap apply(Bitmap src, int width, int height) {
        int side = Math.min(Math.min(width, height), Math.min(src.getWidth(), src.getHeight()));
        Bitmap square = super.apply(src, side, side);
        Bitmap round = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(round);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(side / 2f, side / 2f, side / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(square, 0, 0, paint);
        return round;
    }
}
