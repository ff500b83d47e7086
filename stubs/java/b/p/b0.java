// Stand-in for androidx.lifecycle.ViewModel (shortened): b() = onCleared, called when its store
// is cleared or a newer model takes its key.
package b.p;

public abstract class b0 {

    public void b() {
    }
}
