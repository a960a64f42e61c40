/*
 * Uses reflection to clear InputMethodManager's private view fields when they point at views of a
 * finishing activity, so the manager no longer keeps those activities reachable.
 */
package com.welnoto.ischool.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public class IMMLeaks {

    /** Drops the input method manager's hold on views of finishing activities. */
    public static void fixFocusedViewLeak(Application application) {
        InputMethodManager imm = (InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Each field is handled separately. A field that does not exist on this Android version is
        // skipped by the catch, and the other fields are still checked.
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object view = field.get(imm);
                // Views from other contexts, or from activities that are still running, are left
                // in place.
                if (view instanceof View && ((View) view).getContext() instanceof Activity
                        && ((Activity) ((View) view).getContext()).isFinishing()) {
                    field.set(imm, null);
                }
            } catch (Exception ignored) {
            }
        }
    }
}
