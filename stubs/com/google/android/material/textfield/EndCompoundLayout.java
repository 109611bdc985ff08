// Stand-in for the material text field's end-icon layout (an AAR): the icon button in `endIconView`, its long-click
// listener in `endIconOnLongClickListener`.
package com.google.android.material.textfield;

import android.view.View;

import com.google.android.material.internal.CheckableImageButton;

/**
 * Not a view here; the library's is a layout.
 */
public final class EndCompoundLayout {

    public CheckableImageButton endIconView;
    public View.OnLongClickListener endIconOnLongClickListener;
}
