/*
 * Clears the app's WebView cache and removes every cookie.
 */
package com.welnoto.ischool.webview;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebView;

public class SchoolWebViewHelper {

    /** Drops the pages, files and cookies of the signed-out session. */
    public static void clearWebViewCache(Context context) {
        // clearCache(true) also deletes disk files. The cache is shared by all WebViews of the
        // app, so a temporary instance is enough to clear it. Passing null to removeAllCookies
        // means no completion callback.
        new WebView(context).clearCache(true);
        CookieManager.getInstance().removeAllCookies(null);
    }
}
