// Stand-in for the Qualtrics survey SDK, which no registry serves: an intercept passes targeting once the
// project is initialized and the customer's directory id is set, and is shown once.
package com.qualtrics.digital;

import java.util.HashMap;
import java.util.Map;

/** The properties that targeting would read; kept in memory. */
public final class Properties {
    private final Map<String, Object> values = new HashMap<>();

    public synchronized void setString(String key, String value) {
        values.put(key, value);
    }

    public synchronized void setNumber(String key, double value) {
        values.put(key, value);
    }

    public synchronized Object get(String key) {
        return values.get(key);
    }
}
