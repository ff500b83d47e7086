// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (data binding adapters, an AAR).
package androidx.databinding.adapters;

import android.widget.TextView;

public class TextViewBindingAdapter {

    /**
     * Sets the text even when it is unchanged; the library skips unchanged text.
     */
    public static void setText(TextView view, CharSequence text) {
        view.setText(text);
    }
}
