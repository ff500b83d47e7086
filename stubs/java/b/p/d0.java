// Stand-in for androidx.lifecycle.ViewModelProvider.Factory (shortened): a(Class) = create.
package b.p;

public interface d0 {

    <T extends b0> T a(Class<T> modelClass);
}
