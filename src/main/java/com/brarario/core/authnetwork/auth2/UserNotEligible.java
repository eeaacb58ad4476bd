/*
 * An Unavailable case with a shared INSTANCE and no state. Any UserNotEligible instance is equal
 * to any other, and each one returns the same fixed hashCode.
 */
package com.brarario.core.authnetwork.auth2;

public final class UserNotEligible
        extends BiometricState.Unavailable {
    public static final UserNotEligible INSTANCE = new UserNotEligible();

    public String toString() {
        return "UserNotEligible";
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        return object instanceof UserNotEligible;
    }

    public int hashCode() {
        return 759913718;
    }
}
