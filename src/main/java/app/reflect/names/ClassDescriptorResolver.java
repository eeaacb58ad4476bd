/*
 * Declares three lookups: a collection of d_2 for a c_2 package name, a single d_2 for a b_2 class
 * id, and a boolean for a c_2 and f_2 pair.
 */
package app.reflect.names;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.name.f_2;

public interface ClassDescriptorResolver {

    Collection<kotlin.reflect.jvm.internal.impl.descriptors.d_2> getClassDescriptors(kotlin.reflect.jvm.internal.impl.name.c_2 packageFqName);

    kotlin.reflect.jvm.internal.impl.descriptors.d_2 getClassDescriptor(kotlin.reflect.jvm.internal.impl.name.b_2 classId);

    boolean hasName(kotlin.reflect.jvm.internal.impl.name.c_2 packageFqName, f_2 name);
}
