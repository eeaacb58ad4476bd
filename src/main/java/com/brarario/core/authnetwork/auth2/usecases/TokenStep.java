/*
 * Two field-less markers for a token being requested and then granted.
 */
package com.brarario.core.authnetwork.auth2.usecases;

public abstract class TokenStep {
    public static final class Requested extends TokenStep {}

    public static final class Granted extends TokenStep {}
}
