// Stand-in for the androidx SavedStateRegistryOwner (an AAR): `getSavedStateRegistry()` gives its registry.
package androidx.savedstate;

public interface SavedStateRegistryOwner {

    SavedStateRegistry getSavedStateRegistry();
}
