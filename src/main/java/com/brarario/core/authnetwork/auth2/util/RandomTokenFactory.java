/*
 * Contract for building and encoding random tokens, with a static helper that supplies default
 * arguments.
 */
package com.brarario.core.authnetwork.auth2.util;

import java.security.SecureRandom;

public interface RandomTokenFactory {

    final class Helpers {
        public static String generateDefaultToken(RandomTokenFactory $this) {
            // Creates a new SecureRandom on every call and asks for length 64.
            return $this.generateToken(new SecureRandom(), 64);
        }
    }

    String encode(String str);

    String generateToken(SecureRandom secureRandom, int length);
}
