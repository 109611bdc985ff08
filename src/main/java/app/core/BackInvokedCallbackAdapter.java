/*
 * Puts the dispatcher into a BackCallbackInvoker, whose callback is an ActivityCallbacks of kind
 * 0, and sets itself as that invoker's adapter.
 */
package app.core;

public final class BackInvokedCallbackAdapter extends back.BackCallbackBase {

    public final back.BackCallbackInvoker invoker;
    public final OnBackPressedDispatcher dispatcher;

    public BackInvokedCallbackAdapter(OnBackPressedDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        back.BackCallbackInvoker callbackInvoker = new back.BackCallbackInvoker(new ActivityCallbacks(0, dispatcher));
        callbackInvoker.setAdapter(this);
        this.invoker = callbackInvoker;
    }

    @Override
    public final void onEnabledChanged(boolean flag) {
        // Intentionally empty.
    }
}
