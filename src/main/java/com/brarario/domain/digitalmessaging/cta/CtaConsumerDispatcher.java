/*
 * Routes a single incoming value to one of many fragment or view handlers. Each instance pairs an
 * opcode with a target, and invoke(param1) casts the target and the argument to the types that
 * opcode's branch expects, then calls that branch's static helper with both and returns its
 * result. One class can therefore stand in for many observers and listeners: the opcode is fixed
 * when the callback is created, and the argument is supplied on each call. Cast failures surface
 * only when invoke runs, never at construction.
 */
package com.brarario.domain.digitalmessaging.cta;

import android.widget.TextView;

import app.torrevio.TorreVio;
import event.Event;
import functions.NoArgCallback;
import functions.OneArgCallback;

import com.brarario.core.contract.accounts.models.Transaction;
import com.brarario.feature.cardmanagement.ui.base.CardDetailBaseFragment;
import com.brarario.feature.cardmanagement.ui.carddetails.CardListFragment;
import com.brarario.feature.cardmanagement.ui.carddetails.changepin.EnterCurrentPinFragment;
import com.brarario.feature.cardmanagement.ui.carddetails.lockunlock.CardLockAndUnLockFragment;
import com.brarario.feature.cardmanagement.ui.cardlessAtm.QRScannerFragment;
import com.brarario.feature.dashboard.network.model.ViewImageItem;
import com.brarario.feature.dashboard.ui.accountsummary.AccountSummaryFragment;
import com.brarario.feature.dashboard.ui.dashboard.DashboardFragment;
import com.brarario.feature.dashboard.ui.transactions.TransactionDetailFragment;
import com.brarario.feature.gbs.model.Account;
import com.brarario.feature.gbs.ui.fragments.creategoal.AccountSelectionFragment;
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsThresholdFragment;
import com.brarario.feature.gbs.viewstate.AmountErrorState;
import com.brarario.feature.locationservices.MapsFragment;
import com.brarario.feature.movemoney.fragments.NavigationDestination;
import com.brarario.feature.movemoney.fragments.activity.TransactionDetailsFragment;
import com.brarario.feature.movemoney.fragments.activity.ViewAllActivityFragment;
import com.brarario.feature.movemoney.fragments.manage.ManageSelectItemFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountReviewFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountVerifyFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.VerifyAccountIntermediaryFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.VerifyTrialDepositFragment;
import com.brarario.feature.movemoney.fragments.manage.payees.PayeeModifyFragment;
import com.brarario.feature.movemoney.fragments.transfer.DestinationAccountSelectFragment;
import com.brarario.feature.movemoney.fragments.transfer.SourceAccountSelectFragment;
import com.brarario.feature.movemoney.fragments.transfer.amount.AmountDetailsFragment;
import com.brarario.feature.movemoney.fragments.transfer.review.TransactionReviewBaseFragment;
import com.brarario.feature.movemoney.helpers.StringResource;
import com.brarario.feature.movemoney.model.generic.FTDSListItemDetails;
import com.brarario.feature.movemoney.viewmodel.manage.payees.PayeesViewModel;
import com.brarario.feature.movemoney.viewmodel.transfer.DialogViewData;
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData;
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.ReviewAlertViewData;
import com.brarario.feature.pointofentry.firsttimelogin.fragment.FirstTimeLoginFragment;
import com.brarario.feature.pointofentry.firsttimelogin.model.FieldValidationState;
import com.brarario.feature.pointofentry.support.fragment.BaseSupportFragment;
import com.brarario.feature.preconditionsui.fragment.EnterOTPFragment;
import com.brarario.feature.preconditionsui.fragment.RememberDeviceFragment;
import com.brarario.feature.preconditionsui.fragment.SelectOTPFragment;
import com.brarario.feature.preconditionsui.viewmodel.RememberDeviceViewModel;

import java.util.List;

// Passes the argument to the one-argument callback selected by the opcode, together with the stored target.
public final class CtaConsumerDispatcher implements OneArgCallback {
    /**
     * Selects the handler. Opcodes 0 to 27 each name one, and every other value, whether negative
     * or 28 and up, goes to the SelectOTPFragment branch.
     */
    public final int mOpcode;
    /**
     * Stays the same across calls while param1 changes, and its runtime class must match the
     * chosen branch's cast.
     */
    public final Object mTarget;

    /**
     * Nothing here ties opcode to target, so a mismatch only shows up as a ClassCastException from
     * invoke.
     */
    public CtaConsumerDispatcher(int opcode, Object target) {
        this.mOpcode = opcode;
        this.mTarget = target;
    }

    /**
     * A null param1 passes every reference cast in the switch, so null is handed to the helper
     * unchanged, and whether it is accepted depends on that helper.
     */
    @Override
    public final Object invoke(Object param1) {
        // Example: opcode 6 with an AccountSummaryFragment target and a Transaction argument calls
        // AccountSummaryFragment.onTransactionClicked(target, transaction). The same opcode with a
        // String argument fails on the Transaction cast.
        switch (mOpcode) {
            case 0:
                return MessagingCtaFooterFragment.onMessagingLink((MessagingCtaFooterFragment) mTarget, (String) param1);
            case 1:
                // Unlike most branches, the target here is a NoArgCallback rather than a fragment,
                // and the helper receives it together with a TorreVio value.
                return CardDetailBaseFragment.invokeDismissCallback((NoArgCallback) mTarget, (TorreVio) param1);
            case 2:
                return CardListFragment.showEmptyCardsDialog((CardListFragment) mTarget, (Event) param1);
            case 3:
                // The argument must be an Integer, so a boxed value of another numeric type, such
                // as a Long, fails the cast.
                return EnterCurrentPinFragment.onFieldErrorChanged((EnterCurrentPinFragment) mTarget, (Integer) param1);
            case 4:
                return CardLockAndUnLockFragment.lockedEventHandler((CardLockAndUnLockFragment) mTarget, (Event) param1);
            case 5:
                return QRScannerFragment.observeQrScanSuccess((QRScannerFragment) mTarget, (Event) param1);
            case 6:
                return AccountSummaryFragment.onTransactionClicked((AccountSummaryFragment) mTarget, (Transaction) param1);
            case 7:
                // The argument is cast to a raw List, so its element types are not checked here,
                // and a wrong element type only fails where the helper reads it.
                return DashboardFragment.onAccountListChanged((DashboardFragment) mTarget, (List) param1);
            case 8:
                return TransactionDetailFragment.onTransactionImageChanged((TransactionDetailFragment) mTarget, (ViewImageItem) param1);
            case 9:
                return AccountSelectionFragment.selectAccount((AccountSelectionFragment) mTarget, (Account) param1);
            case 10:
                return SmartSavingsThresholdFragment.onAmountErrorStateChanged((SmartSavingsThresholdFragment) mTarget, (AmountErrorState) param1);
            case 11:
                // This branch and branch 16 need a boxed Boolean, though a null argument still
                // reaches the helper.
                return MapsFragment.onSearchAreaVisibilityChanged((MapsFragment) mTarget, (Boolean) param1);
            case 12:
                // Here the argument is a TextView rather than a state value, so this branch acts
                // on a view handed in by the caller.
                return TransactionDetailsFragment.linkRecurringPaymentMessage((TransactionDetailsFragment) mTarget, (TextView) param1);
            case 13:
                // This is the same raw List cast as branch 7, so element types go unchecked at
                // this point.
                return ViewAllActivityFragment.activityDataHoldersChanged((ViewAllActivityFragment) mTarget, (List) param1);
            case 14:
                return ManageSelectItemFragment.onPayeeViewDataChanged((ManageSelectItemFragment) mTarget, (PayeesViewModel.PayeeViewData) param1);
            case 15:
                // Branches 15 and 17 both take a NavigationDestination, but each dispatches to its
                // own fragment's handler.
                return ExternalAccountReviewFragment.onNavigationDestination((ExternalAccountReviewFragment) mTarget, (NavigationDestination) param1);
            case 16:
                return ExternalAccountVerifyFragment.handleShouldPopChanged((ExternalAccountVerifyFragment) mTarget, (Boolean) param1);
            case 17:
                return VerifyAccountIntermediaryFragment.handleNavigationDestination((VerifyAccountIntermediaryFragment) mTarget, (NavigationDestination) param1);
            case 18:
                return VerifyTrialDepositFragment.onHeaderTextChanged((VerifyTrialDepositFragment) mTarget, (StringResource) param1);
            case 19:
                return PayeeModifyFragment.applyModifyPayeeButtonText((PayeeModifyFragment) mTarget, (StringResource) param1);
            case 20:
                return DestinationAccountSelectFragment.showErrorAlert((DestinationAccountSelectFragment) mTarget, (PopUpAlertViewData) param1);
            case 21:
                return SourceAccountSelectFragment.showCancelDialog((SourceAccountSelectFragment) mTarget, (DialogViewData) param1);
            case 22:
                return AmountDetailsFragment.onPayLoanDestinationChanged((AmountDetailsFragment) mTarget, (FTDSListItemDetails) param1);
            case 23:
                return TransactionReviewBaseFragment.updateAlertView((TransactionReviewBaseFragment) mTarget, (ReviewAlertViewData) param1);
            case 24:
                return FirstTimeLoginFragment.updateUsernameError((FirstTimeLoginFragment) mTarget, (FieldValidationState) param1);
            case 25:
                return BaseSupportFragment.onPermissionRequested((BaseSupportFragment) mTarget, (Event) param1);
            case 26:
                return EnterOTPFragment.onOtpDeliverResponse((EnterOTPFragment) mTarget, (Event) param1);
            case 27:
                return RememberDeviceFragment.onRememberMeDeviceStateChanged((RememberDeviceFragment) mTarget, (RememberDeviceViewModel.RememberMeDeviceState) param1);
            default:
                // This is the catch-all for every unnamed opcode, so a stray value is cast to
                // SelectOTPFragment and Event instead of being rejected outright.
                return SelectOTPFragment.onErrorStateChanged((SelectOTPFragment) mTarget, (Event) param1);
        }
    }
}
