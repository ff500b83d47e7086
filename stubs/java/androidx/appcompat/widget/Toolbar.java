// Stand-in for androidx.appcompat.widget.Toolbar: the framework's Toolbar (title, navigation
// button with its click listener).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * This one extends the framework Toolbar, while AppCompat's Toolbar extends ViewGroup.
 */
public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
