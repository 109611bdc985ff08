// Stand-in for the androidx ViewModelStoreOwner (an AAR).
package androidx.lifecycle;

/**
 * No getViewModelStore method, unlike androidx.
 */
public interface ViewModelStoreOwner {
}
