/*
 * Biometric signing contract: createSignature produces the Signature type that signChallenge
 * takes, and getKeyName may throw KeyException.
 */
package com.brarario.core.authnetwork.biometric;

import java.security.KeyException;
import java.security.Signature;

import com.brarario.core.network.logging.NetworkLogger;

public interface BiometricSigner {
    String getKeyName() throws KeyException;

    String signChallenge(Signature signature, String challenge, NetworkLogger networkLogger);

    Signature createSignature();
}
