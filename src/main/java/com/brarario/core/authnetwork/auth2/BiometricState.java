/*
 * Models biometric sign-in outcomes as a class tree: AuthFailure groups rejected attempts,
 * Unavailable groups reasons biometrics cannot be used, and three more cases stand alone. Most
 * cases hold no state and are reached through a shared INSTANCE. Their equals matches any instance
 * of the same class, and their hashCode returns a fixed constant, so comparison by value still
 * works for extra instances made with the default constructor. InvalidCredentials is the only case
 * in this file that carries data. Unavailable is also extended in other files by OtherUnavailable
 * and UserNotEligible.
 */
package com.brarario.core.authnetwork.auth2;

public abstract class BiometricState {

    /**
     * Parent of the failure cases below, so a single instanceof AuthFailure check covers all three
     * of them.
     */
    public abstract static class AuthFailure extends BiometricState {
        /**
         * Has no state and a shared INSTANCE, but its public default constructor still allows
         * other instances, which equals treats as the same value.
         */
        public final static class LoginDisabled extends AuthFailure {
            public static final LoginDisabled INSTANCE = new LoginDisabled();

            @Override
            public String toString() {
                return "LoginDisabled";
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof LoginDisabled)) return false;
                LoginDisabled that = (LoginDisabled) other;
                // The cast result is never read: any LoginDisabled equals any other, because the
                // class has no fields to compare.
                return true;
            }

            @Override
            public int hashCode() {
                // A fixed constant keeps hashCode consistent with equals, since every instance
                // that compares equal returns the same number.
                return 20569202;
            }
        }

        /**
         * The only failure that carries data; two instances are equal exactly when their flags
         * match, whatever their identity.
         */
        public final static class InvalidCredentials extends AuthFailure {
            /**
             * Set once by the constructor; it is the only value used by equals, hashCode and
             * toString.
             */
            public final boolean isReachingAttemptLimit;

            public InvalidCredentials(boolean isReachingAttemptLimit) {
                this.isReachingAttemptLimit = isReachingAttemptLimit;
            }

            @Override
            public String toString() {
                // Example: new InvalidCredentials(true) prints as
                // InvalidCredentials(isReachingAttemptLimit=true).
                return "InvalidCredentials(isReachingAttemptLimit=" + isReachingAttemptLimit + ")";
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof InvalidCredentials)) return false;
                InvalidCredentials that = (InvalidCredentials) other;
                return isReachingAttemptLimit == that.isReachingAttemptLimit;
            }

            @Override
            public int hashCode() {
                // Boolean.hashCode gives 1231 for true and 1237 for false, so equal flags always
                // hash alike.
                return Boolean.hashCode(isReachingAttemptLimit);
            }
        }

        /**
         * A failure with no more specific case. Its toString text "Other" is the same as
         * Unavailable.Other, so printed states cannot tell them apart, but equals can through its
         * instanceof check.
         */
        public final static class OtherFailure extends AuthFailure {
            public static final OtherFailure INSTANCE = new OtherFailure();

            @Override
            public String toString() {
                return "Other";
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof OtherFailure)) return false;
                OtherFailure that = (OtherFailure) other;
                return true;
            }

            @Override
            public int hashCode() {
                // This constant differs from every other hashCode constant in the file, so
                // different singleton cases stored in one hash set rarely collide.
                return 1431569277;
            }
        }

    }

    /**
     * Reasons biometrics cannot be offered. Each subclass here has no state, a shared INSTANCE,
     * and the same instanceof equals and constant hashCode as LoginDisabled.
     */
    public abstract static class Unavailable extends BiometricState {

        public final static class NeedsDeviceEnrollment extends Unavailable {
            public static final NeedsDeviceEnrollment INSTANCE = new NeedsDeviceEnrollment();

            @Override
            public String toString() {
                return "NeedsDeviceEnrollment";
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof NeedsDeviceEnrollment)) return false;
                NeedsDeviceEnrollment that = (NeedsDeviceEnrollment) other;
                return true;
            }

            @Override
            public int hashCode() {
                return 271879634;
            }
        }

        /**
         * This case, BlockedTemporarily and BlockedUntilLogin differ only by type and hold no
         * data, so callers choose between them by class alone.
         */
        public final static class BlockedUntilDeviceUnlock extends Unavailable {
            public static final BlockedUntilDeviceUnlock INSTANCE = new BlockedUntilDeviceUnlock();

            @Override
            public String toString() {
                return "BlockedUntilDeviceUnlock";
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof BlockedUntilDeviceUnlock)) return false;
                BlockedUntilDeviceUnlock that = (BlockedUntilDeviceUnlock) other;
                return true;
            }

            @Override
            public int hashCode() {
                return 1291596337;
            }
        }

        public final static class BlockedTemporarily extends Unavailable {
            public static final BlockedTemporarily INSTANCE = new BlockedTemporarily();

            @Override
            public String toString() {
                return "BlockedTemporarily";
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof BlockedTemporarily)) return false;
                BlockedTemporarily that = (BlockedTemporarily) other;
                return true;
            }

            @Override
            public int hashCode() {
                return -158680889;
            }
        }

        public final static class BlockedUntilLogin extends Unavailable {
            public static final BlockedUntilLogin INSTANCE = new BlockedUntilLogin();

            @Override
            public String toString() {
                return "BlockedUntilLogin";
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof BlockedUntilLogin)) return false;
                BlockedUntilLogin that = (BlockedUntilLogin) other;
                return true;
            }

            @Override
            public int hashCode() {
                return -1735121326;
            }
        }

        public final static class DeviceUnsupported extends Unavailable {
            public static final DeviceUnsupported INSTANCE = new DeviceUnsupported();

            @Override
            public String toString() {
                return "DeviceUnsupported";
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof DeviceUnsupported)) return false;
                DeviceUnsupported that = (DeviceUnsupported) other;
                return true;
            }

            @Override
            public int hashCode() {
                return 1158672026;
            }
        }

        /**
         * Prints as "Other", the same text as AuthFailure.OtherFailure and the separate
         * OtherUnavailable class. None of the three equals another, because each equals requires
         * an instance of its own class.
         */
        public final static class Other extends Unavailable {
            public static final Other INSTANCE = new Other();

            @Override
            public String toString() {
                return "Other";
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof Other)) return false;
                Other that = (Other) other;
                // Any instance of Other is equal here, whether it is INSTANCE or a new object.
                return true;
            }

            @Override
            public int hashCode() {
                return 1706869803;
            }
        }

        /**
         * Like its siblings, this case holds no fields, so all details of the outcome are carried
         * by its type.
         */
        public final static class UserFailedScan extends Unavailable {
            public static final UserFailedScan INSTANCE = new UserFailedScan();

            @Override
            public String toString() {
                return "UserFailedScan";
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof UserFailedScan)) return false;
                UserFailedScan that = (UserFailedScan) other;
                return true;
            }

            @Override
            public int hashCode() {
                return 901412810;
            }
        }

        public final static class NeedsUserEnrollment extends Unavailable {
            public static final NeedsUserEnrollment INSTANCE = new NeedsUserEnrollment();

            @Override
            public String toString() {
                return "NeedsUserEnrollment";
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof NeedsUserEnrollment)) return false;
                NeedsUserEnrollment that = (NeedsUserEnrollment) other;
                return true;
            }

            @Override
            public int hashCode() {
                return -298786041;
            }
        }

        /**
         * Last Unavailable case in this class; more Unavailable subclasses are declared in their
         * own files, so a match on these nested classes alone does not cover every Unavailable
         * value.
         */
        public final static class SecurityUpdateRequired extends Unavailable {
            public static final SecurityUpdateRequired INSTANCE = new SecurityUpdateRequired();

            @Override
            public String toString() {
                return "SecurityUpdateRequired";
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof SecurityUpdateRequired)) return false;
                SecurityUpdateRequired that = (SecurityUpdateRequired) other;
                return true;
            }

            @Override
            public int hashCode() {
                return 1446098733;
            }
        }

    }

    /**
     * Stands outside AuthFailure and Unavailable, so an instanceof check on either parent does not
     * match it; Logout and TokenRefresh are placed the same way.
     */
    public final static class BiometricUnenrollment extends BiometricState {
        public static final BiometricUnenrollment INSTANCE = new BiometricUnenrollment();

        @Override
        public String toString() {
            return "BiometricUnenrollment";
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof BiometricUnenrollment)) return false;
            BiometricUnenrollment that = (BiometricUnenrollment) other;
            return true;
        }

        @Override
        public int hashCode() {
            return -1045048546;
        }
    }

    /**
     * A stateless case with the usual instanceof equals, so every Logout compares equal to
     * INSTANCE.
     */
    public final static class Logout extends BiometricState {
        public static final Logout INSTANCE = new Logout();

        @Override
        public String toString() {
            return "Logout";
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Logout)) return false;
            Logout that = (Logout) other;
            return true;
        }

        @Override
        public int hashCode() {
            return -942153535;
        }
    }

    /**
     * Final standalone case; its toString, equals and hashCode follow the same pattern as Logout.
     */
    public final static class TokenRefresh extends BiometricState {
        public static final TokenRefresh INSTANCE = new TokenRefresh();

        @Override
        public String toString() {
            return "TokenRefresh";
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof TokenRefresh)) return false;
            TokenRefresh that = (TokenRefresh) other;
            return true;
        }

        @Override
        public int hashCode() {
            return -1200014183;
        }
    }
}
