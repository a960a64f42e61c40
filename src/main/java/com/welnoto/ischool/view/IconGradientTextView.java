/*
 * Adds nothing to IconTextView: both constructors pass straight through, so this view draws with
 * the same cached icon font.
 */
package com.welnoto.ischool.view;

import android.content.Context;
import android.util.AttributeSet;

public class IconGradientTextView extends IconTextView {
    public IconGradientTextView(Context context) {
        super(context);
    }

    public IconGradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
