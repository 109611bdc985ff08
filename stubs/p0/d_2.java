// Stand-in for an insets holder of an AAR: its item groups in `b`, the last insets seen in `c` and `d`.
package p0;

import java.util.ArrayList;

public final class d_2 {

    public final ArrayList b = new ArrayList();
    public e0.c_2 c;
    public e0.c_2 d;
}
