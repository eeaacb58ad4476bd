/*
 * Lists kinds of dialog, and turns integer indexes or strings into a value, falling back to MAIN.
 */
package com.evdedex.api.response.types;

import android.text.TextUtils;

import com.evdedex.infra.errors.ErrorCode;

import logging.Logger;

public enum DialogType {
    MAIN,
    POST_SURVEY,
    AGENT,
    OTHER;
    
    private static final String TAG = "DialogType";

    /**
     * Maps by declaration order, so 1 gives POST_SURVEY, while 4 or higher gives MAIN.
     */
    public static DialogType parse(int i) {
        DialogType defaultType = MAIN;
        DialogType[] values = values();
        return i < values.length ? values[i] : defaultType;
    }

    /**
     * Tries an exact match first; a failed match is logged, then retried ignoring case, so "agent"
     * gives AGENT. Null, empty or unknown names give MAIN.
     */
    public static DialogType parse(String name) {
        DialogType defaultType = MAIN;
        if (TextUtils.isEmpty(name)) {
            return defaultType;
        }
        try {
            return valueOf(name);
        } catch (Exception e) {
            Logger.f(TAG, ErrorCode.ERR_00000060, "Failed to parse DialogType from string: " + name, e);
            for (DialogType candidate : values()) {
                if (candidate.name().equalsIgnoreCase(name)) {
                    return candidate;
                }
            }
            return defaultType;
        }
    }
}
