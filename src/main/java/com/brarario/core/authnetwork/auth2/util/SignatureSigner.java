/*
 * Contract for signing a challenge with a caller-supplied Signature; fetching the key id may throw
 * KeyException.
 */
package com.brarario.core.authnetwork.auth2.util;

import java.security.KeyException;
import java.security.Signature;

public interface SignatureSigner {
    String getKeyId() throws KeyException;

    String signChallenge(Signature signature, String challenge);
}
