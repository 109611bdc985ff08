// Stand-in for the scanner view's wrapped callback: hands each decoded result on to the callback
// it wraps.
package callback;

import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class BarcodeCallback implements com.journeyapps.barcodescanner.BarcodeCallback {

    private final com.journeyapps.barcodescanner.BarcodeCallback callback;

    /** The view and the kind say where the callback came from; handing the result on needs neither. */
    public BarcodeCallback(DecoratedBarcodeView view, com.journeyapps.barcodescanner.BarcodeCallback callback,
            int kind) {
        this.callback = callback;
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        callback.barcodeResult(result);
    }
}
