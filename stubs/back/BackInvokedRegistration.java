// Stand-in for the androidx activity back-invoked registration (an AAR): a platform back dispatcher and the priority to register at.
package back;

import android.window.OnBackInvokedDispatcher;

public final class BackInvokedRegistration {

    private final OnBackInvokedDispatcher dispatcher;
    private final int priority;

    public BackInvokedRegistration(OnBackInvokedDispatcher dispatcher, int priority) {
        this.dispatcher = dispatcher;
        this.priority = priority;
    }
}
