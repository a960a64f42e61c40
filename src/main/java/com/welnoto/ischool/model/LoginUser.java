/*
 * User subclass that adds contact, school and notice data, the children, and an optional update.
 * Every nested type is serializable, so the whole object can be serialized.
 */
package com.welnoto.ischool.model;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user as the login answer gives it.
 */
public class LoginUser extends User {
    public String mobile;
    public String school;
    public String grade;
    /** Codes of the activated notices the server may ask this user to read. */
    public String noticeExpCodes;
    public List<User> children;
    /** A newer version of the app, or null. */
    public Update update;

    /**
     * Must be Serializable because LoginUser is. Java serialization fails with
     * NotSerializableException on a non-null field whose type is not serializable.
     */
    public static class Update implements Serializable {
        public int versionCode;
        public String versionName;
        public String url;
        public String content;
    }
}
