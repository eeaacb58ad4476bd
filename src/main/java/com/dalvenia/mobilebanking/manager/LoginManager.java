/*
 * Stores and reads two strings, a masked username and a client guid, in the app's private shared
 * preferences named after the package, using the application Context so callers need none. A
 * missing key reads as an empty string. isUserNameSaved decides from the stored client guid alone
 * and returns true only when it is non-empty; the masked username is not consulted.
 */
package com.dalvenia.mobilebanking.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvenia.mobilebanking.DalveNiaApplication;

public class LoginManager {
    public static void saveUsername(String maskedUsername) {
        SharedPreferences preferences = DalveNiaApplication.getContext().getSharedPreferences(DalveNiaApplication.getContext().getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("SAVED_USER_MASKED", maskedUsername);
        // commit writes synchronously, so the value is on disk before this method returns.
        editor.commit();
    }

    public static String getUsername() {
        SharedPreferences preferences = DalveNiaApplication.getContext().getSharedPreferences(DalveNiaApplication.getContext().getPackageName(), Context.MODE_PRIVATE);
        return preferences.getString("SAVED_USER_MASKED", "");
    }

    public static void saveClientGuid(String clientGuid) {
        SharedPreferences preferences = DalveNiaApplication.getContext().getSharedPreferences(DalveNiaApplication.getContext().getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("USER_TOKEN_USER_DEFAULTS_KEY", clientGuid);
        editor.commit();
    }

    public static String getClientGuid() {
        SharedPreferences preferences = DalveNiaApplication.getContext().getSharedPreferences(DalveNiaApplication.getContext().getPackageName(), Context.MODE_PRIVATE);
        return preferences.getString("USER_TOKEN_USER_DEFAULTS_KEY", "");
    }

    public static boolean isUserNameSaved() {
        String result = getClientGuid();

        if (result != null && !result.equals("")) {
            return true;
        } else {
            return false;
        }
    }

}
