/*
 * Loads every setting once, from the "app_config" preferences, when the single instance is
 * created. Alerting and vibrate default to true, the strings to empty and the version code to 0.
 * Getters and setters work on the in-memory copy shared through getInstance. save writes all six
 * values back together, so a change never saved is lost when the process ends.
 */
package com.welnoto.ischool.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.welnoto.ischool.App;

/**
 * Settings kept across sessions. Setters change the instance only; save() writes them.
 */
public class AppConfig {
    private static AppConfig instance;
    private final SharedPreferences sp;
    private boolean alerting;
    private boolean vibrate;
    private String deviceId;
    private int lastIntroduceVersionCode;
    private String lastLoginUserName;
    private String lastLoginUserPwd;

    /**
     * The preferences are read only here, so changes made to that file by other code later are not
     * seen.
     */
    private AppConfig() {
        sp = App.getAppContext().getSharedPreferences("app_config", Context.MODE_PRIVATE);
        alerting = sp.getBoolean("alerting", true);
        vibrate = sp.getBoolean("vibrate", true);
        deviceId = sp.getString("deviceId", "");
        // Stays 0 until GuideActivity stores a version code on its last page.
        lastIntroduceVersionCode = sp.getInt("lastIntroduceVersionCode", 0);
        lastLoginUserName = sp.getString("lastLoginUserName", "");
        lastLoginUserPwd = sp.getString("lastLoginUserPwd", "");
    }

    /**
     * Created lazily on the first call, which needs App.onCreate to have run, because the
     * constructor reads App's context.
     */
    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    /**
     * apply updates the in-memory preferences at once and writes them to disk in the background.
     * Every field is written, including those that did not change.
     */
    public void save() {
        sp.edit().putBoolean("alerting", alerting)
                .putBoolean("vibrate", vibrate)
                .putString("deviceId", deviceId)
                .putInt("lastIntroduceVersionCode", lastIntroduceVersionCode)
                .putString("lastLoginUserName", lastLoginUserName)
                .putString("lastLoginUserPwd", lastLoginUserPwd)
                .apply();
    }

    public boolean getAlerting() {
        return alerting;
    }

    public void setAlerting(boolean alerting) {
        this.alerting = alerting;
    }

    public boolean getVibrate() {
        return vibrate;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getLastIntroduceVersionCode() {
        return lastIntroduceVersionCode;
    }

    public void setLastIntroduceVersionCode(int versionCode) {
        this.lastIntroduceVersionCode = versionCode;
    }

    public String getLastLoginUserName() {
        return lastLoginUserName;
    }

    public void setLastLoginUserName(String name) {
        this.lastLoginUserName = name;
    }

    public String getLastLoginUserPwd() {
        return lastLoginUserPwd;
    }

    public void setLastLoginUserPwd(String pwd) {
        this.lastLoginUserPwd = pwd;
    }
}
