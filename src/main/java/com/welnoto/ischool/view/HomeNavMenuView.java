/*
 * An IconTextButton turned into a horizontal, vertically centred row, with the icon glyph first
 * and the label after it.
 */
package com.welnoto.ischool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

public class HomeNavMenuView extends IconTextButton {
    public HomeNavMenuView(Context context) {
        this(context, null);
    }

    public HomeNavMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Child 0 is the icon, which IconTextButton adds first. Its 12 dp right padding, for
        // example 36 px at density 3, separates it from the label.
        getChildAt(0).setPadding(0, 0, (int) (12 * getResources().getDisplayMetrics().density), 0);
    }
}
