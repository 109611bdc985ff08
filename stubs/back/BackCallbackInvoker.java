// Stand-in for the androidx activity back-callback invoker (an AAR): keeps its callback, its adapter and its registrations.
package back;

import java.util.ArrayList;

public final class BackCallbackInvoker {

    private final Object callback;
    private BackCallbackBase adapter;
    private final ArrayList<BackInvokedRegistration> registrations = new ArrayList<>();

    public BackCallbackInvoker(Object callback) {
        this.callback = callback;
    }

    public void setAdapter(BackCallbackBase adapter) {
        this.adapter = adapter;
    }

    public void register(BackInvokedRegistration registration, int flags) {
        registrations.add(registration);
    }
}
