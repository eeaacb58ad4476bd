/*
 * Lets one Kotlin single-argument function stand in for many observer-style callbacks: invoke
 * calls the static handler named by the selector set at construction, passes the stored target and
 * the incoming value, and returns that handler's result. The target and the argument are cast to
 * the handler's parameter types, so each instance must be built with a target that matches its
 * selector and fed matching values, or the call throws ClassCastException. Selectors 0 through 21
 * each have a case, and every other value lands in the explore-features handler.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.changepin;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.N_2;

import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.CardLostStolenDeliveryMethodFragment;
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.CardLostStolenReviewSubmitFragment;
import com.brarario.feature.cardmanagement.ui.carddetails.setuppin.SetUpPinFragment;
import com.brarario.feature.cardmanagement.ui.cardlessAtm.CardlessATMFragment;
import com.brarario.feature.dashboard.ui.accountsummary.AccountSummaryFragment;
import com.brarario.feature.dashboard.ui.transactions.AllTransactionsFragment;
import com.brarario.feature.dashboard.ui.transactions.TransactionDetailFragment;
import com.brarario.feature.gbs.model.LoadingState;
import com.brarario.feature.gbs.ui.fragments.creategoal.GoalSummaryFragment;
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsReviewFragment;
import com.brarario.feature.locationservices.LocationServicesActivity;
import com.brarario.feature.movemoney.fragments.MMAppBarInfo;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountBrokerageModifyFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountDetailsFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountEditFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountVerifyFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ManageExternalAccountsFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.VerifyTrialDepositFragment;
import com.brarario.feature.movemoney.fragments.manage.payees.PayeeDetailsFragment;
import com.brarario.feature.movemoney.fragments.transfer.amount.FrequencySelectFragment;
import com.brarario.feature.movemoney.fragments.transfer.amount.NumberOfTransactionsFragment;
import com.brarario.feature.movemoney.fragments.transfer.amount.TransactionSettingsBaseFragment;
import com.brarario.feature.movemoney.fragments.transfer.review.TransactionReviewBaseFragment;
import com.brarario.feature.movemoney.model.generic.FTDSListItemDetails;
import com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.ExternalAccountDetailsViewModel;
import com.brarario.feature.movemoney.viewmodel.transfer.DialogViewData;
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData;
import com.brarario.feature.pointofentry.support.fragment.ExploreFeaturesViewPagerFragment;
import com.brarario.feature.pointofentry.support.model.CurrentExploreScreen;

import java.math.BigDecimal;
import java.util.List;

import event.Event2;

public final class ViewStateCallbackDispatcher implements Function1 {
	/**
	 * Fixed at construction, so one instance always calls the same handler.
	 */
	public final int selector;
	/**
	 * Typed as Object because the class it needs varies by selector; it is cast in each case and
	 * never replaced.
	 */
	public final Object target;

	public ViewStateCallbackDispatcher(int selector, Object target) {
		this.selector = selector;
		this.target = target;
	}

	@Override
	public final Object invoke(Object obj) {
		// Cases return directly, so none fall through, and a null argument passes any of these
		// casts and reaches the handler as null.
		switch (this.selector) {
			case 0:
				return ChangePinFragment.onEventReceived((ChangePinFragment) this.target, (Event2) obj);
			case 1:
				return CardLostStolenDeliveryMethodFragment.handleLoadingChanged((CardLostStolenDeliveryMethodFragment) this.target, (Boolean) obj);
			case 2:
				return CardLostStolenReviewSubmitFragment.onRefreshingChanged((CardLostStolenReviewSubmitFragment) this.target, (Boolean) obj);
			case 3:
				return SetUpPinFragment.showInfoMissingMessage((SetUpPinFragment) this.target, (Integer) obj);
			case 4:
				return CardlessATMFragment.onDialogEvent((CardlessATMFragment) this.target, (Event2) obj);
			case 5:
				// The raw List cast checks only that the value is a List, so element types are not
				// checked here; the same holds for selector 18.
				return AccountSummaryFragment.onUnifiedTransactionsChanged((AccountSummaryFragment) this.target, (List) obj);
			case 6:
				return AllTransactionsFragment.loadMoreWithQuery((AllTransactionsFragment) this.target, (String) obj);
			case 7:
				// Selectors 7 and 10 take an N_2 argument, the only cases here whose argument type
				// comes from androidx.lifecycle, and the handler's result goes back to the caller
				// unchanged.
				return TransactionDetailFragment.createDashboardViewModel((TransactionDetailFragment) this.target, (N_2) obj);
			case 8:
				// Selectors 8 and 9 both take a LoadingState but go to different fragments, so the
				// selector, not the argument type, decides which handler runs.
				return GoalSummaryFragment.onLoadStateChanged((GoalSummaryFragment) this.target, (LoadingState) obj);
			case 9:
				return SmartSavingsReviewFragment.onLoadingStateChanged((SmartSavingsReviewFragment) this.target, (LoadingState) obj);
			case 10:
				return LocationServicesActivity.createUserViewModel((LocationServicesActivity) this.target, (N_2) obj);
			case 11:
				return ExternalAccountBrokerageModifyFragment.onTextValueChanged((ExternalAccountBrokerageModifyFragment) this.target, (String) obj);
			case 12:
				// The argument must be the ButtonViewData nested in the details view model, and
				// any other view-data class fails this cast.
				return ExternalAccountDetailsFragment.handleButtonViewData((ExternalAccountDetailsFragment) this.target, (ExternalAccountDetailsViewModel.ButtonViewData) obj);
			case 13:
				return ExternalAccountEditFragment.forwardButtonStateObserver((ExternalAccountEditFragment) this.target, (Boolean) obj);
			case 14:
				return ExternalAccountVerifyFragment.showFetchErrorAlert((ExternalAccountVerifyFragment) this.target, (PopUpAlertViewData) obj);
			case 15:
				return ManageExternalAccountsFragment.updatePartialFailAlert((ManageExternalAccountsFragment) this.target, (Boolean) obj);
			case 16:
				// The BigDecimal cast means a value of another Number type, such as a Double,
				// fails here instead of being converted.
				return VerifyTrialDepositFragment.onTrialDepositTwoInput((VerifyTrialDepositFragment) this.target, (BigDecimal) obj);
			case 17:
				return PayeeDetailsFragment.accountAddressObserver((PayeeDetailsFragment) this.target, (FTDSListItemDetails) obj);
			case 18:
				return FrequencySelectFragment.onFrequencyItemsChanged((FrequencySelectFragment) this.target, (List) obj);
			case 19:
				return NumberOfTransactionsFragment.updateCustomSelection((NumberOfTransactionsFragment) this.target, (Boolean) obj);
			case 20:
				return TransactionSettingsBaseFragment.bindCancelDialogData((TransactionSettingsBaseFragment) this.target, (DialogViewData) obj);
			case 21:
				return TransactionReviewBaseFragment.updateAppBarInfo((TransactionReviewBaseFragment) this.target, (MMAppBarInfo) obj);
			// Every selector outside 0 to 21 ends here, so an unexpected selector does not fail on
			// its own; it fails at the cast unless the target is an
			// ExploreFeaturesViewPagerFragment.
			default:
				return ExploreFeaturesViewPagerFragment.handleCurrentScreen
						((ExploreFeaturesViewPagerFragment) this.target, (CurrentExploreScreen) obj);
		}
	}
}
