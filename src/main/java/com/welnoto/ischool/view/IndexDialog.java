/*
 * Full-screen dialog that cannot be cancelled and shows the launcher icon centred. It closes only
 * through dismiss or through the timer that delayDismiss sets.
 */
package com.welnoto.ischool.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.welnoto.ischool.R;

public class IndexDialog extends Dialog {
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public IndexDialog(Context context) {
        super(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        setCancelable(false);
        ImageView image = new ImageView(context);
        image.setImageResource(R.mipmap.ic_launcher);
        image.setScaleType(ImageView.ScaleType.CENTER);
        setContentView(image);
    }

    public void delayDismiss(long ms) {
        // Posted to the main looper, so the dismissal runs there whichever thread calls
        // delayDismiss. The isShowing check leaves a dialog that was already dismissed alone.
        mHandler.postDelayed(() -> {
            if (isShowing()) dismiss();
        }, ms);
    }
}
