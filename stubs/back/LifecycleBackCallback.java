// Stand-in for the androidx activity back callback bound to a lifecycle (an AAR): switched on/off by `setEnabled`,
// dropped by `remove`.
package back;

public interface LifecycleBackCallback {

    void remove();

    void setEnabled(boolean enabled);
}
