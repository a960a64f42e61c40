/*
 * Centred placeholder text for empty lists, in the light text colour. The text comes from the
 * ListEmptyView text attribute, or else from the view_empty string.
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

public class ListEmptyView extends LinearLayout {
    private final TextView mText;

    public ListEmptyView(Context context) {
        this(context, null);
    }

    public ListEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ListEmptyView);
        String text = a.getString(R.styleable.ListEmptyView_text);
        a.recycle();
        mText = new TextView(context);
        // getString returns null when the layout sets no text attribute, and that null selects the
        // view_empty string.
        mText.setText(text != null ? text : context.getString(R.string.view_empty));
        mText.setTextColor(ContextCompat.getColor(context, R.color.view_text_light));
        addView(mText);
    }

    /**
     * Replaces the text at run time. Unlike the constructor this has no fallback, so passing null
     * leaves the view blank.
     */
    public void setText(String text) {
        mText.setText(text);
    }
}
