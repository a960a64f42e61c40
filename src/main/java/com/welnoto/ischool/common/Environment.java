/*
 * Reads this package's version name and code from the package manager on each call, through App's
 * context, so App.onCreate must already have run. The app's own package is always installed, so
 * the catch only turns the checked exception into an unchecked one.
 */
package com.welnoto.ischool.common;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.welnoto.ischool.App;

public class Environment {

    public static String getPackageVersionName() {
        return getPackageInfo().versionName;
    }

    public static int getPackageVersionCode() {
        return getPackageInfo().versionCode;
    }

    private static PackageInfo getPackageInfo() {
        try {
            return App.getAppContext().getPackageManager().getPackageInfo(App.getAppContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
