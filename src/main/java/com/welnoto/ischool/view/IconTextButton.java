/*
 * Vertical, centred stack of an icon glyph drawn by IconTextView above a plain label. Both texts
 * come from the IconTextButton styleable attributes, and either is empty when its attribute is
 * absent.
 */
package com.welnoto.ischool.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnoto.ischool.R;

public class IconTextButton extends LinearLayout {
    public IconTextButton(Context context) {
        this(context, null);
    }

    public IconTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IconTextButton);
        TextView icon = new IconTextView(context);
        icon.setText(a.getString(R.styleable.IconTextButton_icon));
        // The single-argument setTextSize uses sp units, so the glyph scales with the user's font
        // size.
        icon.setTextSize(22);
        TextView label = new TextView(context);
        label.setText(a.getString(R.styleable.IconTextButton_label));
        a.recycle();
        // The adding order is fixed: the icon is child 0 and the label child 1, and subclasses and
        // tests reach them by those indexes.
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
