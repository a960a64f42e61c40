package com.welnoto.ischool.util;

import com.welnoto.ischool.App;

import java.io.File;
import java.io.IOException;

public class LocalStorageHelper {

    /** A new empty file in the app's cache folder, or null when it cannot be made. */
    public static File createTempFile(String suffix) {
        try {
            return File.createTempFile("tmp", suffix, App.getAppContext().getCacheDir());
        } catch (IOException e) {
            return null;
        }
    }
}
