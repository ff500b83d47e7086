// Stand-in for androidx.lifecycle.Observer under its shortened name b.p.t: the app implements it
// raw, as a(Object), and as a lambda, so it is one non-generic abstract method over Observer.
package b.p;

import androidx.lifecycle.Observer;

public interface t extends Observer<Object> {
    void a(Object o);

    @Override
    default void onChanged(Object o) {
        a(o);
    }
}
