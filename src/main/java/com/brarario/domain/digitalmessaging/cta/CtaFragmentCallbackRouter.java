/*
 * Bundles twenty-seven fragment-owned callbacks into one Function1 class, so a single type can be
 * passed wherever a one-argument Kotlin function is needed. The fragment is fixed at construction
 * as a plain androidx Fragment. On every invoke it is cast to the concrete fragment the chosen
 * handler expects, the incoming value is cast to the handler's parameter type, and the handler's
 * return value becomes the result of invoke. invoke keeps no state between calls, so each call
 * simply runs the handler again.
 */
package com.brarario.domain.digitalmessaging.cta;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

import event.Event;

import com.brarario.feature.cardmanagement.ui.carddetails.changepin.ChangePinFragment;
import com.brarario.feature.cardmanagement.ui.carddetails.setuppin.SetUpPinFragment;
import com.brarario.feature.cardmanagement.ui.cardlessAtm.CardlessATMFragment;
import com.brarario.feature.dashboard.network.model.AccountDetails;
import com.brarario.feature.dashboard.ui.accountsummary.AccountSummaryFragment;
import com.brarario.feature.dashboard.ui.dashboard.DashboardFragment;
import com.brarario.feature.dashboard.ui.identityAlert.IdentityAlertFragment;
import com.brarario.feature.gbs.model.Goal;
import com.brarario.feature.gbs.model.LoadingState;
import com.brarario.feature.gbs.ui.fragments.creategoal.GoalSummaryFragment;
import com.brarario.feature.gbs.ui.fragments.goaldetails.GoalDetailsFragment;
import com.brarario.feature.gbs.ui.fragments.goalsTab.GoalsTabGoalPickerFragment;
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsCheckingFragment;
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsSettings;
import com.brarario.feature.movemoney.enums.TransactionFrequency;
import com.brarario.feature.movemoney.fragments.NavigationDestination;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountDeleteFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountDetailsFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountEditFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.VerifyTrialDepositFragment;
import com.brarario.feature.movemoney.fragments.manage.payees.ConfirmAddressFragment;
import com.brarario.feature.movemoney.fragments.manage.payees.PayeeDetailsFragment;
import com.brarario.feature.movemoney.fragments.transfer.DestinationAccountSelectFragment;
import com.brarario.feature.movemoney.fragments.transfer.amount.AmountDetailsFragment;
import com.brarario.feature.movemoney.fragments.transfer.amount.FrequencySelectFragment;
import com.brarario.feature.movemoney.fragments.transfer.amount.TransactionSettingsBaseFragment;
import com.brarario.feature.movemoney.fragments.transfer.review.TransactionReviewBaseFragment;
import com.brarario.feature.movemoney.model.generic.FTDSListItemDetails;
import com.brarario.feature.movemoney.model.generic.LoadingSpinnerState;
import com.brarario.feature.movemoney.viewmodel.MoveMoneyDashboardViewModel;
import com.brarario.feature.movemoney.viewmodel.manage.payees.viewdata.AddressConfirmationViewData;
import com.brarario.feature.movemoney.viewmodel.transfer.amount.amountDetail.data.AmountDetailsAmountFieldViewData;
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.BottomDrawerViewData;
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData;
import com.brarario.feature.preconditionsui.fragment.AddPhoneFragment;
import com.brarario.feature.preconditionsui.fragment.EnterOTPFragment;
import com.brarario.feature.preconditionsui.fragment.SelectOOBFragment;
import com.brarario.feature.preconditionsui.fragment.TermsAndConditionsFragment;
import com.brarario.feature.preconditionsui.viewmodel.TermsAndConditionsViewModel;

import java.util.List;

// Forwards a one-argument callback to the fragment handler selected by kind.
public final class CtaFragmentCallbackRouter implements Function1 {
    /**
     * 0 through 25 name explicit cases. 26 and every other value, including negatives, fall to
     * TermsAndConditionsFragment.observeViewState.
     */
    public final int kind;
    /**
     * The Fragment type rejects non-fragment targets at compile time only. The concrete subclass
     * must still match kind, or invoke throws ClassCastException.
     */
    public final Fragment fragment;
    /**
     * Takes the fragment first and kind second, the reverse of the other routers in this package,
     * which take kind first.
     */
    public CtaFragmentCallbackRouter(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    @Override
    public final Object invoke(Object i) {
        switch (kind) {
            // Several cases share an argument type: String for 4, 23 and 24; Boolean for 1 and 25;
            // Integer for 2 and 5; Goal for 7 and 9; PopUpAlertViewData for 12 and 15;
            // FTDSListItemDetails for 17 and 21. The value alone cannot select the handler; kind
            // must.
            case 0: return MessagingCtaFooterFragment.onShowTransparentAlert((MessagingCtaFooterFragment) fragment, (Event) i);
            case 1: return ChangePinFragment.toggleProgress((ChangePinFragment) fragment, (Boolean) i);
            case 2: return SetUpPinFragment.showNewPinError((SetUpPinFragment) fragment, (Integer) i);
            // The List is cast raw, so its element types are not checked at this point.
            case 3: return CardlessATMFragment.observeCardList((CardlessATMFragment) fragment, (List) i);
            case 4: return AccountSummaryFragment.onAccountIdChanged((AccountSummaryFragment) fragment, (String) i);
            case 5: return DashboardFragment.onNavigationConfigChanged((DashboardFragment) fragment, (Integer) i);
            case 6: return IdentityAlertFragment.handleAccountDetails((IdentityAlertFragment) fragment, (AccountDetails) i);
            case 7: return GoalSummaryFragment.onGoalCreated((GoalSummaryFragment) fragment, (Goal) i);
            case 8: return GoalDetailsFragment.onRefreshLoadingChanged((GoalDetailsFragment) fragment, (LoadingState) i);
            case 9: return GoalsTabGoalPickerFragment.onGoalSelected((GoalsTabGoalPickerFragment) fragment, (Goal) i);
            case 10: return SmartSavingsCheckingFragment.handleSettings((SmartSavingsCheckingFragment) fragment, (SmartSavingsSettings) i);
            // Fully qualified because two DashboardFragment classes are used here. The imported
            // dashboard-feature class serves case 5, and this move-money class serves case 11, so
            // a fragment built for kind 11 must be the move-money one.
            case 11: return com.brarario.feature.movemoney.fragments.dashboard.DashboardFragment.onCardVisibilityChanged((com.brarario.feature.movemoney.fragments.dashboard.DashboardFragment) fragment, (MoveMoneyDashboardViewModel.CardVisibility) i);
            case 12: return ExternalAccountDeleteFragment.showErrorDialog((ExternalAccountDeleteFragment) fragment, (PopUpAlertViewData) i);
            // The only case whose argument is an Android view rather than a model, string or boxed
            // primitive.
            case 13: return ExternalAccountDetailsFragment.handleAlertMessageLinks((ExternalAccountDetailsFragment) fragment, (TextView) i);
            case 14: return ExternalAccountEditFragment.forwardLoadingIndicatorObserver((ExternalAccountEditFragment) fragment, (LoadingSpinnerState) i);
            case 15: return VerifyTrialDepositFragment.onFailureAlertDataChanged((VerifyTrialDepositFragment) fragment, (PopUpAlertViewData) i);
            case 16: return ConfirmAddressFragment.onAddressConfirmationChanged((ConfirmAddressFragment) fragment, (AddressConfirmationViewData) i);
            case 17: return PayeeDetailsFragment.accountNumberObserver((PayeeDetailsFragment) fragment, (FTDSListItemDetails) i);
            case 18: return DestinationAccountSelectFragment.handleNavigationDestination((DestinationAccountSelectFragment) fragment, (NavigationDestination) i);
            case 19: return AmountDetailsFragment.onOtherAmountFieldDataChanged((AmountDetailsFragment) fragment, (AmountDetailsAmountFieldViewData) i);
            case 20: return FrequencySelectFragment.onSelectedFrequencyChanged((FrequencySelectFragment) fragment, (TransactionFrequency) i);
            case 21: return TransactionSettingsBaseFragment.bindDestinationGoalTarget((TransactionSettingsBaseFragment) fragment, (FTDSListItemDetails) i);
            case 22: return TransactionReviewBaseFragment.updateCompleteTransferSheet((TransactionReviewBaseFragment) fragment, (BottomDrawerViewData) i);
            case 23: return AddPhoneFragment.onExtensionChanged((AddPhoneFragment) fragment, (String) i);
            case 24: return EnterOTPFragment.onOtpTextChanged((EnterOTPFragment) fragment, (String) i);
            case 25: return SelectOOBFragment.onNetworkActivityChanged((SelectOOBFragment) fragment, (Boolean) i);
            // Catches kind 26 and every unlisted value. With a fragment that is not a
            // TermsAndConditionsFragment, such a kind throws ClassCastException instead of doing
            // nothing. The argument is the nested
            // TermsAndConditionsViewModel.TermsAndConditionsViewState type.
            default: return TermsAndConditionsFragment.observeViewState((TermsAndConditionsFragment) fragment, (TermsAndConditionsViewModel.TermsAndConditionsViewState) i);
        }
    }
}
