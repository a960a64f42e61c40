/*
 * Text view that draws with a font loaded from the iconfont.ttf asset. The font is loaded once and
 * kept in a static field for every later instance.
 */
package com.welnoto.ischool.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class IconTextView extends AppCompatTextView {
    private static Typeface sFont;
    private static boolean sLoaded;

    public IconTextView(Context context) {
        this(context, null);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // sLoaded is set before the attempt, so a missing or broken asset is tried only once.
        // After that sFont stays null and every instance keeps the default typeface.
        if (!sLoaded) {
            sLoaded = true;
            try {
                sFont = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
            } catch (RuntimeException missing) {
                // plain text
            }
        }
        if (sFont != null) setTypeface(sFont);
    }
}
