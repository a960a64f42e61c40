/*
 * Horizontal, vertically centred row: a label read from the CompositeButtonView label attribute,
 * followed by a light-coloured content text that callers set and read. The label absorbs all spare
 * width, so the content sits at the right end.
 */
package com.welnoto.ischool.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnoto.ischool.R;

public class CompositeButtonView extends LinearLayout {
    private final TextView mContent;

    public CompositeButtonView(Context context) {
        this(context, null);
    }

    public CompositeButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CompositeButtonView);
        TextView label = new TextView(context);
        // getString gives null when the layout sets no label, and the label then shows nothing.
        label.setText(a.getString(R.styleable.CompositeButtonView_label));
        // Recycled right after the one string is read; the TypedArray must not be touched
        // afterwards.
        a.recycle();
        // Width 0 with weight 1 makes the label take whatever width the wrap-content content view
        // leaves.
        addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mContent = new TextView(context);
        mContent.setTextColor(ContextCompat.getColor(context, R.color.view_text_light));
        addView(mContent);
    }

    public void setContentText(String text) {
        mContent.setText(text);
    }

    /**
     * Returns the text as a plain String; this is empty until setContentText has been called.
     */
    public String getContentText() {
        return mContent.getText().toString();
    }
}
