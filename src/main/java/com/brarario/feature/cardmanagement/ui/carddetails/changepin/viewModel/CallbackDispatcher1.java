/*
 * Routes a single callback argument to one of 27 static handlers in card management, dashboard,
 * ID-proof, location, money-movement, support and preconditions classes. A caller builds an
 * instance with a kind code and the object that owns the handler. Each later invoke call casts
 * that object and the argument to the types the chosen handler takes, then returns that handler's
 * result unchanged. Both fields are final, so an instance keeps routing to the same handler for
 * its whole life, and each distinct handler and owner needs its own instance.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.changepin.viewModel;

import J8.l_2;

import event.Event2;

import androidx.lifecycle.D_2;
import androidx.lifecycle.N_2;

import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.CardLostStolenDeliveryMethodFragment;
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.CardLostStolenReviewSubmitFragment;
import com.brarario.feature.cardmanagement.ui.carddetails.setuppin.SetUpPinFragment;
import com.brarario.feature.cardmanagement.ui.cardlessAtm.CardlessATMFragment;
import com.brarario.feature.cardmanagement.ui.cardlessAtm.viewModel.QRScannerViewModel;
import com.brarario.feature.dashboard.ui.accountsummary.AccountSummaryFragment;
import com.brarario.feature.dashboard.ui.transactions.AllTransactionsFragment;
import com.brarario.feature.idproof.ui.openDocument.OpenDocumentFragment;
import com.brarario.feature.locationservices.LocationServicesFragment;
import com.brarario.feature.locationservices.MapsFragment;
import com.brarario.feature.movemoney.fragments.MMAppBarInfo;
import com.brarario.feature.movemoney.fragments.NavigationDestination;
import com.brarario.feature.movemoney.fragments.dashboard.DashboardFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountAddFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountBrokerageModifyFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountEditFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountReviewFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountVerifyFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ManageExternalAccountsFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.VerifyTrialDepositFragment;
import com.brarario.feature.movemoney.fragments.manage.payees.PayeesFragment;
import com.brarario.feature.movemoney.fragments.transfer.amount.AmountDetailsFragment;
import com.brarario.feature.movemoney.fragments.transfer.amount.NumberOfTransactionsFragment;
import com.brarario.feature.movemoney.fragments.transfer.review.TransactionReviewBaseFragment;
import com.brarario.feature.movemoney.helpers.StringResource;
import com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.ExternalAccountBrokerageTypeViewModel;
import com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.viewdata.ExternalAccountValidationErrorViewData;
import com.brarario.feature.movemoney.viewmodel.transfer.data.AmountConfirmationResult;
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.ReviewDisclaimerViewData;
import com.brarario.feature.pointofentry.support.adapter.SupportItemsRecyclerViewAdapter;
import com.brarario.feature.pointofentry.support.fragment.ExploreFeaturesViewPagerFragment;
import com.brarario.feature.preconditionsui.fragment.ReceiveCodeOOBFragment;

import java.math.BigDecimal;
import java.util.List;

// One-argument callback that forwards to the handler selected by kind.
public final class CallbackDispatcher1 implements l_2 {
    /**
     * Selects the handler: 0 to 25 each match one case, and every other value, negative or larger,
     * goes to the default branch.
     */
    public final int kind;
    /**
     * Passed to the handler as its first argument; its runtime type must match the cast in the
     * chosen case, or invoke throws ClassCastException.
     */
    public final Object target;

    /**
     * Checks nothing, so a mismatched kind and target only fails later, when invoke casts the
     * target.
     */
    public CallbackDispatcher1(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Both casts run before the handler is called, so a non-null argument of the wrong type throws
     * ClassCastException with no handler code run. A null argument passes any reference cast, so
     * each handler decides what null means. Whatever the handler returns becomes invoke's result.
     */
    @Override
    public final Object invoke(Object arg0) {
        switch (this.kind) {
            case 0: return ChangePinViewModel.onSubmitActionChangeCurrentPinRequested((ChangePinViewModel) this.target, (String) arg0);
            case 1: return CardLostStolenDeliveryMethodFragment.handleSelectedOptionChanged((CardLostStolenDeliveryMethodFragment) this.target, (Integer) arg0);
            case 2: return CardLostStolenReviewSubmitFragment.onMailingAddressChanged((CardLostStolenReviewSubmitFragment) this.target, (String) arg0);
            case 3: return SetUpPinFragment.submitPinInfo((SetUpPinFragment) this.target, (Event2) arg0);
            case 4: return CardlessATMFragment.onNavigateToQr((CardlessATMFragment) this.target, (Event2) arg0);
            // The raw List cast checks only that arg0 is a List; element types are not checked
            // here, so a wrong element type fails only where the handler reads it.
            case 5: return QRScannerViewModel.onBarcodesReceived((QRScannerViewModel) this.target, (List) arg0);
            case 6: return AccountSummaryFragment.onRefreshingChanged((AccountSummaryFragment) this.target, (Boolean) arg0);
            // Same raw-List rule as kind 5.
            case 7: return AllTransactionsFragment.applyTransactions((AllTransactionsFragment) this.target, (List) arg0);
            case 8: return OpenDocumentFragment.updateSpinnerVisibility((OpenDocumentFragment) this.target, (Boolean) arg0);
            case 9: return LocationServicesFragment.onSearchOverlayVisibilityChanged((LocationServicesFragment) this.target, (Boolean) arg0);
            // Here the argument is an N_2 rather than view data, and the value
            // createLocationsViewModel returns is passed straight back as invoke's result.
            case 10: return MapsFragment.createLocationsViewModel((MapsFragment) this.target, (N_2) arg0);
            case 11: return DashboardFragment.onNavigationDestinationChanged((DashboardFragment) this.target, (NavigationDestination) arg0);
            case 12: return ExternalAccountAddFragment.applyValidationErrors((ExternalAccountAddFragment) this.target, (ExternalAccountValidationErrorViewData) arg0);
            case 13: return ExternalAccountBrokerageModifyFragment.applyBrokerageFlag((ExternalAccountBrokerageModifyFragment) this.target, (Boolean) arg0);
            case 14: return ExternalAccountEditFragment.forwardNicknameTitleObserver((ExternalAccountEditFragment) this.target, (StringResource) arg0);
            case 15: return ExternalAccountReviewFragment.onLoadingIndicator((ExternalAccountReviewFragment) this.target, (Boolean) arg0);
            case 16: return ExternalAccountVerifyFragment.handleLoadingChanged((ExternalAccountVerifyFragment) this.target, (Boolean) arg0);
            case 17: return ManageExternalAccountsFragment.applyAppBarInfo((ManageExternalAccountsFragment) this.target, (MMAppBarInfo) arg0);
            case 18: return VerifyTrialDepositFragment.onTrialDepositOneAmountChanged((VerifyTrialDepositFragment) this.target, (BigDecimal) arg0);
            case 19: return PayeesFragment.onAppBarInfoChanged((PayeesFragment) this.target, (MMAppBarInfo) arg0);
            case 20: return AmountDetailsFragment.onConfirmationResultChanged((AmountDetailsFragment) this.target, (AmountConfirmationResult) arg0);
            case 21: return NumberOfTransactionsFragment.updateUntilCancelSelection((NumberOfTransactionsFragment) this.target, (Boolean) arg0);
            case 22: return TransactionReviewBaseFragment.updateACHDisclaimer((TransactionReviewBaseFragment) this.target, (ReviewDisclaimerViewData) arg0);
            // The target is cast to D_2 rather than to the view model class, so instances with
            // kind 23 must be built with a D_2 owner.
            case 23: return ExternalAccountBrokerageTypeViewModel.onLoadingChanged((D_2) this.target, (Boolean) arg0);
            case 24: return SupportItemsRecyclerViewAdapter.forwardItemSelection((SupportItemsRecyclerViewAdapter) this.target, (Integer) arg0);
            case 25: return ExploreFeaturesViewPagerFragment.handleCompletedExploration((ExploreFeaturesViewPagerFragment) this.target, (Event2) arg0);
            // Reached for kind 26 and for any value outside 0 to 25, for example -1 or 100, so a
            // mistyped kind lands here instead of failing at once; the target must then be a
            // ReceiveCodeOOBFragment or the cast throws.
            default: return ReceiveCodeOOBFragment.onDeliverErrorState((ReceiveCodeOOBFragment) this.target, (Event2) arg0);
        }
    }
}
