/*
 * Holds deployment settings in static fields: a channel ID and the root paths for the API,
 * attachments and app pages, plus the app's domain. Each getter returns a built-in default while
 * its field is unset (zero for the channel, null or empty for the strings), so the setters are
 * only needed to override. Passing 0, null or an empty string to a setter brings the default back.
 */
package com.welnoto.ischool.util;

import android.text.TextUtils;

/**
 * 部署有关的配置项
 */
public class DeployHelper {

    private static int mChannel;//渠道ID

    private static String mAPI = "";//访问API的根路径
    private static String mATT = "";//访问附件的根路径
    private static String mAPP = "";//APP相关页面的根路径
    private static String mDomain = "";//APP所属域名

    public DeployHelper() {

    }

    public static int getChannel() {
        // Zero counts as unset, so a channel of 0 can never be read back from this getter.
        return mChannel == 0 ? 10571 : mChannel;
    }

    public static String getAPI() {
        return TextUtils.isEmpty(mAPI) ? "https://www.schoolhub.example": mAPI;
    }

    public static String getATT() {
        return TextUtils.isEmpty(mATT) ? "https://att.schoolhub.example" : mATT;
    }

    public static String getAPP() {
        return TextUtils.isEmpty(mAPP) ? "https://download.schoolhub.example" : mAPP;
    }

    public static String getDomain() {
        return TextUtils.isEmpty(mDomain) ? "schoolhub.example" : mDomain;
    }

    public static void setChannel(int channel) {
        mChannel = channel;
    }

    public static void setAPI(String rootPath) {
        mAPI = rootPath;
    }

    public static void setATT(String rootPath) {
        mATT = rootPath;
    }

    public static void setAPP(String rootPath) {
        mAPP = rootPath;
    }

    public static void setDomain(String domain) {
        mDomain = domain;
    }

}
