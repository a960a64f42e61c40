package com.welnoto.ischool.scheme;

public class ISchoolUtil {
    public static final String SCHEME = "ischool://";

    /** A link to a screen of the app: ischool://name?arguments */
    public static boolean isSchoolPage(String url) {
        return url != null && url.toLowerCase().startsWith(SCHEME);
    }
}
