/*
 * Adapts a one-argument callback to one of two unrelated handlers: an email-update view state
 * delivered to its fragment, or an account selection delivered to a widget configuration list
 * adapter.
 */
package com.brarario.feature.preconditionsui.fragment;

import kotlin.jvm.functions.Function1;

import com.brarario.core.contract.accounts.models.Account;
import com.brarario.feature.preconditionsui.viewmodel.EmailUpdateViewModel;
import com.brarario.feature.widget.ui.configuration.BalanceWidgetConfigurationActivity;

public final class ViewStateOrAccountFunction implements Function1 {
    // Selects which handler the argument is forwarded to.
    public final int kind;
    public final Object target;

    public ViewStateOrAccountFunction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        // Kind 0 needs target to be an EmailUpdateFragment and the argument a view state. Every
        // other kind needs the adapter and an Account, or a cast throws.
        switch (i) {
            case 0:
                return EmailUpdateFragment.observeViewState((EmailUpdateFragment) obj2, (EmailUpdateViewModel.EmailUpdateViewState) obj);
            default:
                return BalanceWidgetConfigurationActivity.ConfigAccountListAdapter.selectAccount((BalanceWidgetConfigurationActivity.ConfigAccountListAdapter) obj2, (Account) obj);
        }
    }
}
