// Stand-in for the osmdroid overlay walk (an AAR): iterates the overlays of an overlay manager.
package overlays;

import java.util.Iterator;

import org.osmdroid.views.overlay.DefaultOverlayManager;
import org.osmdroid.views.overlay.Overlay;

public final class OverlayWalk implements Iterable<Overlay> {

    public final DefaultOverlayManager manager;

    /** The code only asks for kind 1, which walks the overlays in list order. */
    public OverlayWalk(DefaultOverlayManager manager, int kind) {
        this.manager = manager;
    }

    @Override
    public Iterator<Overlay> iterator() {
        return manager.overlayList.iterator();
    }
}
