/*
 * Resolves resource names to ids at run time with Resources.getIdentifier, so callers need no
 * compiled R class. Each typed lookup searches one resource type in the given context's own
 * package. getIdentifier returns 0 when no resource matches. The two string helpers turn 0 into an
 * empty string, getColor only logs it, and the id lookups return it to the caller.
 */
package com.qk.plugin.qkfx.utils;

import android.content.Context;
import android.util.Log;

public class GetResUtils {

    public static int getLayoutId(Context context, String layout) {

        // Example: a layout name present in this package gives its id, and an absent name gives 0.
        return context.getResources().getIdentifier(layout, "layout",
                context.getPackageName());
    }


    public static int getStringId(Context context, String string) {

        return context.getResources().getIdentifier(string, "string",
                context.getPackageName());
    }

    public static int getDrawableId(Context context, String drawable) {

        return context.getResources().getIdentifier(drawable, "drawable",
                context.getPackageName());
    }

    public static int getMipmapId(Context context, String mipmap) {

        return context.getResources().getIdentifier(mipmap, "mipmap",
                context.getPackageName());
    }

    public static int getStyleId(Context context, String style) {

        return context.getResources().getIdentifier(style, "style",
                context.getPackageName());
    }

    public static int getId(Context context, String id) {
        return context.getResources().getIdentifier(id, "id",
                context.getPackageName());
    }

    public static int getDimenId(Context context, String dimen) {
        return context.getResources().getIdentifier(dimen, "dimen",
                context.getPackageName());
    }

    public static int getColorId(Context context, String color) {
        return context.getResources().getIdentifier(color, "color",
                context.getPackageName());
    }

    public static int getAnimId(Context context, String anim) {
        return context.getResources().getIdentifier(anim, "anim",
                context.getPackageName());
    }

    public static int getRawId(Context context, String raw) {
        return context.getResources().getIdentifier(raw, "raw",
                context.getPackageName());
    }

    /**
     * Takes an id that is already resolved; 0 returns an empty string without a resource lookup.
     */
    public static String getStringFromRes(Context context, int resId) {
        if (resId == 0) {
            return "";
        }
        return context.getString(resId);
    }

    public static int getColorFromRes(Context context, int resId) {
        // Unlike getStringFromRes, this method has no check for id 0.
        return context.getResources().getColor(resId);
    }


    /**
     * Does the work of getStringId and getStringFromRes in one call, with the same empty-string
     * result for an unknown name.
     */
    public static String getString(Context context, String string) {
        int resId = context.getResources().getIdentifier(string, "string",
                context.getPackageName());
        if (resId == 0) {
            return "";
        }
        return context.getString(resId);
    }


    public static int getColor(Context context, String color) {
        int colorId = context.getResources().getIdentifier(color, "color",
                context.getPackageName());
        if (colorId == 0) {
            // The zero case is only logged; the id is still passed to getColor below.
            Log.w("EDF_SDK", "color value is zero");
        }
        return context.getResources().getColor(colorId);
    }
}
