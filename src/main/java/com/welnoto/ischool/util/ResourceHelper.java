/*
 * Swaps a resource id for an edition-specific one at run time by looking the resource up by name.
 */
package com.welnoto.ischool.util;

import android.content.res.Resources;
import android.support.v4.content.ContextCompat;

import com.welnoto.ischool.App;
import com.welnoto.ischool.common.ProjectVersion;

/**
 * Resources that an edition may replace: with flavor true, a resource named after the given one
 * plus "_teacher" or "_parent" is taken when it exists.
 */
public class ResourceHelper {

    /**
     * Looks up the entry name plus "_" and the flavor, in the same resource type and package. For
     * example, string app_name with flavor teacher resolves to app_name_teacher when that resource
     * exists. Otherwise getIdentifier returns 0 and the original id is kept.
     */
    public static int getResId(int id, boolean flavor) {
        if (!flavor) {
            return id;
        }
        Resources res = App.getAppContext().getResources();
        int flavorId = res.getIdentifier(res.getResourceEntryName(id) + "_" + ProjectVersion.getFlavor(),
                res.getResourceTypeName(id), App.getAppContext().getPackageName());
        return flavorId == 0 ? id : flavorId;
    }

    /**
     * The single-argument getString and getMipmapId always try the flavor lookup.
     */
    public static String getString(int id) {
        return getString(id, true);
    }

    public static String getString(int id, boolean flavor) {
        return App.getAppContext().getString(getResId(id, flavor));
    }

    public static int getColor(int id, boolean flavor) {
        return ContextCompat.getColor(App.getAppContext(), getResId(id, flavor));
    }

    public static int getMipmapId(int id) {
        return getResId(id, true);
    }

    public static int getMipmapId(int id, boolean flavor) {
        return getResId(id, flavor);
    }

    public static int getLayoutId(int id, boolean flavor) {
        return getResId(id, flavor);
    }
}
