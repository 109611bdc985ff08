// Stand-in for the scanner library's scan result: holds the zxing result of one decoded code.
package com.journeyapps.barcodescanner;

import com.google.zxing.Result;

/**
 * Keeps only the zxing result; the library's also keeps the frame.
 */
public final class BarcodeResult {

    public final Result mResult;

    public BarcodeResult(Result result) {
        this.mResult = result;
    }
}
