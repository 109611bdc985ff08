// Stand-in for the scanner library's result callback: told of each code the scanner view decodes.
package com.journeyapps.barcodescanner;

public interface BarcodeCallback {

    void barcodeResult(BarcodeResult result);
}
