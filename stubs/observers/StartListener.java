// Stand-in for a listener of an AAR that waits for its lifecycle to start.
package observers;

public interface StartListener {

    void onStarted();
}
