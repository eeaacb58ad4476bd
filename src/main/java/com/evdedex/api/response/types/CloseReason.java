/*
 * Lists who or what closed a dialog, and turns integer indexes or strings into a value, falling
 * back to SYSTEM.
 */
package com.evdedex.api.response.types;

import android.text.TextUtils;

import com.evdedex.infra.errors.ErrorCode;

import logging.Logger;

public enum CloseReason {
    CONSUMER,
    AGENT,
    SYSTEM,
    TIMEOUT;
    
    private static final String TAG = "CloseReason";

    /**
     * Maps by declaration order, so 1 gives AGENT, while 4 or higher gives SYSTEM.
     */
    public static CloseReason parse(int i) {
        CloseReason defaultReason = SYSTEM;
        CloseReason[] values = values();
        return i < values.length ? values[i] : defaultReason;
    }

    /**
     * Tries an exact name first; on failure it logs, then retries ignoring case, so "agent" gives
     * AGENT. A null or empty name gives SYSTEM without logging.
     */
    public static CloseReason parse(String name) {
        CloseReason defaultReason = SYSTEM;
        if (TextUtils.isEmpty(name)) {
            return defaultReason;
        }
        try {
            return valueOf(name);
        } catch (Exception e) {
            Logger.f(TAG, ErrorCode.ERR_00000057, "Failed to parse CloseReason from string: " + name, e);
            for (CloseReason candidate : values()) {
                if (candidate.name().equalsIgnoreCase(name)) {
                    return candidate;
                }
            }
            return defaultReason;
        }
    }
}
