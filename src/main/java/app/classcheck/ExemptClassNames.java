/*
 * Builds two constants once, when the class is loaded: a set made by passing six c_2 values from
 * v_2 through b_2.k, and one more value made by passing v_2.g through b_2.k.
 */
package app.classcheck;

import util.ListFactory;

import java.util.Iterator;
import java.util.LinkedHashSet;

import kotlin.reflect.jvm.internal.impl.load.java.v_2;
import kotlin.reflect.jvm.internal.impl.name.b_2;
import kotlin.reflect.jvm.internal.impl.name.c_2;

public final class ExemptClassNames {
    public static final LinkedHashSet exemptNames;
    public static final b_2 exemptDefault;

    static {
        Iterable names = (Iterable) ListFactory.listOf(new c_2[]{v_2.a, v_2.h, v_2.i, v_2.c, v_2.d, v_2.f});
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        Iterator it = names.iterator();
        while (it.hasNext()) {
            // LinkedHashSet keeps insertion order and drops any duplicate results.
            linkedHashSet.add(b_2.k((c_2) it.next()));
        }
        exemptNames = linkedHashSet;
        exemptDefault = b_2.k(v_2.g);
    }

}
