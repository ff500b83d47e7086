// Stand-in for androidx.lifecycle.LiveData (lifecycle-livedata-core, served only as an AAR):
// holds a value and hands each new one, on the main thread, to the observers whose owner is at
// least STARTED (or that observe forever); an observer whose owner is DESTROYED is removed.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class LiveData<T> {

    private static final Object NOT_SET = new Object();

    private final Map<Observer<? super T>, Binding> observers = new LinkedHashMap<>();
    private Object data = NOT_SET;
    /** Counts the values set; each observer is handed a value once. */
    private int version;
    private int activeCount;

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // An observer that was already added is ignored here, even under another owner. The
        // library throws IllegalArgumentException for that.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED
                || observers.containsKey(observer))
            return;
        Binding binding = new Binding(observer, owner);
        observers.put(observer, binding);
        owner.getLifecycle().addObserver(binding);
    }

    public void observeForever(Observer<? super T> observer) {
        if (observers.containsKey(observer))
            return;
        Binding binding = new Binding(observer, null);
        observers.put(observer, binding);
        binding.setActive(true);
    }

    public void removeObserver(Observer<? super T> observer) {
        Binding binding = observers.remove(observer);
        if (binding == null)
            return;
        if (binding.owner != null)
            binding.owner.getLifecycle().removeObserver(binding);
        binding.setActive(false);
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        return data == NOT_SET ? null : (T) data;
    }

    /** Main thread only. */
    protected void setValue(T value) {
        // There is no main-thread check here. The library's setValue throws IllegalStateException
        // off the main thread.
        version++;
        data = value;
        for (Binding binding : new ArrayList<>(observers.values()))
            binding.deliver();
    }

    /** Any thread: the value is set on the main looper. */
    protected void postValue(T value) {
        // Every post is delivered. The library keeps only the last value posted before its
        // runnable runs.
        new Handler(Looper.getMainLooper()).post(() -> setValue(value));
    }

    /** The number of active observers went from 0 to 1. */
    protected void onActive() {
    }

    /** The number of active observers went from 1 to 0. */
    protected void onInactive() {
    }

    private class Binding implements LifecycleEventObserver {
        final Observer<? super T> observer;
        final LifecycleOwner owner;
        boolean active;
        int seen;

        Binding(Observer<? super T> observer, LifecycleOwner owner) {
            this.observer = observer;
            this.owner = owner;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            Lifecycle.State state = source.getLifecycle().getCurrentState();
            if (state == Lifecycle.State.DESTROYED)
                removeObserver(observer);
            else
                setActive(state.isAtLeast(Lifecycle.State.STARTED));
        }

        void setActive(boolean now) {
            if (now == active)
                return;
            active = now;
            activeCount += now ? 1 : -1;
            if (now && activeCount == 1)
                onActive();
            else if (!now && activeCount == 0)
                onInactive();
            deliver();
        }

        @SuppressWarnings("unchecked")
        void deliver() {
            if (active && seen < version) {
                seen = version;
                observer.onChanged((T) data);
            }
        }
    }
}
