// Stand-in for the passphrase meter library's PasswordStrength (the library is not served by any
// registry): how hard a password is to guess.
package com.wultra.android.passphrasemeter;

public enum PasswordStrength {
    VERY_WEAK,
    WEAK,
    MODERATE,
    GOOD,
    STRONG
}
