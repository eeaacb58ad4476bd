/*
 * Holds stateless helpers for integer scaling, boolean hashing, string building, map filling and
 * debug logging. It also acts as a component provider that hands creation to the messaging
 * registrar.
 */
package androidx.activity;

import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import java.util.HashMap;

import components.ComponentContainer;
import components.ComponentProvider;
import logging.Logger;

public final class n_2 implements ComponentProvider {
    /**
     * Integer division truncates: i=3, rangeSize=10, targetSize=4 gives 30/4 = 7, plus f. A
     * targetSize of 0 throws ArithmeticException, and a large product can overflow.
     */
    public static int a(int i, int rangeSize, int targetSize, int f) {
        return ((i * rangeSize) / targetSize) + f;
    }

    public static int c(boolean flag, int i, int factor) {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so c(true, 5, 31) = (1231+5)*31
        // = 38316.
        return (Boolean.hashCode(flag) + i) * factor;
    }

    public static String d(String str, int i) {
        return new StringBuilder(str).append(i).toString();
    }

    public static String e(String a, int ps, String b, int px, String c) {
        return new StringBuilder(a).append(ps).append(b).append(px).append(c).toString();
    }

    public static StringBuilder f(String a, int ps, String b, int px, String c) {
        return new StringBuilder(a).append(ps).append(b).append(px).append(c);
    }

    public static void g(int i, HashMap hashMap, String key, int value, String otherKey) {
        // If key equals otherKey, the second put overwrites the first and only value remains.
        hashMap.put(key, Integer.valueOf(i));
        hashMap.put(otherKey, Integer.valueOf(value));
    }

    public static void h(String str, int i, String tag) {
        Logger.debug(tag, new StringBuilder(str).append(i).toString());
    }

    /**
     * The number is appended to the caller's builder, which stays changed after logging.
     */
    public static void i(StringBuilder builder, int i, String tag) {
        builder.append(i);
        Logger.debug(tag, builder.toString());
    }

    @Override // components.ComponentProvider
    public Object create(ComponentContainer container) {
        return FirebaseMessagingRegistrar.a(container);
    }
}
