// Stand-in for the scanner library's decorated scanner view: a frame holding the barcode view.
package com.journeyapps.barcodescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import decoder.DecoderFactory;

public class DecoratedBarcodeView extends FrameLayout {

    public BarcodeView b;

    public DecoratedBarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        b = new BarcodeView(context);
        addView(b, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDecoderFactory(DecoderFactory factory) {
        b.decoderFactory = factory;
    }

    /** Pauses the camera. */
    public void a() {
        b.a();
    }
}
