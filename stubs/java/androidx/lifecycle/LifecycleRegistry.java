// Stand-in for androidx.lifecycle.LifecycleRegistry (lifecycle-runtime, served only as an AAR):
// holds a LifecycleOwner's state and tells its observers each event as the state moves.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {

    private final LifecycleOwner owner;
    private State state = State.INITIALIZED;
    private final Map<LifecycleObserver, State> observers = new LinkedHashMap<>();

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        // Adding an observer that is already there resets it to INITIALIZED and replays its
        // events. The library leaves it as it is.
        observers.put(observer, state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        sync(observer);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void handleLifecycleEvent(Event event) {
        setCurrentState(event.getTargetState());
    }

    public void setCurrentState(State next) {
        state = next;
        for (LifecycleObserver observer : new ArrayList<>(observers.keySet()))
            sync(observer);
    }

    /** Steps one observer up or down to the current state, one event at a time. */
    private void sync(LifecycleObserver observer) {
        State at = observers.get(observer);
        while (at != null && at != state && observers.containsKey(observer)) {
            Event event = at.compareTo(state) < 0 ? Event.upFrom(at) : Event.downFrom(at);
            if (event == null)
                break;
            at = event.getTargetState();
            observers.put(observer, at);
            // Only a LifecycleEventObserver is called here. The library also adapts
            // DefaultLifecycleObserver.
            if (observer instanceof LifecycleEventObserver)
                ((LifecycleEventObserver) observer).onStateChanged(owner, event);
        }
    }
}
