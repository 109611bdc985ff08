// Stand-in for the osmdroid Overlay (an AAR): something shown on top of the map.
package w8;

public abstract class d_2 {
}
