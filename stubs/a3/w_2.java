// Stand-in for the osmdroid overlay walk (an AAR): iterates the overlays of an overlay manager.
package a3;

import java.util.Iterator;

import w8.b_2;
import w8.d_2;

public final class w_2 implements Iterable<d_2> {

    public final b_2 manager;

    /** The code only asks for kind 1, which walks the overlays in list order. */
    public w_2(b_2 manager, int kind) {
        this.manager = manager;
    }

    @Override
    public Iterator<d_2> iterator() {
        return manager.a.iterator();
    }
}
