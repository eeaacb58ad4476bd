/*
 * Maps a fixed integer to one of many static handlers that each take a fragment and one argument,
 * and calls it on every invoke. The fragment is stored with its declared type Fragment, not
 * Object, so only fragments can be routed here. Each case narrows the fragment to the subclass its
 * handler declares and casts the argument to the handler's second parameter type. The handler's
 * result is returned as is.
 */
package com.brarario.feature.cardmanagement.ui.carddetails;

import J8.l_2;

import android.view.View;

import androidx.fragment.app.Fragment;

import event.Event;

import com.brarario.core.contract.accounts.models.Rewards;
import com.brarario.feature.cardmanagement.ui.carddetails.changepin.EnterCurrentPinFragment;
import com.brarario.feature.cardmanagement.ui.carddetails.lockunlock.CardLockAndUnLockFragment;
import com.brarario.feature.cardmanagement.ui.cardlessAtm.QRScannerFragment;
import com.brarario.feature.checkdeposit.domain.model.RCDEligibleAccount;
import com.brarario.feature.checkdeposit.presentation.eligibleAccounts.view.RCDEligibleAccountsFragment;
import com.brarario.feature.dashboard.ui.accountdetail.AccountNicknameFragment;
import com.brarario.feature.dashboard.ui.dashboard.DashboardFragment;
import com.brarario.feature.gbs.model.GoalsTabInfo;
import com.brarario.feature.gbs.model.LoadingState;
import com.brarario.feature.gbs.model.ScheduledSavingsInfo;
import com.brarario.feature.gbs.ui.fragments.goaldetails.GoalDetailsFragment;
import com.brarario.feature.gbs.ui.fragments.goaldetails.GoalEditFragment;
import com.brarario.feature.gbs.ui.fragments.goalsTab.GoalsTabEntryFragment;
import com.brarario.feature.gbs.ui.fragments.scheduledSavings.ScheduledSavingsFragment;
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsLimitFragment;
import com.brarario.feature.gbs.viewstate.AmountErrorState;
import com.brarario.feature.movemoney.enums.TransactionActivityType;
import com.brarario.feature.movemoney.fragments.MMAppBarInfo;
import com.brarario.feature.movemoney.fragments.activity.ViewAllActivityFragment;
import com.brarario.feature.movemoney.fragments.manage.ManageSelectItemFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountDeleteFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountEditFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.VerifyAccountIntermediaryFragment;
import com.brarario.feature.movemoney.fragments.manage.payees.PayeeModifyFragment;
import com.brarario.feature.movemoney.fragments.manage.payees.PayeeSearchFragment;
import com.brarario.feature.movemoney.fragments.transfer.DestinationAccountSelectFragment;
import com.brarario.feature.movemoney.fragments.transfer.amount.DeliveryMethodFragment;
import com.brarario.feature.movemoney.fragments.transfer.amount.NumberOfTransactionsFragment;
import com.brarario.feature.movemoney.fragments.transfer.amount.TransactionSettingsBaseFragment;
import com.brarario.feature.movemoney.fragments.transfer.review.TransactionReviewBaseFragment;
import com.brarario.feature.movemoney.helpers.StringResource;
import com.brarario.feature.movemoney.viewmodel.manage.ManageViewModel;
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData;
import com.brarario.feature.preconditionsui.fragment.SelectOOBFragment;

/**
 * Single-argument callback that forwards its argument, together with the stored fragment,
 * to the handler selected by {@link #index}.
 */
public final class CardDetailsFragmentRouter implements l_2 {

    /**
     * Values 0 through 23 select a specific case; any other value, including negatives, selects
     * the default branch.
     */
    public final int index;

    /**
     * Typed as Fragment, so non-fragment receivers are rejected at compile time. The cases still
     * downcast it to a concrete subclass, and that cast fails if the fragment's class does not
     * match the index.
     */
    public final Fragment fragment;

    /**
     * Takes the fragment first and the index second, the reverse of the (index, receiver) order
     * used by the other routers in this package. Swapping them does not compile, because the types
     * differ.
     */
    public CardDetailsFragmentRouter(Fragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    /**
     * Casts both the fragment and the argument, then returns the handler's result unchanged. A
     * wrongly typed argument throws ClassCastException before the handler runs. A null argument
     * passes the cast.
     */
    @Override
    public final Object invoke(Object obj) {
        // Example: with index 19, invoke with a clicked View calls
        // DestinationAccountSelectFragment.onAccountViewClicked(fragment, view). With index 24 or
        // -1, the call goes to SelectOOBFragment.onOobEvent, which needs an Event.
        switch (this.index) {
            case 0:
                // Cases 0 to 3 all take an Event. Which handler runs is decided only by index, not
                // by the event.
                return CardListFragment.showErrorDialog((CardListFragment) this.fragment, (Event) obj);
            case 1:
                return EnterCurrentPinFragment.onCurrentPinDialogEvent((EnterCurrentPinFragment) this.fragment, (Event) obj);
            case 2:
                return CardLockAndUnLockFragment.onLockDialogEvent((CardLockAndUnLockFragment) this.fragment, (Event) obj);
            case 3:
                return QRScannerFragment.observeDialogEventAndCancelTimer((QRScannerFragment) this.fragment, (Event) obj);
            case 4:
                // The argument must be an RCDEligibleAccount from the check-deposit domain model.
                return RCDEligibleAccountsFragment.onEligibleAccountSelected((RCDEligibleAccountsFragment) this.fragment, (RCDEligibleAccount) obj);
            case 5:
                return AccountNicknameFragment.onAccountIdChanged((AccountNicknameFragment) this.fragment, (String) obj);
            case 6:
                // DashboardFragment here is the dashboard.ui.dashboard class. It is not the
                // movemoney DashboardFragment used by CardDetailsActionRouter and
                // CardDetailsResultRouter, so receivers are not interchangeable between those
                // cases.
                return DashboardFragment.onRewardsChanged((DashboardFragment) this.fragment, (Rewards) obj);
            case 7:
                // Cases 7 and 20 need a boxed Integer. Other numeric types fail the cast instead
                // of converting.
                return GoalDetailsFragment.onActionItemClicked((GoalDetailsFragment) this.fragment, (Integer) obj);
            case 8:
                return GoalEditFragment.onLoadStateChanged((GoalEditFragment) this.fragment, (LoadingState) obj);
            case 9:
                return GoalsTabEntryFragment.onGoalsTabInfoChanged((GoalsTabEntryFragment) this.fragment, (GoalsTabInfo) obj);
            case 10:
                return ScheduledSavingsFragment.handleScheduledSavingsInfo((ScheduledSavingsFragment) this.fragment, (ScheduledSavingsInfo) obj);
            case 11:
                return SmartSavingsLimitFragment.onAmountErrorStateChanged((SmartSavingsLimitFragment) this.fragment, (AmountErrorState) obj);
            case 12:
                // The argument must be a TransactionActivityType value.
                return ViewAllActivityFragment.selectedActivityTypeChanged((ViewAllActivityFragment) this.fragment, (TransactionActivityType) obj);
            case 13:
                return ManageSelectItemFragment.onExternalAccountViewDataChanged((ManageSelectItemFragment) this.fragment, (ManageViewModel.ExternalAccountViewData) obj);
            case 14:
                return ExternalAccountDeleteFragment.applyAppBarInfo((ExternalAccountDeleteFragment) this.fragment, (MMAppBarInfo) obj);
            case 15:
                return ExternalAccountEditFragment.forwardSuccessBottomSheetObserver((ExternalAccountEditFragment) this.fragment, (StringResource) obj);
            case 16:
                return VerifyAccountIntermediaryFragment.onAppBarInfoChanged((VerifyAccountIntermediaryFragment) this.fragment, (MMAppBarInfo) obj);
            case 17:
                return PayeeModifyFragment.applyAlertViewDialog((PayeeModifyFragment) this.fragment, (PopUpAlertViewData) obj);
            case 18:
                return PayeeSearchFragment.onSearchTermChanged((PayeeSearchFragment) this.fragment, (String) obj);
            case 19:
                // The one case whose argument is a View rather than a data value.
                return DestinationAccountSelectFragment.onAccountViewClicked((DestinationAccountSelectFragment) this.fragment, (View) obj);
            case 20:
                return DeliveryMethodFragment.observeSelectedIndex((DeliveryMethodFragment) this.fragment, (Integer) obj);
            case 21:
                return NumberOfTransactionsFragment.updateTransactionsText((NumberOfTransactionsFragment) this.fragment, (String) obj);
            case 22:
                // Cases 22 and 23 take a boxed Boolean, so null is not rejected here.
                return TransactionSettingsBaseFragment.bindAutomaticPaymentRecurring((TransactionSettingsBaseFragment) this.fragment, (Boolean) obj);
            case 23:
                return TransactionReviewBaseFragment.updateMemoVisibility((TransactionReviewBaseFragment) this.fragment, (Boolean) obj);
            // Reached for index 24 and every value outside 0 to 23.
            default:
                return SelectOOBFragment.onOobEvent((SelectOOBFragment) this.fragment, (Event) obj);
        }
    }
}
