package com.valnonor.sdk.util;

import android.content.Context;

/**
 * Looks up the app's resources by type and name, for code that has no R of its own.
 */
public class MResource {

    public static int getIdByName(Context context, String type, String name) {
        // getIdentifier returns 0 when no resource of that type and name exists, so check before
        // use.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
