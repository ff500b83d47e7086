// Stand-in for dagger.internal.SingleCheck under its shortened name: one instance per provider,
// as DoubleCheck gives. Dagger's own SingleCheck may build twice when two threads ask at once,
// and the database's provider would then open spreadit.db twice.
package e.a;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class d_2 {
    private d_2() {
    }

    public static <T> Provider<T> a(Provider<T> provider) {
        return DoubleCheck.provider(provider);
    }
}
