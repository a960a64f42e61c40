/*
 * Title bar inflated from view_title, with a centre title and a left text button. The left button
 * becomes visible as soon as it is given either text or a click listener.
 */
package com.welnoto.ischool.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnoto.ischool.R;

public class TitleView extends RelativeLayout {
    private final TextView mLeft;
    private final TextView mTitle;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates straight into this RelativeLayout, so the ids below are looked up among its own
        // children.
        inflate(context, R.layout.view_title, this);
        mLeft = findViewById(R.id.title_left);
        mTitle = findViewById(R.id.title_text);
    }

    public void setTitle(int resId) {
        mTitle.setText(resId);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setLeftButtonText(String text) {
        mLeft.setText(text);
        mLeft.setVisibility(VISIBLE);
    }

    /**
     * Made visible even without text, so a listener alone shows an empty, clickable left button.
     */
    public void setLeftButtonOnClickListener(OnClickListener listener) {
        mLeft.setOnClickListener(listener);
        mLeft.setVisibility(VISIBLE);
    }

    /**
     * The left button finishes the given activity. It still shows no label unless
     * setLeftButtonText is also called.
     */
    public void setLeftButtonAsFinish(final Activity activity) {
        setLeftButtonOnClickListener(v -> activity.finish());
    }
}
