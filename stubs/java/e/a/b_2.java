// Stand-in for dagger.internal.Factory under its shortened name: a Provider that builds its value.
package e.a;

public interface b_2<T> extends f.a.a_2<T> {
}
