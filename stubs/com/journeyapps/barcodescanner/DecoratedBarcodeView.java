// Stand-in for the scanner library's decorated scanner view: a frame holding the barcode view.
package com.journeyapps.barcodescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DecoratedBarcodeView extends FrameLayout {

    public BarcodeView barcodeView;

    public DecoratedBarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the barcode view goes in; the library also adds a viewfinder and status text.
        barcodeView = new BarcodeView(context);
        addView(barcodeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDecoderFactory(DecoderFactory factory) {
        barcodeView.decoderFactory = factory;
    }

    /** Pauses the camera. */
    public void pause() {
        barcodeView.pause();
    }
}
