// Stand-in for androidx.constraintlayout.widget.ConstraintLayout. Constraints are not read: the
// children are stacked top to bottom (side by side with android:orientation="horizontal"), in
// the layout's order. A child sized 0dp ("match constraint") or match_parent along the stacking
// direction shares the room left over; 0dp across it fills the width (or height).
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * ConstraintLayout extends ViewGroup. This one is a LinearLayout, so its children get
 * LinearLayout.LayoutParams with weights.
 */
public class ConstraintLayout extends LinearLayout {

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation") == null)
            setOrientation(VERTICAL);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        LayoutParams params = super.generateLayoutParams(attrs);
        boolean vertical = getOrientation() == VERTICAL;
        int along = vertical ? params.height : params.width;
        int across = vertical ? params.width : params.height;
        if (along == 0 || along == LayoutParams.MATCH_PARENT) {
            along = 0;
            if (params.weight == 0)
                params.weight = 1;
        }
        if (across == 0)
            across = LayoutParams.MATCH_PARENT;
        params.height = vertical ? along : across;
        params.width = vertical ? across : along;
        return params;
    }
}
