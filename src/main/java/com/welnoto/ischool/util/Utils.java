/*
 * Uses reflection to set the private warning-shown flag on the current ActivityThread, so the
 * one-time hidden-API warning counts as already shown. Any failure is ignored.
 */
package com.welnoto.ischool.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Utils {

    /** Keeps Android 9 from warning about hidden API use in a dialog. */
    public static void hide9Tips() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method current = activityThread.getDeclaredMethod("currentActivityThread");
            current.setAccessible(true);
            Field shown = activityThread.getDeclaredField("mHiddenApiWarningShown");
            shown.setAccessible(true);
            shown.setBoolean(current.invoke(null), true);
        } catch (Exception ignored) {
        }
    }
}
