/*
 * Maps one value with one of two unrelated functions fixed by kind: an Account becomes an account
 * details state, or a String becomes title case.
 */
package com.brarario.feature.dashboard;

import kotlin.jvm.functions.Function1;

import com.brarario.core.contract.accounts.models.Account;
import com.brarario.feature.preconditionsui.utils.AddPhoneUtilsKt;

// Maps a value with the function selected by kind.
public final class DashboardAccountOrPhoneMapper implements Function1 {
    public final int kind;

    public DashboardAccountOrPhoneMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only kind 0 expects an Account; every other kind, negatives included, expects a String,
        // and a mismatched input throws on the cast.
        switch (this.kind) {
            case 0:
                return DashboardViewModel.toAccountDetailsState((Account) obj);
            default:
                return AddPhoneUtilsKt.titleCase((String) obj);
        }
    }
}
