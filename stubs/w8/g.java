// Stand-in for the osmdroid tiles overlay (an AAR): the map's base layer; it draws no tiles.
package w8;

public final class g extends d_2 {
}
