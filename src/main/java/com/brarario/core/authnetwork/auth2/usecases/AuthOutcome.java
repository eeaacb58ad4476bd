/*
 * Defines authentication outcomes as field-less nested subclasses of an abstract base, so callers
 * tell outcomes apart by runtime class with instanceof rather than by value. None overrides
 * equals, so two separately created instances of the same outcome are not equal.
 */
package com.brarario.core.authnetwork.auth2.usecases;

public abstract class AuthOutcome {
    public static final class Authenticated extends AuthOutcome {}

    public static final class Unsupported extends AuthOutcome {}

    public static final class Rejected extends AuthOutcome {}

    public static final class Offline extends AuthOutcome {}

    public static final class Expired extends AuthOutcome {}

    public static final class Retry extends AuthOutcome {}

    public static final class Locked extends AuthOutcome {}

    public static final class Failed extends AuthOutcome {}

    public static final class Pending extends AuthOutcome {}

    public static final class Cancelled extends AuthOutcome {}

    public static final class Timeout extends AuthOutcome {}

    public static final class Revoked extends AuthOutcome {}

    public static final class NoneEnrolled extends AuthOutcome {}

    public static final class SecurityUpdateRequired extends AuthOutcome {}

    /**
     * A separate type from Locked, so a check for Locked does not match it.
     */
    public static final class TemporarilyLocked extends AuthOutcome {}
}
