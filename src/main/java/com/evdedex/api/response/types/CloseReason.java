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
     * Maps by ordinal, so reordering constants changes results. Example: 1 gives AGENT, 7 gives
     * SYSTEM.
     */
    public static CloseReason parse(int i) {
        CloseReason closeReason = SYSTEM;
        CloseReason[] values = values();
        return i < values.length ? values[i] : closeReason;
    }

    /**
     * Null or empty input gives SYSTEM with no log. An exact name is tried first; otherwise it
     * logs, then matches ignoring case, e.g. "agent" gives AGENT.
     */
    public static CloseReason parse(String str) {
        CloseReason closeReason = SYSTEM;
        if (TextUtils.isEmpty(str)) {
            return closeReason;
        }
        try {
            return valueOf(str);
        } catch (Exception e9) {
            Logger.f(TAG, ErrorCode.ERR_00000057, "Failed to parse CloseReason from string: " + str, e9);
            for (CloseReason closeReason2 : values()) {
                if (closeReason2.name().equalsIgnoreCase(str)) {
                    return closeReason2;
                }
            }
            return closeReason;
        }
    }
}
