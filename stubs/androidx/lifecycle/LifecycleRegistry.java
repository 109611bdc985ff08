// Stand-in for the androidx LifecycleRegistry (an AAR): the lifecycle a screen owns as its field `lifecycleRegistry`.
package androidx.lifecycle;

import java.util.ArrayList;

public class LifecycleRegistry extends Lifecycle {

    /** The current state. */
    public Lifecycle.State currentState = Lifecycle.State.INITIALIZED;

    private final LifecycleOwner owner;
    private final ArrayList<LifecycleObserver> observers = new ArrayList<>();

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        // A repeat add is kept twice and only LifecycleEventObserver hears events; androidx
        // ignores repeats and adapts other observer kinds.
        observers.add(observer);
        // A late observer is brought up to the current state, one event at a time.
        Lifecycle.State state = Lifecycle.State.INITIALIZED;
        while (state.compareTo(currentState) < 0 && observers.contains(observer)) {
            Lifecycle.Event event = Lifecycle.Event.upFrom(state);
            state = event.getTargetState();
            if (observer instanceof LifecycleEventObserver) {
                ((LifecycleEventObserver) observer).onStateChanged(owner, event);
            }
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public Lifecycle.State getCurrentState() {
        return currentState;
    }

    /** Moves to the event's state and tells every observer. */
    public final void handleLifecycleEvent(Lifecycle.Event event) {
        // No main-thread check, unlike androidx.
        currentState = event.getTargetState();
        for (LifecycleObserver observer : new ArrayList<>(observers)) {
            if (observer instanceof LifecycleEventObserver && observers.contains(observer)) {
                ((LifecycleEventObserver) observer).onStateChanged(owner, event);
            }
        }
    }
}
