/*
 * All three methods show the same short plain Toast on the application context; error, success and
 * warning look the same.
 */
package com.welnoto.ischool.util;

import android.widget.Toast;

import com.welnoto.ischool.App;

public class ToastyUtil {

    public static void showError(String msg) {
        show(msg);
    }

    public static void showSuccess(String msg) {
        show(msg);
    }

    public static void showWarning(String msg) {
        show(msg);
    }

    private static void show(String msg) {
        Toast.makeText(App.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
