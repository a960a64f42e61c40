package com.welnoto.ischool.scheme;

import com.welnoto.ischool.activity.QACommunityActivity;
import com.welnoto.ischool.activity.RecentMessageActivity;
import com.welnoto.ischool.activity.SettingActivity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The screens a school link can name, in the order the home screen lists them.
 */
public class ISchoolPage {
    private final Map<String, Class<?>> mPages = new LinkedHashMap<>();

    public static class Factory {
        private static ISchoolPage instance;

        public static ISchoolPage getInstance() {
            if (instance == null) {
                instance = new ISchoolPage();
            }
            return instance;
        }
    }

    private ISchoolPage() {
        mPages.put("qa_community", QACommunityActivity.class);
        mPages.put("recent_message", RecentMessageActivity.class);
        mPages.put("setting", SettingActivity.class);
    }

    public Class<?> getPage(String name) {
        return mPages.get(name);
    }

    public Set<String> getPageNames() {
        return mPages.keySet();
    }
}
