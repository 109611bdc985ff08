// Stand-in for the osmdroid marker info window (an AAR): open or closed.
package x8;

public final class a_2 {

    public boolean open;

    /** Closes the window. */
    public void a() {
        open = false;
    }
}
