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
     * Maps by ordinal, so reordering constants changes results. Example: 3 gives OTHER, 4 gives
     * MAIN.
     */
    public static DialogType parse(int i) {
        DialogType dialogType = MAIN;
        DialogType[] values = values();
        return i < values.length ? values[i] : dialogType;
    }

    /**
     * Null or empty input gives MAIN with no log. An exact name is tried first; otherwise it logs,
     * then matches ignoring case, e.g. "post_survey" gives POST_SURVEY.
     */
    public static DialogType parse(String str) {
        DialogType dialogType = MAIN;
        if (TextUtils.isEmpty(str)) {
            return dialogType;
        }
        try {
            return valueOf(str);
        } catch (Exception e9) {
            Logger.f(TAG, ErrorCode.ERR_00000060, "Failed to parse DialogType from string: " + str, e9);
            for (DialogType dialogType2 : values()) {
                if (dialogType2.name().equalsIgnoreCase(str)) {
                    return dialogType2;
                }
            }
            return dialogType;
        }
    }
}
