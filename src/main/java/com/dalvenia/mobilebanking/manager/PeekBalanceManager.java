/*
 * Decides whether peek balance is on from two stored facts: the enrollment flag kept here in the
 * package-named private preferences, which defaults to false, and LoginManager's check for a
 * stored client guid. isEnabled returns true only when both hold.
 */
package com.dalvenia.mobilebanking.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvenia.mobilebanking.DalveNiaApplication;

public class PeekBalanceManager {

    public static boolean isEnabled() {
        return isEnrolled() && LoginManager.isUserNameSaved();
    }

    public static boolean isEnrolled() {
        SharedPreferences preferences = DalveNiaApplication.getContext().getSharedPreferences(DalveNiaApplication.getContext().getPackageName(), Context.MODE_PRIVATE);
        boolean isEnrolled = preferences.getBoolean("PEEK_BALANCE_IS_ENROLLED", false);

        return isEnrolled;
    }

    public static void setIsEnrolled(boolean isEnrolled) {
        SharedPreferences preferences = DalveNiaApplication.getContext().getSharedPreferences(DalveNiaApplication.getContext().getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("PEEK_BALANCE_IS_ENROLLED", isEnrolled);
        editor.commit();
    }
}
