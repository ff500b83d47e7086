// Stand-in for com.google.android.material.appbar.SubtitleCollapsingToolbarLayout (the
// collapsing toolbar with a subtitle): its children stacked top to bottom, then its title and
// subtitle below them. It does not collapse.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SubtitleCollapsingToolbarLayout extends LinearLayout {

    private final TextView title;
    private final TextView subtitle;

    public SubtitleCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        title = new TextView(context);
        title.setTextAppearance(android.R.style.TextAppearance_Large);
        subtitle = new TextView(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The library's layout draws its title and subtitle itself instead of adding them as child
        // views below the others.
        addView(title);
        addView(subtitle);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setSubtitle(CharSequence text) {
        subtitle.setText(text);
    }
}
