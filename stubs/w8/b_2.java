// Stand-in for the osmdroid overlay manager (an AAR): the base tiles layer and the overlays above it.
package w8;

import java.util.ArrayList;

public final class b_2 {

    public final ArrayList<d_2> a = new ArrayList<>();
    public final g b = new g();
}
