/*
 * Shortcuts that start an activity from an Activity, with or without extras, or for a result.
 */
package com.welnoto.ischool.util;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;
import java.util.Map;

public class IntentUtil {

    public static void newIntent(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    /** Extras of type Boolean, Integer, Long, String or other Serializable values. */
    public static void newIntent(Activity activity, Class<?> cls, Map<String, Object> extras) {
        Intent intent = new Intent(activity, cls);
        for (Map.Entry<String, Object> extra : extras.entrySet()) {
            // Each value is cast to Serializable, so a Boolean or Long is stored as that boxed
            // type. A value that is not Serializable throws ClassCastException.
            intent.putExtra(extra.getKey(), (Serializable) extra.getValue());
        }
        activity.startActivity(intent);
    }

    public static void newIntentForResult(Activity activity, Class<?> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }
}
