/*
 * Keeps the signed-in user's SMS-notice flag and current class id in a preferences file named
 * after that user's uid, plus the class list set at login. The instance reads its file when it is
 * first created, so getInstance needs a current user. resetInstance must run before another user's
 * values can be read. Changes stay in memory until save writes them.
 */
package com.welnoto.ischool.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.welnoto.ischool.App;
import com.welnoto.ischool.api.AppService;
import com.welnoto.ischool.model.Group;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's settings, kept per uid, and the classes loaded at login with the current one.
 */
public class UserConfig {
    private static UserConfig instance;
    private final SharedPreferences sp;
    private boolean smsNotice;
    private long currentGroupId;
    private List<Group> groups = new ArrayList<>();

    private UserConfig() {
        // Example: uid 42 uses the file "user_config_42", so each account keeps its own values.
        // When nothing is stored, SMS notice is on and the class id is 0.
        sp = App.getAppContext().getSharedPreferences("user_config_" + AppService.getInstance().getCurrentUser().uid, Context.MODE_PRIVATE);
        smsNotice = sp.getBoolean("smsNotice", true);
        currentGroupId = sp.getLong("currentGroupId", 0);
    }

    public static UserConfig getInstance() {
        if (instance == null) {
            instance = new UserConfig();
        }
        return instance;
    }

    public static void resetInstance() {
        instance = null;
    }

    public void save() {
        // apply updates the in-memory preferences at once and writes the file in the background.
        // The class list itself is never stored, only the chosen id.
        sp.edit().putBoolean("smsNotice", smsNotice).putLong("currentGroupId", currentGroupId).apply();
    }

    public boolean getSmsNotice() {
        return smsNotice;
    }

    public void setSmsNotice(boolean smsNotice) {
        this.smsNotice = smsNotice;
    }

    /**
     * Returns the live list, not a copy, so edits made through it change what getCurrentGroup
     * searches.
     */
    public List<Group> getGroups() {
        return groups;
    }

    /** Keeps the saved current class when it is still among them, else takes the first. */
    public void setGroups(List<Group> groups) {
        this.groups = groups == null ? new ArrayList<Group>() : groups;
        // Example: with saved id 7 and classes 3 and 5, the current class becomes 3. With an empty
        // list the id stays as it is, and getCurrentGroup returns null.
        if (getCurrentGroup() == null && !this.groups.isEmpty()) {
            currentGroupId = this.groups.get(0).id;
        }
    }

    /**
     * Linear search by id. It returns null when no loaded class has the current id, for example
     * before setGroups or with an empty list.
     */
    public Group getCurrentGroup() {
        for (Group group : groups) {
            if (group.id == currentGroupId) {
                return group;
            }
        }
        return null;
    }

    public void setCurrentGroupId(long id) {
        currentGroupId = id;
    }
}
