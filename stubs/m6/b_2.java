// Stand-in for a listener of an AAR that waits for its lifecycle to start.
package m6;

public interface b_2 {

    void P();
}
