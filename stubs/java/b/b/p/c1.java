// Stand-in for androidx.appcompat.widget.VectorEnabledTintResources (shortened): only its flag
// b_4 = sCompatVectorFromResourcesEnabled; the framework draws vector drawables itself.
package b.b.p;

public class c1 {

    public static boolean b_4;
}
