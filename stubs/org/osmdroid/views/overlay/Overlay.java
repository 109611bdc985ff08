// Stand-in for the osmdroid Overlay (an AAR): something shown on top of the map.
package org.osmdroid.views.overlay;

public abstract class Overlay {
}
