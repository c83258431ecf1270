package com.tiper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * Stand-in for com.tiper:material-spinner, which no registry serves: a plain Spinner that layouts
 * can inflate.
 */
public class MaterialSpinner extends Spinner {
    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
