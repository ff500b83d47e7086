// Stand-in for androidx.lifecycle.ViewModelProvider.KeyedFactory (shortened): a factory that is
// also told the model's key, a(String, Class) = create.
package b.p;

public interface e0 {

    <T extends b0> T a(String key, Class<T> modelClass);
}
