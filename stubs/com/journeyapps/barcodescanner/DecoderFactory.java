// Stand-in for the scanner library's decoder factory: holds the barcode formats the scanner view
// decodes (all formats while none are set).
package com.journeyapps.barcodescanner;

import com.google.zxing.BarcodeFormat;

import java.util.List;

public final class DecoderFactory {

    public List<BarcodeFormat> formats;

    /** The stand-in has one kind of decoder, so the kind is not kept. */
    public DecoderFactory(int kind) {
    }
}
