/*
 * Each test looks for text in the package name, so several can be true at once; an id containing
 * both "cmh" and "zy" makes both school tests true. getFlavor returns "parent" for any id that
 * does not end in "teacher".
 */
package com.welnoto.ischool.common;

import com.welnoto.ischool.App;

/**
 * The edition (teacher or parent app, CMH or ZY school) is read from the application id.
 */
public class ProjectVersion {

    public static boolean isTeacher() {
        return applicationId().endsWith("teacher");
    }

    public static boolean isParent() {
        return applicationId().endsWith("parent");
    }

    public static boolean isCMHSCHOOL() {
        return applicationId().contains("cmh");
    }

    public static boolean isZYSCHOOL() {
        return applicationId().contains("zy");
    }

    /** Suffix of the edition-specific resources: "teacher" or "parent". */
    public static String getFlavor() {
        return isTeacher() ? "teacher" : "parent";
    }

    private static String applicationId() {
        return App.getAppContext().getPackageName();
    }
}
