// Stand-in for the material text field's end-icon layout (an AAR): the icon button in `e`, its long-click listener in `j`.
package b6;

import android.view.View;

import com.google.android.material.internal.CheckableImageButton;

public final class a0_2 {

    public CheckableImageButton e;
    public View.OnLongClickListener j;
}
