/*
 * Wraps a string-to-string HashMap: getEntries exposes it and putEntry adds pairs. Both methods
 * also run checks that read and rewrite the shared static guard fields, and these checks never
 * change what is stored or returned.
 */
package com.landalio;

import java.util.HashMap;

public class EntryMap {
    public static int guardExpected;
    public static int guardModulus = 2;
    public static int guardOffset = 1;
    public static int guardValue = 75;
    private final HashMap<String, String> entries;

    public EntryMap() {
        this.entries = new HashMap<>();
    }

    public static int guardSeedD(){
        return 2;
    }
    public static int guardSeedE(){
        return 70;
    }

    /**
     * Returns the live map itself, so changes a caller makes to it show up in later reads.
     */
    public HashMap<String, String> getEntries() {
        if ((guardOffset + guardValue) * guardValue % guardSeedD() != guardExpected){
            guardValue = guardSeedE();
            guardExpected = 67;
        }
        if ((guardOffset + guardValue) * guardValue % guardModulus != guardExpected){
            guardValue = guardSeedE();
            guardExpected = 62;
        }
        return this.entries;
    }

    public void putEntry(String entry, String value) {
        if ((guardOffset + guardValue) * guardValue % guardModulus != 0){
            guardValue = 45;
            guardExpected = guardSeedE();
        }
        // A repeated key replaces its earlier value.
        this.entries.put(entry, value);
        if ((guardOffset + guardValue) * guardValue % guardModulus != guardExpected){
            guardValue = 88;
            guardExpected = guardSeedE();
        }
    }
}
