// Stand-in for androidx.coordinatorlayout.widget.CoordinatorLayout: no behaviors; the app bar and
// the content are stacked top to bottom as in the ConstraintLayout stand-in, the content taking
// the room below the bar.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The library class extends ViewGroup. This one is a LinearLayout through ConstraintLayout.
 */
public class CoordinatorLayout extends ConstraintLayout {

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
