// Stand-in for com.google.android.material.button.MaterialButton: a framework Button that shows
// its icon (the layout's app:icon, or setIcon) before its text.
package com.google.android.material.button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

public class MaterialButton extends Button {

    public MaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++)
            if ("icon".equals(attrs.getAttributeName(i)) && attrs.getAttributeResourceValue(i, 0) != 0)
                setIcon(context.getDrawable(attrs.getAttributeResourceValue(i, 0)));
    }

    public void setIcon(Drawable icon) {
        // Material applies iconTint, iconSize and iconPadding; here the icon keeps its own size
        // and colours.
        setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
    }
}
