// Stand-in for the material icon helper (an AAR): sets up an icon button's long click and description.
package textfield;

import android.view.View;

public final class IconHelper {

    public static void setIconOnLongClickListener(View button, View.OnLongClickListener listener, CharSequence description) {
        button.setOnLongClickListener(listener);
        button.setLongClickable(listener != null);
        button.setContentDescription(description);
    }
}
