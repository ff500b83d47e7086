// Stand-in for javax.inject.Provider under its shortened name: hands out an instance of T.
package f.a;

public interface a_2<T> {
    T get();
}
