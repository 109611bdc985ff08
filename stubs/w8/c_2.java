// Stand-in for the osmdroid Marker (an AAR): a titled point on the map with an info window.
package w8;

import org.osmdroid.views.MapView;

public final class c_2 extends d_2 {

    /** Title and snippet shown in the info window. */
    public String b, c;
    public x8.a_2 d = new x8.a_2();
    /** Position. */
    public u8.d_2 f;

    public c_2(MapView map) {
    }

    /** Whether the info window is open. */
    public boolean e() {
        return d != null && d.open;
    }

    /** Opens the info window. */
    public void f() {
        if (d != null) {
            d.open = true;
        }
    }
}
