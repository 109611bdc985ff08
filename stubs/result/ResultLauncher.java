// Stand-in for the androidx ActivityResultLauncher (an AAR): starts what its contract asks for, under its own request code.
package result;

import android.app.Activity;
import android.content.pm.PackageManager;

import contract.ResultContract;

public final class ResultLauncher {

    public final Activity activity;
    public final int requestCode;
    public final ResultContract contract;
    public final ResultCallback callback;

    public ResultLauncher(Activity activity, int requestCode, ResultContract contract, ResultCallback callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    public final void launch(Object input) {
        if (contract.kind == 2) {
            String permission = (String) input;
            // A permission already held is reported at once, without asking.
            if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                callback.onResult(Boolean.TRUE);
            } else {
                // Nothing in this stub passes the later answer to the callback; the androidx
                // launcher delivers it itself.
                activity.requestPermissions(new String[]{permission}, requestCode);
            }
            return;
        }
        activity.startActivityForResult(contract.createIntent(input), requestCode);
    }
}
