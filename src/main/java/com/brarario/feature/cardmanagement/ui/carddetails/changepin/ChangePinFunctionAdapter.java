/*
 * Adapts one Kotlin single-argument function to many unrelated callbacks: the selector given at
 * construction picks which static handler invoke calls, passes the stored target and the incoming
 * argument, and returns whatever that handler returns. Both fields are final, so one instance
 * always routes to the same handler and target. Each case casts the target and the argument to
 * that handler's parameter types, so selector, target and argument must be paired to match, or the
 * call fails with ClassCastException. Selectors 0 through 24 each have their own case, and any
 * other value, negative included, reaches the dialog-activity handler.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.changepin;

import kotlin.jvm.functions.Function1;

import android.location.Location;
import android.widget.TextView;

import com.brarario.core.contract.accounts.models.Transaction;
import com.brarario.core.contract.movemoney.models.TransferAccount;
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.CardLostStolenSecurityQnsFragment;
import com.brarario.feature.cardmanagement.ui.cardlessAtm.CardlessATMFragment;
import com.brarario.feature.cardmanagement.ui.cardlessAtm.QRScannerFragment;
import com.brarario.feature.dashboard.DashboardViewModel;
import com.brarario.feature.dashboard.ui.routingdetails.RoutingDetailsFragment;
import com.brarario.feature.dashboard.ui.routingdetails.model.AccountRoutingDataHolder;
import com.brarario.feature.locationservices.LocationsViewModel;
import com.brarario.feature.locationservices.MapsFragment;
import com.brarario.feature.movemoney.fragments.MMAppBarInfo;
import com.brarario.feature.movemoney.fragments.activity.TransactionDetailsFragment;
import com.brarario.feature.movemoney.fragments.dashboard.DashboardFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountAddFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountBrokerageModifyFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountDeleteFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountEditFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountReviewFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ManageExternalAccountsFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.VerifyAccountIntermediaryFragment;
import com.brarario.feature.movemoney.fragments.manage.payees.PayeeDetailsFragment;
import com.brarario.feature.movemoney.fragments.manage.payees.PayeesFragment;
import com.brarario.feature.movemoney.fragments.transfer.AccountsRecyclerViewAdapter;
import com.brarario.feature.movemoney.fragments.transfer.DestinationAccountSelectFragment;
import com.brarario.feature.movemoney.fragments.transfer.amount.FrequencySelectFragment;
import com.brarario.feature.movemoney.fragments.transfer.amount.NumberOfTransactionsFragment;
import com.brarario.feature.movemoney.fragments.transfer.review.TransactionReviewBaseFragment;
import com.brarario.feature.movemoney.model.generic.FTDSListItemDetails;
import com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.ExternalAccountReviewViewModel;
import com.brarario.feature.movemoney.viewmodel.transfer.DialogViewData;
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.BottomDrawerViewData;
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData;
import com.brarario.feature.preconditionsui.fragment.EnterOTPFragment;
import com.brarario.feature.preconditionsui.fragment.ReceiveCodeOOBFragment;
import com.brarario.feature.preconditionsui.model.OTPOOBVerifyResponse;
import com.brarario.feature.preconditionsui.utils.DialogActivity;

import java.util.List;

import event.Event2;
import app.torrevio.TorreVio;
import location.ConnectionLog;

public final class ChangePinFunctionAdapter implements Function1 {
	/**
	 * Chooses the branch in invoke and never changes after construction, so each instance makes
	 * that choice once.
	 */
	public final int selector;
	/**
	 * Held as Object because the type it needs depends on the selector; for most cases it is the
	 * class that owns the handler, but not for every case.
	 */
	public final Object target;

	public ChangePinFunctionAdapter(int selector, Object target) {
		this.selector = selector;
		this.target = target;
	}

	@Override
	public final Object invoke(Object obj) {
		// Each case returns directly, so no case falls through into the next.
		switch (this.selector) {
			// A null argument passes any of these casts unchanged, so what happens on null is up
			// to each handler.
			case 0:
				return ChangePinFragment.onIntegerChanged(
						(ChangePinFragment) this.target,
						(Integer) obj);
			case 1:
				return CardLostStolenSecurityQnsFragment.onDamageCardStateChanged(
						(CardLostStolenSecurityQnsFragment)
								this.target,
						(Event2) obj);
			case 2:
				return CardlessATMFragment.loadCameraAt(
						(CardlessATMFragment) this.target,
						(Integer) obj);
			case 3:
				return QRScannerFragment.observeGoBackToCardsList(
						(QRScannerFragment) this.target, (Event2) obj);
			case 4:
				return DashboardViewModel.onTransactionClicked(
						(DashboardViewModel) this.target,
						(Transaction) obj);
			case 5:
				return RoutingDetailsFragment.updateRoutingItems(
						(RoutingDetailsFragment) this.target,
						(AccountRoutingDataHolder) obj);
			case 6:
				// The raw List cast checks only that the argument is a List, so element types are
				// not checked here; the same holds for selector 18.
				return LocationsViewModel.onLocationsChanged(
						(LocationsViewModel) this.target,
						(List) obj);
			// Here the target is cast to ConnectionLog rather than MapsFragment, so an instance
			// built for selector 7 must hold a ConnectionLog.
			case 7:
				return MapsFragment.applyMyLocationEnabled(
						(ConnectionLog) this.target,
						(Location) obj);
			case 8:
				return TransactionDetailsFragment
						.showCancelConfirmation(
								(TransactionDetailsFragment) this.target,
								(DialogViewData) obj);
			case 9:
				return DashboardFragment.setupCardlessAtmHyperlink(
						(DashboardFragment) this.target,
						(TextView) obj);
			case 10:
				return ExternalAccountAddFragment.setAccountNumberFromInput(
						(ExternalAccountAddFragment) this.target,
						(String) obj);
			case 11:
				return ExternalAccountBrokerageModifyFragment.onFlagChanged(
						(ExternalAccountBrokerageModifyFragment) this.target,
						(Boolean) obj);
			case 12:
				return ExternalAccountDeleteFragment.applyLoadingState(
						(ExternalAccountDeleteFragment) this.target,
						(Boolean) obj);
			case 13:
				return ExternalAccountEditFragment.forwardNicknameObserver(
						(ExternalAccountEditFragment) this.target,
						(String) obj);
			case 14:
				// The argument must be the view-data type nested in the review view model, and a
				// view-data object of any other class fails this cast.
				return ExternalAccountReviewFragment.bindReviewViewData(
						(ExternalAccountReviewFragment) this.target,
						(ExternalAccountReviewViewModel.ExternalAccountReviewViewData) obj);
			case 15:
				return ManageExternalAccountsFragment.showErrorAlert(
						(ManageExternalAccountsFragment) this.target,
						(PopUpAlertViewData) obj);
			case 16:
				return VerifyAccountIntermediaryFragment.linkifyErrorMessage(
						(VerifyAccountIntermediaryFragment) this.target,
						(TextView) obj);
			case 17:
				return PayeeDetailsFragment.showBottomDrawer(
						(PayeeDetailsFragment) this.target,
						(BottomDrawerViewData) obj);
			case 18:
				return PayeesFragment.onPayeesChanged(
						(PayeesFragment) this.target,
						(List) obj);
			case 19:
				// For selector 19 the target is the accounts adapter, not a
				// DestinationAccountSelectFragment, and the argument is a TransferAccount.
				return DestinationAccountSelectFragment.selectAccountInAdapter(
						(AccountsRecyclerViewAdapter) this.target,
						(TransferAccount) obj);
			case 20:
				return FrequencySelectFragment.onAppBarInfoChanged(
						(FrequencySelectFragment) this.target,
						(MMAppBarInfo) obj);
			case 21:
				return NumberOfTransactionsFragment.handlePopSignal(
						(NumberOfTransactionsFragment) this.target,
						(Boolean) obj);
			case 22:
				return TransactionReviewBaseFragment.updateMemoView(
						(TransactionReviewBaseFragment) this.target,
						(FTDSListItemDetails) obj);
			case 23:
				return EnterOTPFragment.handleOtpResponse(
						(EnterOTPFragment) this.target,
						(OTPOOBVerifyResponse) obj);
			case 24:
				return ReceiveCodeOOBFragment.handleOobResponse(
						(ReceiveCodeOOBFragment) this.target,
						(Event2) obj);
			// Every selector other than 0 to 24 lands here, so an unexpected selector does not
			// fail on its own; it fails at the DialogActivity cast unless the target is one.
			default:
				return DialogActivity.finishOnCancel((DialogActivity) this.target, (TorreVio) obj);
		}
	}
}
