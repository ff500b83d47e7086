// Stand-in for androidx.databinding.library.R.id under its shortened name b.m.g.a_2.
package b.m.g;

public final class a_2 {
    public static final int dataBinding = androidx.databinding.library.R.id.dataBinding;
}
