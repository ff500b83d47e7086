// Stand-in for androidx.databinding.adapters.ViewBindingAdapter (data binding adapters, an AAR):
// one padding side set from a dimension in pixels, the other sides kept.
package androidx.databinding.adapters;

import android.view.View;

public class ViewBindingAdapter {

    /**
     * Math.round turns padding under half a pixel into 0. The library gives any nonzero padding at
     * least 1 pixel.
     */
    public static void setPaddingTop(View view, float padding) {
        view.setPadding(view.getPaddingLeft(), Math.round(padding), view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setPaddingLeft(View view, float padding) {
        view.setPadding(Math.round(padding), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setPaddingBottom(View view, float padding) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), Math.round(padding));
    }
}
