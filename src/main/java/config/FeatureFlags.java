package config;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.evdedex.infra.Infra;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

/**
 * The messaging SDK's settings, which are resources of the app (bool, integer, string, dimen) so
 * that a brand can override them: each getter reads the resource with the given id.
 */
public final class FeatureFlags {
    private FeatureFlags() {
    }

    private static Resources resources() {
        return Infra.instance.getApplicationContext().getResources();
    }

    public static boolean getBoolean(int resId) {
        return resources().getBoolean(resId);
    }

    public static boolean isEnabled(int resId) {
        return getBoolean(resId);
    }

    public static int getInteger(int resId) {
        return resources().getInteger(resId);
    }

    public static int getInt(int resId) {
        return getInteger(resId);
    }

    public static int getIntFlag(int resId) {
        return getInteger(resId);
    }

    public static int getIntValue(int resId) {
        return getInteger(resId);
    }

    public static String getString(int resId) {
        return resources().getString(resId);
    }

    /**
     * A dimension resource in the given TypedValue unit: 0 pixels, 1 dp, 2 sp (e.g. a 14sp text
     * size read with unit 2 gives 14).
     */
    public static float getDimension(int resId, int unit) {
        float px = resources().getDimension(resId);
        DisplayMetrics metrics = resources().getDisplayMetrics();
        switch (unit) {
            case TypedValue.COMPLEX_UNIT_DIP:
                return px / metrics.density;
            case TypedValue.COMPLEX_UNIT_SP:
                return px / metrics.scaledDensity;
            default:
                return px;
        }
    }

    /** The static int fields of a class (resource ids), as id to field name. */
    public static HashMap<Integer, String> mapIntFields(Class<?> type) {
        HashMap<Integer, String> map = new HashMap<>();
        for (Field field : type.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class) {
                try {
                    field.setAccessible(true);
                    map.put(field.getInt(null), field.getName());
                } catch (IllegalAccessException ignored) {
                    // not readable: left out
                }
            }
        }
        return map;
    }
}
