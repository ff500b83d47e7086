// Stand-in for androidx.lifecycle.ViewModelStore (shortened): the view models by key (field a),
// each told b() (onCleared) when the store is cleared.
package b.p;

import java.util.HashMap;

public class h0 {

    public final HashMap<String, b0> a = new HashMap<>();

    public final void clear() {
        // The library's clear also closes each model's tagged closeables.
        for (b0 model : a.values())
            model.b();
        a.clear();
    }
}
