// Stand-in for dagger.internal.DoubleCheck under its shortened name: wraps a provider so that it
// builds its value once and hands out that one instance from then on.
package e.a;

public final class a_2<T> implements f.a.a_2<T> {
    private f.a.a_2<T> provider;
    private T instance;

    private a_2(f.a.a_2<T> provider) {
        this.provider = provider;
    }

    public static <T> f.a.a_2<T> a(f.a.a_2<T> provider) {
        return new a_2<>(provider);
    }

    @Override
    public synchronized T get() {
        if (provider != null) {
            instance = provider.get();
            provider = null;
        }
        return instance;
    }
}
