/*
 * Runs one deferred action on target, chosen by type, as a Kotlin Function0. It can build a
 * back-callback adapter for a dispatcher, fetch the saved-state handles view model, hide a WebView
 * custom view, or add a saved-state action to the target's registry.
 */
package app.core;

import android.webkit.WebChromeClient;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelStoreOwner;

public final class LazyAction implements kotlin.jvm.functions.Function0 {

    /**
     * Every value above 2 takes the default branch, so target must then be a
     * SavedStateRegistryOwner.
     */
    public final int type;
    public final Object target;

    public LazyAction(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Type 0 builds a new adapter on every call. Types 2 and above run only for their side
        // effect and return Unit.INSTANCE.
        switch (this.type) {
            case 0:
                OnBackPressedDispatcher dispatcher = (OnBackPressedDispatcher) target;
                return new BackInvokedCallbackAdapter(dispatcher);
            case 1:
                return SavedStateHandleSupport.getSavedStateHandlesVM((ViewModelStoreOwner) target);
            case 2:
                ((WebChromeClient.CustomViewCallback) target).onCustomViewHidden();
                return kotlin.Unit.INSTANCE;
            default:
                androidx.savedstate.SavedStateRegistryOwner holder = (androidx.savedstate.SavedStateRegistryOwner) target;
                holder.getSavedStateRegistry().addAction(new androidx.savedstate.SavedStateAction(holder, 0));
                return kotlin.Unit.INSTANCE;
        }
    }
}
