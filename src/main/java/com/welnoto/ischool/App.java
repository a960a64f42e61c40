/*
 * Keeps the running Application in a static field set in onCreate, so any code can reach the
 * application context without being passed one. Both getters return nothing usable until onCreate
 * has run, since the field is null before then.
 */
package com.welnoto.ischool;

import android.app.Application;
import android.content.Context;

public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * Whether an ad page is up. No ad service is part of this build, so it is never up and the
     * login screen opens the next screen itself.
     */
    public boolean isShowAdH5() {
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Android runs Application.onCreate before any activity starts, and the static getters
        // rely on that.
        instance = this;
    }
}
