// Stand-in for the androidx activity back-invoked registration (an AAR): a platform back dispatcher and the priority to register at.
package t1;

import android.window.OnBackInvokedDispatcher;

public final class h {

    private final OnBackInvokedDispatcher dispatcher;
    private final int priority;

    public h(OnBackInvokedDispatcher dispatcher, int priority) {
        this.dispatcher = dispatcher;
        this.priority = priority;
    }
}
