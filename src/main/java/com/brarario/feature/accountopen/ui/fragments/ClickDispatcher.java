/*
 * Lets one View.OnClickListener class serve click handlers across several features. The selector
 * chooses the static handler, and the two stored objects plus the clicked view become its
 * arguments. The roles of first and second change per selector, for instance a bottom sheet and a
 * fragment, or an adapter and an account. The handlers return nothing, so onClick returns right
 * after the chosen call.
 */
package com.brarario.feature.accountopen.ui.fragments;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.brarario.core.contract.accounts.models.Account;
import com.brarario.core.contract.movemoney.models.TransferAccount;
import com.brarario.feature.accountopen.models.account.AccountType;
import com.brarario.feature.dashboard.ui.dashboard.DashboardRecyclerViewAdapter;
import com.brarario.feature.dashboard.util.models.TrustAndWillInfo;
import com.brarario.feature.movemoney.adapters.TransactionActivityBindingHelpersKt;
import com.brarario.feature.movemoney.fragments.transfer.AccountsRecyclerViewAdapter;
import com.brarario.feature.movemoney.fragments.transfer.review.TransactionReviewBaseFragment;
import com.brarario.feature.movemoney.model.TransactionActivity;
import com.brarario.feature.preconditionsui.fragment.BaseFragment;
import com.brarario.feature.widget.ui.configuration.BalanceWidgetConfigurationActivity;

import sheet.FTDSBottomSheetDialogFragment;

public final class ClickDispatcher
implements View.OnClickListener {
    public final int selector;
    /**
     * Cast differently in each branch; for selector 0 it must be an AccountType, for 2 a
     * Function1.
     */
    public final Object first;
    /**
     * Cast differently in each branch; for selector 0 it must be a ProductDetailsFragment, for 6
     * an Account.
     */
    public final Object second;

    public ClickDispatcher(int selector, Object first, Object second) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        int selector = this.selector;
        Object second = this.second;
        Object first = this.first;
        // Selectors 1 to 6 have their own cases, 0 falls out of the switch, and every other value
        // uses default.
        switch (selector) {
            default: {
                // The zelle BaseFragment is written out in full because the imported BaseFragment,
                // used in case 5, is the preconditionsui one.
                com.brarario.feature.zelle.fragments.BaseFragment.navigateToNoPermissionRecipients((FTDSBottomSheetDialogFragment)first, (com.brarario.feature.zelle.fragments.BaseFragment)second, view);
                return;
            }
            case 6: {
                BalanceWidgetConfigurationActivity.ConfigAccountListAdapter.ConfigAccountListViewHolder.handleItemClick((BalanceWidgetConfigurationActivity.ConfigAccountListAdapter.ConfigAccountListViewHolder)first, (Account)second, view);
                return;
            }
            case 5: {
                BaseFragment.onNavigationIconClicked((BaseFragment)first, (Function0)second, view);
                return;
            }
            case 4: {
                TransactionReviewBaseFragment.onBottomSheetContentLoaded((FTDSBottomSheetDialogFragment)first, (TransactionReviewBaseFragment)second, view);
                return;
            }
            case 3: {
                AccountsRecyclerViewAdapter.dispatchExternalCardClick((AccountsRecyclerViewAdapter)first, (TransferAccount)second, view);
                return;
            }
            case 2: {
                TransactionActivityBindingHelpersKt.invokeClickListener((Function1)first, (TransactionActivity)second, view);
                return;
            }
            case 1: {
                DashboardRecyclerViewAdapter.onTrustAndWillClick((TrustAndWillInfo)first, (DashboardRecyclerViewAdapter)second, view);
                return;
            }
            // Leaving the switch here runs the ProductDetailsFragment handler below, with first as
            // the account type and second as the fragment.
            case 0: 
        }
        ProductDetailsFragment.onSecondaryButtonClick((AccountType)first, (ProductDetailsFragment)second, view);
    }
}
