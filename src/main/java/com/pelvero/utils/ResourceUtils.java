/*
 * Looks up string resources by name at run time, within the app's own package.
 */
package com.pelvero.utils;

import android.content.Context;

public class ResourceUtils {

    /**
     * @return the id of the app's string resource of that name, 0 when there is none
     */
    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
