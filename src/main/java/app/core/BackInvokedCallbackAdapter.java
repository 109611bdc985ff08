package app.core;

/**
 * Wraps a dispatcher. The constructor builds the invoker around an ActivityCallbacks of kind 0.
 */
public final class BackInvokedCallbackAdapter extends t1.d_2 {

    public final b2.x_2 invoker;
    public final OnBackPressedDispatcher dispatcher;

    public BackInvokedCallbackAdapter(OnBackPressedDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        b2.x_2 callbackInvoker = new b2.x_2(new ActivityCallbacks(0, dispatcher));
        // The adapter passes itself to the invoker before the invoker field is set.
        callbackInvoker.b(this);
        this.invoker = callbackInvoker;
    }

    @Override
    public final void b(boolean flag) {
        // Intentionally empty.
    }
}
