// Stand-in for the passphrase meter library's PasswordTester (the library is not served by any
// registry). Instead of the library's dictionary-based estimate it scores a password by its length
// and the kinds of characters it mixes; loading a dictionary only marks one as loaded.
package com.wultra.android.passphrasemeter;

import android.content.res.AssetManager;

public final class PasswordTester {
    private static final PasswordTester INSTANCE = new PasswordTester();
    private boolean dictionaryLoaded;

    private PasswordTester() {
    }

    public static PasswordTester getInstance() {
        return INSTANCE;
    }

    public void loadDictionary(AssetManager manager, String assetName) {
        dictionaryLoaded = true;
    }

    public void freeLoadedDictionary() {
        dictionaryLoaded = false;
    }

    public boolean hasLoadedDictionary() {
        return dictionaryLoaded;
    }

    public PasswordStrength testPassword(String password) {
        if (password == null || password.length() < 6) {
            return PasswordStrength.VERY_WEAK;
        }
        int kinds = 0;
        if (password.matches(".*[a-z].*")) kinds++;
        if (password.matches(".*[A-Z].*")) kinds++;
        if (password.matches(".*[0-9].*")) kinds++;
        if (password.matches(".*[^A-Za-z0-9].*")) kinds++;
        int score = kinds + (password.length() >= 12 ? 2 : password.length() >= 8 ? 1 : 0);
        if (score <= 2) return PasswordStrength.WEAK;
        if (score == 3) return PasswordStrength.MODERATE;
        if (score == 4) return PasswordStrength.GOOD;
        return PasswordStrength.STRONG;
    }
}
