/*
 * Declares the typed view handles and the click-listener variable for the scan screen layout.
 * inflate builds the concrete binding from R.layout.fragment_scan through inflateInternal with the
 * default binding component. Subclasses must implement setClickListener to store the listener and
 * schedule a rebind.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.normenix.spreadit.R;
import com.google.android.material.button.MaterialButton;

/**
 @see "res/layout/fragment_scan.xml"
 */
public abstract class FragmentScanBinding extends ViewDataBinding {

    public final MaterialButton startButton;
    public final MaterialButton stopButton;
    public final TextView titleView;
    /**
     * Holds the listener last passed to setClickListener and is read during executeBindings, so it
     * stays null until a listener is set.
     */
    public View.OnClickListener clickListener;

    public FragmentScanBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView bg, MaterialButton startButton, MaterialButton stopButton, View footer,
            TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.startButton = startButton;
        this.stopButton = stopButton;
        this.titleView = titleView;
    }

    public static FragmentScanBinding inflate(LayoutInflater inflater,
            ViewGroup container, boolean attachToParent) {
        // The cast assumes R.layout.fragment_scan produces a FragmentScanBinding subclass.
        return (FragmentScanBinding) inflateInternal(inflater,
                R.layout.fragment_scan, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setClickListener(View.OnClickListener clickListener);
}
