// Stand-in for the androidx activity back-callback base (an AAR): told when back handling is switched on or off.
package back;

public abstract class BackCallbackBase {

    public abstract void onEnabledChanged(boolean enabled);
}
