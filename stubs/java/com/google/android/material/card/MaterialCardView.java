// Stand-in for com.google.android.material.card.MaterialCardView: a FrameLayout whose card colour
// is its background colour.
package com.google.android.material.card;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MaterialCardView extends FrameLayout {

    public MaterialCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCardBackgroundColor(int color) {
        // The card has no rounded corners or elevation here; the colour fills a plain rectangle.
        setBackgroundColor(color);
    }
}
