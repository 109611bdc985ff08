// Stand-in for the scanner library's camera view. The camera is a device, so frames come in
// through onCameraFrame; while decoding is on and the camera runs, each frame is decoded with
// zxing, restricted to the decoder factory's formats, and a found code goes to the callback.
package com.journeyapps.barcodescanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public class BarcodeView extends View {

    /** Decode mode chosen by the screen. */
    public int decodeMode;
    public BarcodeCallback callback;
    public DecoderFactory decoderFactory;
    public boolean torch;
    private boolean decoding;
    private boolean cameraOn;

    public BarcodeView(Context context) {
        super(context);
    }

    /** Starts decoding frames for the callback. */
    public void startDecoderThread() {
        decoding = true;
    }

    /** Pauses the camera; a paused view takes no frames. */
    public void pause() {
        cameraOn = false;
    }

    /** Resumes the camera. */
    public void resume() {
        cameraOn = true;
    }

    public void setTorch(boolean on) {
        // Only kept here; the library switches the camera's flash.
        torch = on;
    }

    /** One frame from the camera. */
    public void onCameraFrame(Bitmap frame) {
        if (!decoding || !cameraOn) {
            return;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (decoderFactory != null && decoderFactory.formats != null) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decoderFactory.formats);
        }
        Result result;
        try {
            result = new MultiFormatReader().decode(image, hints);
        } catch (NotFoundException e) {
            // no code in this frame
            return;
        }
        // Every found code goes to the callback whatever decodeMode holds, whereas the library, in
        // single mode, stops decoding after the first result.
        callback.barcodeResult(new BarcodeResult(result));
    }
}
