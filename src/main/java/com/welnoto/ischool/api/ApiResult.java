/*
 * Code and message carried by every server answer; Gson fills these public fields by name.
 */
package com.welnoto.ischool.api;

public class ApiResult {
    /** 0 is success. */
    public int resultCode;
    public String resultMsg;
}
