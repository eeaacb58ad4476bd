package compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

/**
 * Colours, drawables and permissions of a context, read the same way on every API level. Each
 * member hands on to {@link ContextCompat}; the nested classes are the names that callers use for
 * the same look-ups.
 */
public final class ColorResources {

    /** The lock that guards shared typed-value look-ups. */
    public static final Object lock = new Object();

    private ColorResources() {
    }

    public static int getColor(Context context, @ColorRes int id) {
        return ContextCompat.getColor(context, id);
    }

    public static ColorStateList getColorStateList(Context context, @ColorRes int id) {
        return ContextCompat.getColorStateList(context, id);
    }

    public static ColorStateList colorStateList(Context context, @ColorRes int id) {
        return ContextCompat.getColorStateList(context, id);
    }

    public static Drawable getDrawable(Context context, @DrawableRes int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static final class Compat {
        public static int getColor(Context context, @ColorRes int id) {
            return ContextCompat.getColor(context, id);
        }
    }

    public static final class ColorLoader {
        public static int getContentColor(Context context, @ColorRes int id) {
            return ContextCompat.getColor(context, id);
        }
    }

    public static final class ColorLookup {
        public static int getColor(Context context, @ColorRes int id) {
            return ContextCompat.getColor(context, id);
        }
    }

    public static final class ColorResolver {
        public static int getColor(Context context, @ColorRes int id) {
            return ContextCompat.getColor(context, id);
        }

        public static int resolve(Context context, @ColorRes int id) {
            return ContextCompat.getColor(context, id);
        }
    }

    public static final class ColorValues {
        public static int getColor(Context context, @ColorRes int id) {
            return ContextCompat.getColor(context, id);
        }
    }

    public static final class Resolver {
        public static int getColor(Context context, @ColorRes int id) {
            return ContextCompat.getColor(context, id);
        }
    }

    /** The device-protected storage context, which stays readable before the user unlocks. */
    public static final class ContextProvider {
        public static Context getContext(Context context) {
            return ContextCompat.createDeviceProtectedStorageContext(context);
        }
    }

    public static final class Drawables {
        public static Drawable getDrawable(Context context, @DrawableRes int id) {
            return ContextCompat.getDrawable(context, id);
        }
    }

    public static final class DrawableResources {
        public static Drawable getDrawable(Context context, @DrawableRes int id) {
            return ContextCompat.getDrawable(context, id);
        }

        public static Drawable drawable(Context context, @DrawableRes int id) {
            return ContextCompat.getDrawable(context, id);
        }

        public static final class Impl {
            public static Drawable get(Context context, @DrawableRes int id) {
                return ContextCompat.getDrawable(context, id);
            }
        }

        public static final class Loader {
            public static Drawable getDrawable(Context context, @DrawableRes int id) {
                return ContextCompat.getDrawable(context, id);
            }
        }
    }
}
