// Stand-in for a material component listener (an AAR): told when its owner's state changed.
package components;

public interface StateChangeListener {

    void onStateChanged();
}
