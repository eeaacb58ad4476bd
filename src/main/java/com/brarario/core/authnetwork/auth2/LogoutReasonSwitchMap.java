/*
 * Builds a static table that maps each LogoutReason ordinal to a case number from 1 to 4 for
 * branching on logout reason, leaving 0 for any constant not listed.
 */
package com.brarario.core.authnetwork.auth2;

import com.brarario.core.authnetwork.auth2.model.LogoutReason;

// Ordinal lookup table for when-expressions over LogoutReason.
public final class LogoutReasonSwitchMap {
    public static final int[] $SwitchMap$com$fitb$core$authnetwork$auth2$model$LogoutReason;

    static {
        // Sized by values().length, so every ordinal is a valid index; for example, if TIMEOUT has
        // ordinal 0, map[0] becomes 2.
        int[] map = new int[LogoutReason.values().length];
        try {
            map[LogoutReason.DIRECT_LOGOUT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[LogoutReason.TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[LogoutReason.UNAUTHORIZED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[LogoutReason.INVALID_AUTH_STATE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fitb$core$authnetwork$auth2$model$LogoutReason = map;
    }
}
