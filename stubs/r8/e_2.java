// Stand-in for the material icon helper (an AAR): sets up an icon button's long click and description.
package r8;

import android.view.View;

public final class e_2 {

    public static void B(View button, View.OnLongClickListener listener, CharSequence description) {
        button.setOnLongClickListener(listener);
        button.setLongClickable(listener != null);
        button.setContentDescription(description);
    }
}
