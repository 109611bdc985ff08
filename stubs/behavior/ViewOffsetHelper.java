// Stand-in for the material view offset helper (an AAR): keeps the view and the top and left its layout gave it.
package behavior;

import android.view.View;

public final class ViewOffsetHelper {

    public final View view;
    public int layoutTop;
    public int layoutLeft;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }
}
