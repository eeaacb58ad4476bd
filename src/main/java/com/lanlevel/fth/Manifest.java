/*
 * Holds the package-scoped permission name string C2D_MESSAGE as a constant.
 */
package com.lanlevel.fth;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.lanlevel.fth.permission.C2D_MESSAGE";
    }
}
