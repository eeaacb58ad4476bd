/*
 * Holds one c_2 constant, built once in the static initializer from the text
 * "kotlin.internal.PlatformDependent".
 */
package app.reflect.names;

public final class PlatformDependentNames

{

      public static final kotlin.reflect.jvm.internal.impl.name.c_2 platformDependentFqName;

      static
         { platformDependentFqName = new kotlin.reflect.jvm.internal.impl.name.c_2("kotlin.internal.PlatformDependent");
         }
      
}
