// Stand-in for the material focus-ring drawable (an AAR): `progress` is how far its animation has run.
package com.google.android.material.focus;

import android.graphics.drawable.GradientDrawable;

public class FocusRingDrawable extends GradientDrawable {

    public float progress;
}
