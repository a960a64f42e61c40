/*
 * Vertically centred row holding a single bold TextView. The text is empty until setTitle supplies
 * it, since no attribute is read.
 */
package com.welnoto.ischool.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HomeItemTitleView extends LinearLayout {
    private final TextView mTitle;

    public HomeItemTitleView(Context context) {
        this(context, null);
    }

    public HomeItemTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        mTitle = new TextView(context);
        mTitle.setTypeface(Typeface.DEFAULT_BOLD);
        addView(mTitle);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }
}
