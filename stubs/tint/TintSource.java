// Stand-in for a material tint source (an AAR): a tint list and the state to read it for.
package tint;

import android.content.res.ColorStateList;

public final class TintSource {

    public ColorStateList tintList;
    public int[] stateSet;
}
