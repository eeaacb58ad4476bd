/*
 * Declares hooks for loading class members while Kotlin reflection resolves class descriptors.
 * Functions, fields and constructors can each be returned as a whole list or appended by name into
 * a collection the caller supplies. A separate step resolves a type within a class's context.
 * Every method takes the same lazy context as its first argument.
 */
package lazy.loading;

import java.util.ArrayList;

import kotlin.collections.EmptyList;
import kotlin.collections.builders.ListBuilder;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.G_2;
import kotlin.reflect.jvm.internal.impl.name.f_2;

public interface MemberLoader
{
    /**
     * This interface constant exposes the shared DefaultsHolder instance, which initializes
     * DefaultsHolder when first read.
     */
    public static final lazy.loading.MemberLoader.DefaultsHolder defaults = lazy.loading.MemberLoader.DefaultsHolder.instance;

    ArrayList loadFunctions(kotlin.reflect.jvm.internal.impl.load.java.lazy.c_2 context,
                            kotlin.reflect.jvm.internal.impl.descriptors.d_2 classDescriptor);

    ArrayList loadFields(kotlin.reflect.jvm.internal.impl.load.java.lazy.c_2 context,
                         kotlin.reflect.jvm.internal.impl.load.java.descriptors.c_2 javaClassDescriptor);

    /**
     * Matches are appended to the caller's resultFunctions rather than returned, so the caller
     * owns and may pre-fill that list.
     */
    void addFunctionsByName(kotlin.reflect.jvm.internal.impl.load.java.lazy.c_2 context,
                            kotlin.reflect.jvm.internal.impl.descriptors.d_2 classDescriptor, f_2 name,
                                                   ArrayList resultFunctions);

    ArrayList loadConstructors(kotlin.reflect.jvm.internal.impl.load.java.lazy.c_2 context,
                               kotlin.reflect.jvm.internal.impl.descriptors.d_2 classDescriptor);

    void addConstructors(kotlin.reflect.jvm.internal.impl.load.java.lazy.c_2 context,
                         kotlin.reflect.jvm.internal.impl.descriptors.d_2 classDescriptor,
                                                ArrayList resultConstructors);

    /**
     * Unlike the other add methods, properties are appended to a ListBuilder, not an ArrayList.
     */
    void addPropertiesByName(kotlin.reflect.jvm.internal.impl.load.java.lazy.c_2 context,
                             kotlin.reflect.jvm.internal.impl.descriptors.d_2 classDescriptor, f_2 name,
                                                    ListBuilder resultProperties);

    /**
     * Field lookups take the Java class descriptor type, not the general class descriptor that the
     * function and constructor methods take.
     */
    void addFieldsByName(kotlin.reflect.jvm.internal.impl.load.java.lazy.c_2 context,
                         kotlin.reflect.jvm.internal.impl.load.java.descriptors.c_2 javaClassDescriptor, f_2 name,
                                                  ArrayList resultFields);

    /**
     * The given type is passed in and a G_2 is returned, so implementations may return the same
     * type unchanged.
     */
    G_2 resolveType(kotlin.reflect.jvm.internal.impl.load.java.lazy.c_2 context,
                    kotlin.reflect.jvm.internal.impl.descriptors.d_2 classDescriptor, G_2 type);

    public static final class DefaultsHolder
    {
        public static final lazy.loading.MemberLoader.DefaultsHolder instance = new DefaultsHolder();
        /**
         * Wraps Kotlin's EmptyList singleton, so every use shares one immutable empty list.
         */
        public static final lazy.loading.EmptyListHolder empty = new EmptyListHolder(EmptyList.INSTANCE);
    }
}
