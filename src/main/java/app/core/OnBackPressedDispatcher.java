package app.core;

import android.window.OnBackInvokedDispatcher;

public final class OnBackPressedDispatcher {

    public final Runnable fallbackOnBackPressed;
    public final kotlin.Lazy callbackHolder;

    public OnBackPressedDispatcher(Runnable r) {
        this.fallbackOnBackPressed = r;
        LazyAction lazyAction = new LazyAction(0, this);
        // The adapter is produced through LazyAction type 0 whenever callbackHolder.getValue() supplies
        // it.
        this.callbackHolder = kotlin.LazyKt.lazy(lazyAction);
    }

    public final BackInvokedCallbackAdapter topCallback() {
        return (BackInvokedCallbackAdapter) this.callbackHolder.getValue();
    }

    public final void registerOnBackInvokedCallbacks(OnBackInvokedDispatcher dispatcher) {
        // Two registrations are made on the same platform dispatcher, at the default and the overlay priority.
        // topCallback() is fetched again for each one.
        topCallback().invoker.register(new back.BackInvokedRegistration(dispatcher, OnBackInvokedDispatcher.PRIORITY_DEFAULT), 1);
        topCallback().invoker.register(new back.BackInvokedRegistration(dispatcher, OnBackInvokedDispatcher.PRIORITY_OVERLAY), 0);
    }
}
