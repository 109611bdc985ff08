// Stand-in for the osmdroid tiles overlay (an AAR): the map's base layer; it draws no tiles.
package org.osmdroid.views.overlay;

public final class TilesOverlay extends Overlay {
}
