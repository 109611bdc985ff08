// Stand-in for a group of inset-following items of an AAR: the items in `a`.
package p0;

import java.util.ArrayList;

public final class a_2 {

    public final ArrayList a = new ArrayList();
}
