// Stand-in for androidx.appcompat.app.AppCompatDelegate (shortened); a(boolean) =
// setCompatVectorFromResourcesEnabled, which sets the flag of VectorEnabledTintResources (b.b.p.c1).
// The framework draws vector drawables itself, so the flag changes nothing else.
package b.b.k;

import b.b.p.c1;

public class j {

    public static void a(boolean enabled) {
        c1.b_4 = enabled;
    }
}
