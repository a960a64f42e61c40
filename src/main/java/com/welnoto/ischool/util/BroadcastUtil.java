/*
 * Returns the LocalBroadcastManager bound to the application context, for broadcasts that stay
 * inside the app.
 */
package com.welnoto.ischool.util;

import android.support.v4.content.LocalBroadcastManager;

import com.welnoto.ischool.App;

public class BroadcastUtil {

    public static LocalBroadcastManager getLocalBroadcastInstance() {
        return LocalBroadcastManager.getInstance(App.getAppContext());
    }
}
