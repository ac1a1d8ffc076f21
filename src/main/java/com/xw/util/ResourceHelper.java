/*
 * Resolves the nested R classes of one package once, in the private constructor, and keeps them in
 * static fields. getInstance builds the single instance lazily under the class lock. Each public
 * getter picks one of those classes and reads a public static field by name through reflection. It
 * returns -1 for a missing int field or null for a missing array. A resource kind whose class
 * could not be found makes its getters throw IllegalArgumentException instead.
 */
package com.xw.util;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * Looks up resource ids from the R classes of a package by reflection.
 * <ul>
 * <li>By default the application's package name is used.
 * <li>If resources are in another package, call
 * setPackageName(String packageName) before the first getInstance call.
 * </ul>
 * If getXXXId returns -1, check the following:
 * <ul>
 * <li>make sure you have all the corresponding resources. Check R.java.
 * <li>make sure you are not obfuscating reflection classes. Keep package-name.R$*
 * in your proguard.cfg.
 * </ul>
 */
public class ResourceHelper {
    /**
     * The log tag is the class's fully qualified name.
     */
    private static final String logTag = ResourceHelper.class.getName();

    /**
     * The singleton instance
     */
    private static ResourceHelper instance = null;
    /**
     * Also read into the getters' error messages, so a later setPackageName changes the name they
     * show but not the classes already loaded.
     */
    private static String packageName = null;
    private static Class idClass = null;
    private static Class drawableClass = null;
    private static Class layoutClass = null;
    private static Class animClass = null;
    private static Class styleClass = null;
    private static Class stringClass = null;
    private static Class arrayClass = null;
    private static Class styleableClass = null;
    private static Class dimenClass = null;
    private static Class colorClass = null;

    /**
     * The parameter shadows the static packageName. Each kind is loaded in its own try, so one
     * missing class only leaves its own field null and logs the message while the others still
     * load.
     */
    private ResourceHelper(String packageName) {
        try {
            drawableClass = Class.forName(packageName + ".R$drawable");
        } catch (ClassNotFoundException e) {
            Log.e(logTag, e.getMessage());
        }
        try {
            layoutClass = Class.forName(packageName + ".R$layout");
        } catch (ClassNotFoundException e) {
            Log.e(logTag, e.getMessage());
        }
        try {
            idClass = Class.forName(packageName + ".R$id");
        } catch (ClassNotFoundException e) {
            Log.e(logTag, e.getMessage());
        }
        try {
            animClass = Class.forName(packageName + ".R$anim");
        } catch (ClassNotFoundException e) {
            Log.e(logTag, e.getMessage());
        }
        try {
            styleClass = Class.forName(packageName + ".R$style");
        } catch (ClassNotFoundException e) {
            Log.e(logTag, e.getMessage());
        }
        try {
            stringClass = Class.forName(packageName + ".R$string");
        } catch (ClassNotFoundException e) {
            Log.e(logTag, e.getMessage());
        }
        try {
            arrayClass = Class.forName(packageName + ".R$array");
        } catch (ClassNotFoundException e) {
            Log.e(logTag, e.getMessage());
        }
        try {
            styleableClass = Class.forName(packageName + ".R$styleable");
        } catch (ClassNotFoundException e) {
            Log.e(logTag, e.getMessage());
        }
        try {
            dimenClass = Class.forName(packageName + ".R$dimen");
        } catch (ClassNotFoundException e) {
            Log.e(logTag, e.getMessage());
        }
        try {
            colorClass = Class.forName(packageName + ".R$color");
        } catch (ClassNotFoundException e) {
            Log.e(logTag, e.getMessage());
        }
    }

    /**
     * Synchronized so concurrent first calls create a single instance.
     */
    public static synchronized ResourceHelper getInstance(Context context) {
        if (instance == null) {
            // A name set through setPackageName wins; once the instance exists, later calls ignore
            // both the context and any new name.
            packageName = packageName == null ? context.getPackageName() : packageName;
            instance = new ResourceHelper(packageName);
        }
        return instance;
    }

    /**
     * Specify package name for resources (R.*), before the first getInstance call.
     * Otherwise, it is the application's package name.
     */
    public static void setPackageName(String name) {
        packageName = name;
    }

    /**
     * Returns null when the field is missing, not an int[] or otherwise unreadable; a null class
     * throws instead, since no lookup is possible.
     */
    private int[] getResourceArray(Class resClass, String name) {
        if (resClass == null) {
            Log.e(logTag, "getRes(null," + name + ")");
            throw new IllegalArgumentException(
                    "ResClass is not initialized. Please make sure you have"
                            + " added neccessary resources. Also make sure you have "
                            + packageName + ".R$* configured in obfuscation. field=" + name);
        }
        int[] ret = null;
        try {
            Field field = resClass.getField(name);
            // The argument to get is ignored for a static field, which R fields are, so passing
            // the name is harmless.
            int[] id = (int[]) field.get(name);
            ret = id;
        } catch (Exception e) {
            Log.e(logTag, "getRes(" + resClass.getName() + ", " + name + ")");
            Log.e(logTag,
                    "Error getting resource. Make sure you have copied all resources (res/) from SDK to your project. ");
            Log.e(logTag, e.getMessage());
        }
        return ret;
    }

    /**
     * Same lookup for int ids: a null class throws IllegalArgumentException, and any reflection
     * failure is logged.
     */
    private int getResourceId(Class resClass, String name) {
        if (resClass == null) {
            Log.e(logTag, "getRes(null," + name + ")");
            throw new IllegalArgumentException(
                    "ResClass is not initialized. Please make sure you have"
                            + " added neccessary resources. Also make sure you have "
                            + packageName + ".R$* configured in obfuscation. field=" + name);
        }
        // Stays -1 when the field is missing or not readable as an int, so callers get -1 rather
        // than an exception.
        int id = -1;
        try {
            id = resClass.getField(name).getInt(name);
        } catch (Exception e) {
            Log.e(logTag, "getRes(" + resClass.getName() + ", " + name + ")");
            Log.e(logTag,
                    "Error getting resource. Make sure you have copied all resources (res/) from SDK to your project. ");
            Log.e(logTag, e.getMessage());
        }
        return id;
    }

    public int getAnimId(String res_name) {
        return getResourceId(animClass, res_name);
    }

    public int getViewId(String res_name) {
        return getResourceId(idClass, res_name);
    }

    public int getDrawableId(String res_name) {
        return getResourceId(drawableClass, res_name);
    }

    public int getLayoutId(String res_name) {
        return getResourceId(layoutClass, res_name);
    }

    public int getStyleId(String res_name) {
        return getResourceId(styleClass, res_name);
    }

    public int getStringId(String res_name) {
        return getResourceId(stringClass, res_name);
    }

    /**
     * BaseWallpaperRenderer uses this to find its power-saving time list.
     */
    public int getArrayId(String res_name) {
        return getResourceId(arrayClass, res_name);
    }

    /**
     * Styleable entries hold int arrays, so this uses the array reader, while getStyleableId reads
     * the int index entries.
     */
    public int[] getStyleableArray(String res_name) {
        return getResourceArray(styleableClass, res_name);
    }

    public int getStyleableId(String res_name) {
        return getResourceId(styleableClass, res_name);
    }

    public int getDimenId(String res_name) {
        return getResourceId(dimenClass, res_name);
    }

    public int getColorId(String res_name) {
        return getResourceId(colorClass, res_name);
    }

}
