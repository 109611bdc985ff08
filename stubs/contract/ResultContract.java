// Stand-in for the androidx activity-result contracts (an AAR): what a launcher asks for and what comes back, by kind.
package contract;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import result.ActivityOutcome;

public final class ResultContract {

    /** 0 pick content, 2 request a permission, 3 start an activity for a result, 4 take a picture. */
    public final int kind;

    public ResultContract(int kind) {
        this.kind = kind;
    }

    /** The intent to start for the input (kinds 0, 3 and 4). */
    public final Intent createIntent(Object input) {
        switch (kind) {
            case 0:
                return new Intent(Intent.ACTION_GET_CONTENT)
                        .addCategory(Intent.CATEGORY_OPENABLE)
                        .setType((String) input);
            case 4:
                return new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, (Uri) input);
            // Kind 2 gets its input back cast to an Intent here, where the library's permission
            // contract builds a permission-request intent.
            default:
                return (Intent) input;
        }
    }

    /** The result handed to the callback for a finished activity. */
    public final Object parseResult(int resultCode, Intent data) {
        switch (kind) {
            case 0:
                return resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
            case 4:
                return resultCode == Activity.RESULT_OK;
            // Kind 2 also lands here, giving an outcome rather than the library's granted flag.
            default:
                return new ActivityOutcome(resultCode, data);
        }
    }
}
