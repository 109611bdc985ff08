// Stand-in for the androidx ActivityResult (an AAR): the result code and data of a finished activity.
package result;

import android.content.Intent;

public final class ActivityOutcome {

    public final int resultCode;
    public final Intent data;

    public ActivityOutcome(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
