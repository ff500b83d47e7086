// Stand-in for dagger.internal.SingleCheck under its shortened name: one instance per provider,
// as DoubleCheck gives.
package e.a;

public final class d_2 {
    private d_2() {
    }

    public static <T> f.a.a_2<T> a(f.a.a_2<T> provider) {
        return a_2.a(provider);
    }
}
