// Stand-in for the data binding library's R class (androidx.databinding.library.R): its id
// dataBinding, the view-tag key under which a root view keeps its binding. The id is declared in
// the app's res/values/ids.xml, as a library's ids end up in the app's resources.
package androidx.databinding.library;

public final class R {
    public static final class id {
        public static final int dataBinding = com.normenix.spreadit.R.id.dataBinding;
    }
}
