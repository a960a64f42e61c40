package com.welnoto.ischool.util;

public class Tools {

    /** A page of the deploy site. */
    public static String getWebViewUrl(String path) {
        return DeployHelper.getAPP() + path;
    }
}
