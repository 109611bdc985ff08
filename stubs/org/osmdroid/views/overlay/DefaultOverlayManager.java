// Stand-in for the osmdroid overlay manager (an AAR): the base tiles layer and the overlays above it.
package org.osmdroid.views.overlay;

import java.util.ArrayList;

public final class DefaultOverlayManager {

    public final ArrayList<Overlay> overlayList = new ArrayList<>();
    public final TilesOverlay tilesOverlay = new TilesOverlay();
}
