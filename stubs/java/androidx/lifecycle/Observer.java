// Stand-in for androidx.lifecycle.Observer (lifecycle-livedata-core, served only as an AAR):
// what a LiveData hands each new value to.
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T t);
}
