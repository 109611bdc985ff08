// Stand-in for the material drawable tinted from several sources (an AAR): its tint entries in `entries`.
package drawable;

import android.graphics.drawable.GradientDrawable;

import java.util.ArrayList;

import tint.TintEntry;

public class MultiTintDrawable extends GradientDrawable {

    public final ArrayList<TintEntry> entries = new ArrayList<>();
}
