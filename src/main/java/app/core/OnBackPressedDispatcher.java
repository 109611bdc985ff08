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
        // Two registrations are made on the same platform dispatcher, paired with 0 and 1000000.
        // topCallback() is fetched again for each one.
        topCallback().invoker.c(new t1.h(dispatcher, 0), 1);
        topCallback().invoker.c(new t1.h(dispatcher, 1000000), 0);
    }
}
