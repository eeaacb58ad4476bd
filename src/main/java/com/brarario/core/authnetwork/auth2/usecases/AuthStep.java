/*
 * Names the steps of an authentication flow as empty nested subclasses of an abstract base; a step
 * carries no data, so code branches on its class, and two instances are equal only if they are the
 * same object.
 */
package com.brarario.core.authnetwork.auth2.usecases;

public abstract class AuthStep {
    public static final class Abort extends AuthStep {}

    public static final class Unlock extends AuthStep {}

    public static final class Submit extends AuthStep {}

    public static final class Skip extends AuthStep {}

    public static final class Resume extends AuthStep {}

    public static final class Fallback extends AuthStep {}

    public static final class Lock extends AuthStep {}

    public static final class SigningFailed extends AuthStep {}

    public static final class Wait extends AuthStep {}

    public static final class Verify extends AuthStep {}

    public static final class Pause extends AuthStep {}

    /**
     * Finish and Complete are unrelated sibling types; matching one never matches the other.
     */
    public static final class Finish extends AuthStep {}

    public static final class Complete extends AuthStep {}

    public static final class Prompt extends AuthStep {}

    public static final class Start extends AuthStep {}

    public static final class Reset extends AuthStep {}
}
