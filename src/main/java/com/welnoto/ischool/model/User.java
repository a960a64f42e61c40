/*
 * Serializable base user, so instances can be serialized, for example into Intent extras.
 * LoginUser extends it.
 */
package com.welnoto.ischool.model;

import java.io.Serializable;

public class User implements Serializable {
    public long uid;
    public String userName;
    public String icon;
    public String signature;
    /** 1 男, 0 女 */
    public int gender;
}
