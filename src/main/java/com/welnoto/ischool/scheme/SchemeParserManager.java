/*
 * Opens a link either as a screen of the app or as a web page. Links that isSchoolPage accepts go
 * through ISchoolParser and ISchoolPage to an activity; every other link goes to WebViewActivity.
 */
package com.welnoto.ischool.scheme;

import android.content.Context;
import android.content.Intent;

import com.welnoto.ischool.activity.WebViewActivity;

import java.util.Map;

public class SchemeParserManager {

    /**
     * A school link opens its screen with the command extras; any other link opens in the web
     * view, titled by params' "title".
     */
    public static void showScheme(Context context, String url, Map<String, Object> params) {
        Intent intent;
        if (ISchoolUtil.isSchoolPage(url)) {
            // params is not used for school links; they carry only the command name and the raw
            // query string.
            ISchoolActioin action = ISchoolParser.Factory.newInstance().parse(url);
            Class<?> page = ISchoolPage.Factory.getInstance().getPage(action.commandName);
            // An unknown page name starts nothing and shows no message.
            if (page == null) {
                return;
            }
            intent = new Intent(context, page);
            intent.putExtra("command_name", action.commandName);
            intent.putExtra("command_argument", action.commandArgs);
        } else {
            intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", url);
            // The title goes in as text via String.valueOf. A missing or null title adds no title
            // extra.
            if (params != null && params.get("title") != null) {
                intent.putExtra("title", String.valueOf(params.get("title")));
            }
        }
        context.startActivity(intent);
    }
}
