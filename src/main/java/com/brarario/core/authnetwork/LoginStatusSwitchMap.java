/*
 * Builds a static table that turns each Authentication.LoginStatus ordinal into a case number from
 * 1 to 4 for branching on login status; constants not listed keep 0.
 */
package com.brarario.core.authnetwork;

import com.brarario.core.contract.auth.Authentication;

// Ordinal lookup table for when-expressions over LoginStatus.
public final class LoginStatusSwitchMap {
    public static final int[] $SwitchMap$com$fitb$core$contract$auth$Authentication$LoginStatus;

    static {
        int[] map = new int[Authentication.LoginStatus.values().length];
        // Each store sits in its own try, so a constant absent from the enum at run time is
        // skipped and keeps slot 0 instead of failing class setup.
        try {
            map[Authentication.LoginStatus.DIRECT_LOGOUT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Authentication.LoginStatus.TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[Authentication.LoginStatus.UNAUTHORIZED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[Authentication.LoginStatus.INVALID_AUTH_STATE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fitb$core$contract$auth$Authentication$LoginStatus = map;
    }
}
