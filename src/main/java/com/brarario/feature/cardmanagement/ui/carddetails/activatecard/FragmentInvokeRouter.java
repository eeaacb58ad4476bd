/*
 * Adapts one single-argument callback interface to 28 static handlers held by many screen and
 * adapter classes. Each instance is bound at construction to a selector and a target object.
 * invoke switches on the selector, casts both the target and the incoming value to the types that
 * branch expects, and returns the handler's result unchanged. The two final fields are the only
 * state, so a given instance dispatches to the same handler every time it is invoked.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.activatecard;

import J8.l_2;

import alert.FTDSAlertView;

import android.widget.TextView;

import androidx.lifecycle.N_2;

import com.brarario.feature.cardmanagement.ui.carddetails.changepin.ChangePinFragment;
import com.brarario.feature.cardmanagement.ui.cardlessAtm.QRScannerFragment;
import com.brarario.feature.checkdeposit.presentation.deposit.view.RCDDepositFragment;
import com.brarario.feature.dashboard.ui.accountdetail.AccountDetailFragment;
import com.brarario.feature.dashboard.ui.accountsummary.AccountSummaryFragment;
import com.brarario.feature.dashboard.ui.dashboard.DashboardFragment;
import com.brarario.feature.gbs.model.Goal;
import com.brarario.feature.gbs.model.LoadingState;
import com.brarario.feature.gbs.ui.fragments.goaldetails.GoalEditFragment;
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsLimitFragment;
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsThresholdFragment;
import com.brarario.feature.locationservices.EntityFragment;
import com.brarario.feature.locationservices.LocationServicesFragment;
import com.brarario.feature.movemoney.fragments.activity.TransactionDetailsFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountAddFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountBrokerageTypeFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountDetailsFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountReviewFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountTypeFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountsRecyclerViewAdapter;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ManageExternalAccountsFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.VerifyTrialDepositFragment;
import com.brarario.feature.movemoney.fragments.manage.payees.PayeeSearchFragment;
import com.brarario.feature.movemoney.fragments.transfer.AccountsRecyclerViewAdapter;
import com.brarario.feature.movemoney.fragments.transfer.SourceAccountSelectFragment;
import com.brarario.feature.movemoney.fragments.transfer.amount.InternalTransferCutoffDisclaimerFragment;
import com.brarario.feature.movemoney.fragments.transfer.amount.TransactionSettingsBaseFragment;
import com.brarario.feature.movemoney.fragments.transfer.review.TransactionReviewBaseFragment;
import com.brarario.feature.movemoney.helpers.StringResource;
import com.brarario.feature.movemoney.model.payee.Payee;
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData;
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.ReviewTransactionState;
import com.brarario.feature.pointofentry.firsttimelogin.fragment.FirstTimeLoginFragment;
import com.brarario.feature.pointofentry.support.fragment.BaseSupportFragment;
import com.brarario.feature.preconditionsui.fragment.ReceiveCodeOOBFragment;

import event.Event;

import java.util.List;

/** Shared one-argument callback; {@code selector} picks the handler that receives {@code target}. */
public final class FragmentInvokeRouter implements l_2 {
    /**
     * Chooses the branch in invoke and is fixed at construction: 0 through 26 each have an
     * explicit case, and any other value (27, 100 or -1, for example) reaches the default branch.
     */
    public final int selector;
    /**
     * Passed as the first argument to the chosen handler, so it must be an instance of the type
     * that branch casts to, otherwise invoke throws ClassCastException. It is not always the class
     * that declares the handler; see selectors 18 and 21.
     */
    public final Object target;
    
	/**
	 * Each branch casts the value before the handler runs, so a value of the wrong type fails at
	 * the cast with ClassCastException. A null value passes every cast unchanged, which leaves the
	 * handling of null to each handler.
	 */
	@Override
    public final Object invoke(Object value) {
        switch (selector) {
            case 0:
                return ActivateCardExpirationFragment.handleLoadingState((ActivateCardExpirationFragment) target, (Boolean) value);
            case 1:
                return ChangePinFragment.showAlertToast((ChangePinFragment) target, (FTDSAlertView) value);
            case 2:
                return QRScannerFragment.observeLoading((QRScannerFragment) target, (Boolean) value);
            case 3:
                return RCDDepositFragment.onAlertClosed((RCDDepositFragment) target, (FTDSAlertView) value);
            case 4:
                return AccountDetailFragment.fetchGoalsForAccount((AccountDetailFragment) target, (String) value);
            case 5:
                // Selectors 5, 10 and 11 all take an N_2 value, and each returns whatever its
                // handler builds, passed straight back to the caller of invoke.
                return AccountSummaryFragment.createDashboardViewModel((AccountSummaryFragment) target, (N_2) value);
            case 6:
                return DashboardFragment.onSpeedBumpStateChanged((DashboardFragment) target, (Integer) value);
            case 7:
                return GoalEditFragment.onGoalChanged((GoalEditFragment) target, (Goal) value);
            case 8:
                return SmartSavingsLimitFragment.onLoadStateChanged((SmartSavingsLimitFragment) target, (LoadingState) value);
            case 9:
                return SmartSavingsThresholdFragment.onUpdateLoadStateChanged((SmartSavingsThresholdFragment) target, (LoadingState) value);
            case 10:
                return EntityFragment.createLocationsViewModel((EntityFragment) target, (N_2) value);
            case 11:
                return LocationServicesFragment.createLocationsViewModel((LocationServicesFragment) target, (N_2) value);
            case 12:
                return TransactionDetailsFragment.showNetworkError((TransactionDetailsFragment) target, (PopUpAlertViewData) value);
            case 13:
                return ExternalAccountAddFragment.setConfirmAccountNumberFromInput((ExternalAccountAddFragment) target, (String) value);
            case 14:
                // The raw List cast checks only that the value is a List, not its element type, so
                // a list holding the wrong elements gets past this line.
                return ExternalAccountBrokerageTypeFragment.onBrokerageTypesChanged((ExternalAccountBrokerageTypeFragment) target, (List) value);
            case 15:
                return ExternalAccountDetailsFragment.handleAccountFetchError((ExternalAccountDetailsFragment) target, (PopUpAlertViewData) value);
            case 16:
                return ExternalAccountReviewFragment.onAddExternalAccountSuccessToast((ExternalAccountReviewFragment) target, (StringResource) value);
            case 17:
                return ExternalAccountTypeFragment.onNavigationDestinationChanged((ExternalAccountTypeFragment) target, (Integer) value);
            case 18:
                // The target here is the external-accounts list adapter, not the fragment, so a
                // router built with selector 18 must be given an
                // ExternalAccountsRecyclerViewAdapter.
                return ManageExternalAccountsFragment.setExternalAccountHolders((ExternalAccountsRecyclerViewAdapter) target, (List) value);
            case 19:
                return VerifyTrialDepositFragment.linkFailureMessageText((VerifyTrialDepositFragment) target, (TextView) value);
            case 20:
                return PayeeSearchFragment.onPayeeCardSelected((PayeeSearchFragment) target, (Payee) value);
            case 21:
                // As with selector 18, the target is an adapter (AccountsRecyclerViewAdapter)
                // rather than the fragment whose static method is called.
                return SourceAccountSelectFragment.submitAccountList((AccountsRecyclerViewAdapter) target, (List) value);
            case 22:
                return InternalTransferCutoffDisclaimerFragment.updateTitle((InternalTransferCutoffDisclaimerFragment) target, (StringResource) value);
            case 23:
                return TransactionSettingsBaseFragment.onStringResourceChanged((TransactionSettingsBaseFragment) target, (StringResource) value);
            case 24:
                return TransactionReviewBaseFragment.updateReviewTransactionState((TransactionReviewBaseFragment) target, (ReviewTransactionState) value);
            case 25:
                // Selectors 25, 26 and the default branch all take an Event value, so an Event
                // passed with the wrong selector is still accepted by the cast and goes to a
                // different screen's handler.
                return FirstTimeLoginFragment.showErrorIfAuthFailed((FirstTimeLoginFragment) target, (Event) value);
            case 26:
                return BaseSupportFragment.onExitRequested((BaseSupportFragment) target, (Event) value);
            // Catch-all: every selector outside 0 through 26 ends up here, so a mistyped selector
            // goes to this handler instead of failing.
            default:
                return ReceiveCodeOOBFragment.onEnterCodeErrorState((ReceiveCodeOOBFragment) target, (Event) value);
        }
    }
    /**
     * Takes the selector first and the target second, the reverse of ViewClickRouter's
     * constructor. Neither argument is checked, so a mismatched selector and target is only caught
     * when invoke casts.
     */
    public FragmentInvokeRouter(int selector_,Object target) {
        this.selector = selector_;
        this.target = target;
    }
}
