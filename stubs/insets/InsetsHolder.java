// Stand-in for an insets holder of an AAR: its item groups in `groups`, the last insets seen in `insets` and
// `insetsIgnoringVisibility`.
package insets;

import java.util.ArrayList;

import androidx.core.graphics.Insets;

public final class InsetsHolder {

    public final ArrayList groups = new ArrayList();
    public Insets insets;
    public Insets insetsIgnoringVisibility;
}
