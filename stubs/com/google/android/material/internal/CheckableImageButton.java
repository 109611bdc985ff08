// Stand-in for the material checkable image button (an AAR).
package com.google.android.material.internal;

import android.content.Context;
import android.widget.ImageButton;

/**
 * No checked state here; the library's implements Checkable.
 */
public class CheckableImageButton extends ImageButton {

    public CheckableImageButton(Context context) {
        super(context);
    }
}
