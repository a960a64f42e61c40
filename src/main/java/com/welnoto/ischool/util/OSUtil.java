/*
 * Answers questions about the device and the app's processes: process names and whether the main
 * process is alive, a persisted device ID, the top activity's name, the current time in seconds,
 * and whether the ROM is MIUI or EMUI. Process checks compare exact names built from the package
 * name, alone or with the :pushservice or :remote suffix. getDeviceId derives an ID on its first
 * call and stores it in AppConfig, so later calls return the stored value. Two signing methods are
 * declared native, so their code is not in Java.
 */
package com.welnoto.ischool.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.welnoto.ischool.App;
import com.welnoto.ischool.config.AppConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * 系统属性（基本信息）帮助类
 */
public class OSUtil {

    /**
     * 获取当前进程的名字
     * @param context
     * @param pid           当前进程ID,app进程id可以用Process.myPid()
     * @return
     */
    public static String getProcessName(Context context, int pid) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Returns the first process whose pid matches, or null when none does.
        List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * 该应用的主进程所使用的名称
     *
     * @param process
     * @return
     */
    public static boolean isDefaultProcess(String process) {
        boolean defaultProcess = false;
        // Exact, case-sensitive match; a null process name throws NullPointerException, as in the
        // two checks below.
        if (process.equals("com.welnoto.yxtschoolteacher")) {
            defaultProcess = true;
        }
        return defaultProcess;
    }

    /**
     * 推送service所在进程的名称
     *
     * @param process
     * @return
     */
    public static boolean isPushServiceProcess(String process) {
        boolean service = false;
        if (process.equals("com.welnoto.yxtschoolteacher:pushservice")) {
            service = true;
        }
        return service;
    }

    /**
     * 定位service所在进程的名称
     * @param process
     * @return
     */
    public static boolean isLocationServiceProcess(String process) {
        boolean service = false;
        if (process.equals("com.welnoto.yxtschoolteacher:remote")) {
            service = true;
        }
        return service;
    }

    /**
     * 应用的主进程（内存中）是否还存在
     * @param context
     * @return
     */
    public static boolean hasDefaultProcess(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
        boolean has_process = false;
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
            // Stops at the first running process whose name equals the main process name.
            if (processInfo.processName.equals("com.welnoto.yxtschoolteacher")){
                has_process = true;
                break;
            }
        }
        return has_process;
    }

    // JNI相关方法
    public native static String getSignNativeForMobile(String deviceId, String from, String mobile);

    public native static String getSignNativeForWeiXin(String deviceId, String from, String uid);

    /**
     * 获取设备ID
     * @return
     */
    public static String getDeviceId() {
        // Only derived when AppConfig has no stored ID yet.
        String deviceId = AppConfig.getInstance().getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            TelephonyManager tm = (TelephonyManager) App.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
            // If the phone returns a null ID, string concatenation puts the text "null" before the
            // serial, so the hash still gets an input.
            deviceId = tm.getDeviceId() + Build.SERIAL;
            String md5 = StringHelper.getMD5String(deviceId);
            // The hash replaces the raw value only when StringHelper returns one; otherwise the
            // raw value is stored.
            if(md5 != null) {
                deviceId = md5;
            }
            // Saved to AppConfig, so later calls skip the phone query.
            AppConfig.getInstance().setDeviceId(deviceId);
            AppConfig.getInstance().save();
        }
        return deviceId;
    }

    /**
     * 获取当前活动界面的名称
     * @return
     */
    public static String getRunningActivityName() {
        if (App.getInstance() != null) {
            ActivityManager activityManager = (ActivityManager) App.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
            // Takes the top task's activity and keeps the text after the last dot, e.g.
            // com.x.HomeActivity gives HomeActivity.
            String runningActivity = activityManager.getRunningTasks(1).get(0).topActivity.getClassName();
            return runningActivity.substring(runningActivity.lastIndexOf(".") + 1);
        }else {
            return "";
        }
    }

    /**
     * 获取当前时间戳
     * @return
     */
    public static Long getCurrentTime(){
        // Milliseconds divided by 1000 and rounded down, e.g. 1700000000123 gives 1700000000.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 判断手机类型是否为小米
     *
     * @return
     */
    public static boolean isMiUi() {
        // True when the property has any non-empty value; an unset property reads as empty or
        // null.
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    /**
     * 判断手机类型是否为华为
     *
     * @return
     */
    public static boolean isEmUi() {
        return !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"));
    }

    private static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;

        try {
            // Runs getprop and keeps only the first line of its output. An IOException gives an
            // empty string, and an output with no lines gives null; isEmpty treats both as absent.
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            ex.printStackTrace();
            return "";
        }
        return line;
    }
}
