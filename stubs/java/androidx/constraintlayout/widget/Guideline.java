// Stand-in for androidx.constraintlayout.widget.Guideline: an invisible view that takes no room.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Guideline extends View {

    public Guideline(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Later setVisibility calls still take effect here, while the library's Guideline ignores
        // them.
        setVisibility(GONE);
    }
}
