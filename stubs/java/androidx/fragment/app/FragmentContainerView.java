// Stand-in for androidx.fragment.app.FragmentContainerView: the view fragments are put into; a
// later fragment's view lies over the earlier ones.
package androidx.fragment.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Accepts any child view; the library's accepts only fragment views.
 */
public class FragmentContainerView extends FrameLayout {

    public FragmentContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
