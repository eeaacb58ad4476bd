package com.evdedex.infra.auth;

/** How the consumer signs in to the messaging service: a code from the host app's identity provider, an implicit JWT, or not at all. */
public enum LPAuthenticationType {
    SIGN_UP, UN_AUTH, AUTH
}
