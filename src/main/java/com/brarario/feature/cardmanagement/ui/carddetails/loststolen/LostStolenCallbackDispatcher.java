/*
 * Routes a single callback argument to one of 26 static handlers in card, deposit, dashboard,
 * goals, ID-proof, money-movement, first-login, support and preconditions classes. Each instance
 * fixes a kind and an owner when it is built; invoke casts the owner and the argument to the
 * chosen handler's types and hands back its result. It has the same shape as CallbackDispatcher1,
 * but its kind numbers map to a different set of handlers, so the same number means different
 * things in the two classes.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.loststolen;

import J8.l_2;

import event.Event2;

import alert.FTDSAlertView;

import android.view.View;

import androidx.lifecycle.D_2;
import androidx.lifecycle.N_2;

import com.brarario.feature.checkdeposit.presentation.deposit.view.RCDDepositFragment;
import com.brarario.feature.dashboard.ui.accountsummary.AccountSummaryFragment;
import com.brarario.feature.dashboard.ui.dashboard.DashboardFragment;
import com.brarario.feature.dashboard.ui.transactions.AllTransactionsFragment;
import com.brarario.feature.dashboard.ui.transactions.TransactionDetailFragment;
import com.brarario.feature.gbs.model.GoalCategory;
import com.brarario.feature.gbs.model.LoadingState;
import com.brarario.feature.gbs.ui.fragments.creategoal.GoalCategoryListFragment;
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsEntryFragment;
import com.brarario.feature.idproof.ui.accountWithDocuments.AccountsWithDocumentsFragment;
import com.brarario.feature.movemoney.fragments.MMAppBarInfo;
import com.brarario.feature.movemoney.fragments.NavigationDestination;
import com.brarario.feature.movemoney.fragments.activity.TransactionDetailsFragment;
import com.brarario.feature.movemoney.fragments.manage.ManageSelectItemFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountAddFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountBrokerageTypeFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountReviewFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountTypeFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ManageExternalAccountsFragment;
import com.brarario.feature.movemoney.fragments.transfer.SourceAccountSelectFragment;
import com.brarario.feature.movemoney.fragments.transfer.amount.AmountDetailsFragment;
import com.brarario.feature.movemoney.fragments.transfer.review.TransactionReviewBaseFragment;
import com.brarario.feature.movemoney.viewmodel.activity.viewdata.TransactionDetailsViewData;
import com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.ExternalAccountTypeViewModel;
import com.brarario.feature.movemoney.viewmodel.manage.payees.PayeesViewModel;
import com.brarario.feature.movemoney.viewmodel.transfer.DialogViewData;
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.ReviewAmountViewData;
import com.brarario.feature.pointofentry.firsttimelogin.fragment.FirstTimeLoginFragment;
import com.brarario.feature.pointofentry.support.fragment.BaseSupportFragment;
import com.brarario.feature.preconditionsui.adapters.ListItemRecyclerViewAdapter;
import com.brarario.feature.preconditionsui.fragment.EmailUpdateFragment;
import com.brarario.feature.preconditionsui.fragment.EnterOTPFragment;

import kotlin.Result;

// One-argument callback that forwards to the handler selected by kind.
public final class LostStolenCallbackDispatcher implements l_2 {
    /**
     * Selects the handler: 0 to 24 each match one case, and every other value goes to the default
     * branch.
     */
    public final int kind;
    /**
     * Given to the handler as its first argument; its type must match the cast in the chosen case.
     */
    public final Object target;

    /**
     * Checks nothing; a target of the wrong type shows up only when invoke casts it, as a
     * ClassCastException.
     */
    public LostStolenCallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Both casts happen before the handler runs, so a non-null argument of another type throws
     * ClassCastException first. A null argument passes the cast and reaches the handler as it is.
     */
    @Override
    public final Object invoke(Object arg0) {
        switch (this.kind) {
            case 0: return CardLostStolenDeliveryMethodFragment.handleAddressUpdated((CardLostStolenDeliveryMethodFragment) this.target, (Event2) arg0);
            case 1: return CardLostStolenReviewSubmitFragment.onSubmitResult((CardLostStolenReviewSubmitFragment) this.target, (Event2) arg0);
            case 2: return RCDDepositFragment.onAlertDismissed((RCDDepositFragment) this.target, (FTDSAlertView) arg0);
            case 3: return AccountSummaryFragment.onSummaryError((AccountSummaryFragment) this.target, (Event2) arg0);
            case 4: return DashboardFragment.onPreferredNameChanged((DashboardFragment) this.target, (String) arg0);
            // The handler receives an N_2, and its return value becomes invoke's result, as with
            // kind 10 in CallbackDispatcher1.
            case 5: return AllTransactionsFragment.createDashboardViewModel((AllTransactionsFragment) this.target, (N_2) arg0);
            case 6: return TransactionDetailFragment.onImageDownloadResult((TransactionDetailFragment) this.target, (Event2) arg0);
            case 7: return GoalCategoryListFragment.onCategorySelected((GoalCategoryListFragment) this.target, (GoalCategory) arg0);
            case 8: return SmartSavingsEntryFragment.onLoadStateChanged((SmartSavingsEntryFragment) this.target, (LoadingState) arg0);
            case 9: return AccountsWithDocumentsFragment.applyProgressSpinnerVisibility((AccountsWithDocumentsFragment) this.target, (Boolean) arg0);
            case 10: return TransactionDetailsFragment.bindTransactionDetails((TransactionDetailsFragment) this.target, (TransactionDetailsViewData) arg0);
            case 11: return ManageSelectItemFragment.onAppBarInfoChanged((ManageSelectItemFragment) this.target, (MMAppBarInfo) arg0);
            case 12: return ExternalAccountAddFragment.applyAccountTypeTitle((ExternalAccountAddFragment) this.target, (Integer) arg0);
            case 13: return ExternalAccountBrokerageTypeFragment.onAppBarInfoChanged((ExternalAccountBrokerageTypeFragment) this.target, (MMAppBarInfo) arg0);
            case 14: return ExternalAccountReviewFragment.onExitViewData((ExternalAccountReviewFragment) this.target, (DialogViewData) arg0);
            case 15: return ExternalAccountTypeFragment.onListItemsChanged((ExternalAccountTypeFragment) this.target, (ExternalAccountTypeViewModel.ExternalAccountTypeViewData) arg0);
            case 16: return ManageExternalAccountsFragment.onAddAccountClicked((ManageExternalAccountsFragment) this.target, (View) arg0);
            case 17: return SourceAccountSelectFragment.navigateTo((SourceAccountSelectFragment) this.target, (NavigationDestination) arg0);
            case 18: return AmountDetailsFragment.onDisclaimerVisibilityChanged((AmountDetailsFragment) this.target, (Boolean) arg0);
            case 19: return TransactionReviewBaseFragment.updateAmountView((TransactionReviewBaseFragment) this.target, (ReviewAmountViewData) arg0);
            // The target is a D_2, not a PayeesViewModel, so instances with kind 20 must be built
            // with a D_2.
            case 20: return PayeesViewModel.onLoadingChanged((D_2) this.target, (Boolean) arg0);
            case 21: return FirstTimeLoginFragment.finishOnAuthResult((FirstTimeLoginFragment) this.target, (Event2) arg0);
            case 22: return BaseSupportFragment.onNavigationStateChanged((BaseSupportFragment) this.target, (Event2) arg0);
            case 23: return ListItemRecyclerViewAdapter.handleItemClick((ListItemRecyclerViewAdapter) this.target, (Integer) arg0);
            // The cast to kotlin.Result does not look inside the object, so the handler gets it as
            // passed, whether it holds a value or a failure.
            case 24: return EmailUpdateFragment.onSubmitResult((EmailUpdateFragment) this.target, (Result) arg0);
            // Reached for kind 25 and for any value outside 0 to 24, such as -1; the target must
            // then be an EnterOTPFragment.
            default: return EnterOTPFragment.onEnterCodeErrorState((EnterOTPFragment) this.target, (Event2) arg0);
        }
    }
}
