package com.cardinalsolutions.android.arch.autowire;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Cardinal Solutions' Android autowire library (not served by a registry). Does its work with
 * reflection: fills the @AndroidView fields of a class and its superclasses up to (and including) the given base
 * class with findViewById (a support Fragment field: the activity's fragment of that id), reads @AndroidLayout, and saves/loads @SaveInstance fields to/from a Bundle.
 */
public final class AndroidAutowire {
    private AndroidAutowire() {
    }

    /** Wires an activity's @AndroidView fields from its content view. */
    public static void autowire(Activity activity, Class<?> baseClass) {
        View root = activity.getWindow().getDecorView();
        wire(activity, baseClass, root, activity);
    }

    /** Wires a fragment's (or any object's) @AndroidView fields from the given content view. */
    public static void autowireFragment(Object fragment, Class<?> baseClass, View contentView, Context context) {
        wire(fragment, baseClass, contentView, context);
    }

    /** Wires a custom view's @AndroidView fields from its own children. */
    public static void autowireView(View view, Class<?> baseClass, Context context) {
        wire(view, baseClass, view, context);
    }

    /** Wires any holder's @AndroidView fields from a view. */
    public static void autowireViewHolder(Object holder, View view, Context context) {
        wire(holder, holder.getClass(), view, context);
    }

    /** The @AndroidLayout of the object's class or the nearest superclass up to baseClass; 0 if none. */
    public static int getLayoutResourceByAnnotation(Object target, Context context, Class<?> baseClass) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            AndroidLayout layout = c.getAnnotation(AndroidLayout.class);
            if (layout != null) {
                return layout.value();
            }
            if (c == baseClass) {
                break;
            }
        }
        return 0;
    }

    public static void saveFieldsToBundle(Bundle bundle, Object target, Class<?> baseClass) {
        if (bundle == null) {
            return;
        }
        for (Field f : fields(target.getClass(), baseClass)) {
            if (f.getAnnotation(SaveInstance.class) == null) {
                continue;
            }
            try {
                Object value = f.get(target);
                String key = key(f);
                if (value == null) {
                    bundle.remove(key);
                } else if (value instanceof Parcelable) {
                    bundle.putParcelable(key, (Parcelable) value);
                } else if (value instanceof CharSequence && !(value instanceof Serializable)) {
                    bundle.putCharSequence(key, (CharSequence) value);
                } else if (value instanceof Serializable) {
                    bundle.putSerializable(key, (Serializable) value);
                } else {
                    throw new IllegalStateException("@SaveInstance field is neither Serializable nor Parcelable: " + f);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static void loadFieldsFromBundle(Bundle bundle, Object target, Class<?> baseClass) {
        if (bundle == null) {
            return;
        }
        for (Field f : fields(target.getClass(), baseClass)) {
            if (f.getAnnotation(SaveInstance.class) == null || !bundle.containsKey(key(f))) {
                continue;
            }
            try {
                f.set(target, bundle.get(key(f)));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static String key(Field f) {
        String name = f.getAnnotation(SaveInstance.class).value();
        return name.isEmpty() ? f.getDeclaringClass().getName() + "." + f.getName() : name;
    }

    private static List<Field> fields(Class<?> cls, Class<?> baseClass) {
        List<Field> out = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                f.setAccessible(true);
                out.add(f);
            }
            if (c == baseClass) {
                break;
            }
        }
        return out;
    }

    private static void wire(Object target, Class<?> baseClass, View root, Context context) {
        for (Field f : fields(target.getClass(), baseClass)) {
            AndroidView av = f.getAnnotation(AndroidView.class);
            if (av == null) {
                continue;
            }
            int id = av.value();
            String name = !av.id().isEmpty() ? av.id() : f.getName();
            if (id == 0) {
                id = context.getResources().getIdentifier(name, "id", context.getPackageName());
            }
            Object v;
            if (android.support.v4.app.Fragment.class.isAssignableFrom(f.getType())) {
                v = id == 0 || !(context instanceof android.support.v4.app.FragmentActivity) ? null
                        : ((android.support.v4.app.FragmentActivity) context).getSupportFragmentManager().findFragmentById(id);
            } else {
                v = id == 0 ? null : root.findViewById(id);
            }
            if (v == null) {
                if (av.required()) {
                    throw new IllegalStateException("No view with id " + (id == 0 ? name : context.getResources().getResourceName(id))
                            + " for field " + f.getName() + " of " + target.getClass().getName());
                }
                continue;
            }
            try {
                f.set(target, v);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (IllegalArgumentException e) {
                throw new IllegalStateException(v.getClass().getName() + " does not fit field " + f, e);
            }
        }
    }
}
