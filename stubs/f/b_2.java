// Stand-in for the AppCompat AlertController.AlertParams (an AAR): what the dialog builder shows.
package f;

import android.content.Context;
import android.content.DialogInterface;

public final class b_2 {

    public final Context a;
    /** Title. */
    public CharSequence d;
    /** List items. */
    public CharSequence[] g;
    /** Listener for a chosen item. */
    public DialogInterface.OnClickListener i;

    public b_2(Context context) {
        this.a = context;
    }
}
