package com.welnoto.ischool.util;

import java.security.MessageDigest;

public class StringHelper {

    /** Lower-case hex MD5 of the UTF-8 bytes, or null on failure. */
    public static String getMD5String(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
