// Stand-in for the scanner view's wrapped callback: hands each decoded result on to the callback
// it wraps.
package callback;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class BarcodeCallback implements d7.a_2 {

    private final d7.a_2 callback;

    /** The view and the kind say where the callback came from; handing the result on needs neither. */
    public BarcodeCallback(DecoratedBarcodeView view, d7.a_2 callback, int kind) {
        this.callback = callback;
    }

    @Override
    public void i(d7.b_2 result) {
        callback.i(result);
    }
}
