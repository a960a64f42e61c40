/*
 * Holds in a static field whether the login view is showing. The value starts as false in each new
 * process.
 */
package com.welnoto.ischool.biz;

public class StateManager {
    private static boolean loginViewVisibled;

    public static void setLoginViewVisibled(boolean visibled) {
        loginViewVisibled = visibled;
    }

    public static boolean isLoginViewVisibled() {
        return loginViewVisibled;
    }
}
