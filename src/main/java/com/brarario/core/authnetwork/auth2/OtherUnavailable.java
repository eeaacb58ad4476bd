/*
 * An Unavailable case with a shared INSTANCE that prints as "Other" but equals only
 * OtherUnavailable instances, never Unavailable.Other or AuthFailure.OtherFailure.
 */
package com.brarario.core.authnetwork.auth2;

public final class OtherUnavailable
        extends BiometricState.Unavailable {
    public static final OtherUnavailable INSTANCE = new OtherUnavailable();

    public String toString() {
        return "Other";
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        return object instanceof OtherUnavailable;
    }

    public int hashCode() {
        return -674541625;
    }
}
