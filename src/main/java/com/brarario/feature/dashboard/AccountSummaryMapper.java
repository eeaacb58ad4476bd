/*
 * Maps an Account to a summary item through the dashboard view model; a non-Account argument
 * throws on the cast.
 */
package com.brarario.feature.dashboard;

import kotlin.jvm.functions.Function1;

import com.brarario.core.contract.accounts.models.Account;

public final class AccountSummaryMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return DashboardViewModel.toAccountSummaryItem((Account) obj);
    }
}
