// Stand-in for the androidx activity back-callback invoker (an AAR): keeps its callback, its adapter and its registrations.
package b2;

import java.util.ArrayList;

public final class x_2 {

    private final Object callback;
    private t1.d_2 adapter;
    private final ArrayList<t1.h> registrations = new ArrayList<>();

    public x_2(Object callback) {
        this.callback = callback;
    }

    public void b(t1.d_2 adapter) {
        this.adapter = adapter;
    }

    public void c(t1.h registration, int flags) {
        registrations.add(registration);
    }
}
