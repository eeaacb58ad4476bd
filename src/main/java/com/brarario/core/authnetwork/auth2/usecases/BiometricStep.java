/*
 * Lists the stages a biometric prompt can report, each an empty subclass identified only by its
 * runtime class, since none holds fields or overrides equals.
 */
package com.brarario.core.authnetwork.auth2.usecases;

public abstract class BiometricStep {
    public static final class Init extends BiometricStep {}

    public static final class Failure extends BiometricStep {}

    public static final class Cancelled extends BiometricStep {}

    public static final class Capture extends BiometricStep {}

    public static final class Done extends BiometricStep {}

    public static final class Ask extends BiometricStep {}

    public static final class Timeout extends BiometricStep {}

    public static final class Confirm extends BiometricStep {}

    public static final class Unavailable extends BiometricStep {}
}
