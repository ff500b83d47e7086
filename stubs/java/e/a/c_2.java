// Stand-in for dagger.internal.InstanceFactory under its shortened name: a provider of an instance
// that already exists.
package e.a;

public final class c_2<T> implements b_2<T> {
    private final T instance;

    public c_2(T instance) {
        this.instance = instance;
    }

    @Override
    public T get() {
        return instance;
    }
}
