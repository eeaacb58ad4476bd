/*
 * Routes one single-argument callback to 25 static handlers, chosen by a selector fixed at
 * construction. invoke casts the stored target and the incoming value to the types the chosen
 * branch needs, then returns the handler's result as it is. Targets include fragments, view
 * models, an adapter and a plain Context, so whoever builds an instance must pair the selector
 * with the matching target type.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.activatecard;

import J8.l_2;

import app.torrevio.TorreVio;

import alert.FTDSAlertView;

import android.content.Context;
import android.widget.TextView;

import androidx.lifecycle.N_2;

import event.Event;

import com.brarario.core.contract.dto.CuratedActivityListDTO;
import com.brarario.feature.cardmanagement.ui.carddetails.changepin.ChangePinFragment;
import com.brarario.feature.cardmanagement.ui.carddetails.lockunlock.CardLockAndUnLockFragment;
import com.brarario.feature.cardmanagement.ui.cardlessAtm.QRScannerFragment;
import com.brarario.feature.dashboard.DashboardViewModel;
import com.brarario.feature.dashboard.ui.momentum.CheckListRecyclerViewAdapter;
import com.brarario.feature.dashboard.ui.routingdetails.RoutingDetailsFragment;
import com.brarario.feature.dashboard.ui.transactions.AllTransactionsViewModel;
import com.brarario.feature.gbs.model.Account;
import com.brarario.feature.gbs.model.LoadingState;
import com.brarario.feature.gbs.ui.fragments.goaldetails.GoalEditFragment;
import com.brarario.feature.gbs.ui.fragments.goalsTab.GoalsTabEntryFragment;
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsCheckingFragment;
import com.brarario.feature.idproof.ui.viewstatement.ViewDocumentFragment;
import com.brarario.feature.locationservices.LocationServicesFragment;
import com.brarario.feature.locationservices.LocationsViewModel;
import com.brarario.feature.movemoney.fragments.ConfirmCancellable;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountBrokerageModifyFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountDetailsFragment;
import com.brarario.feature.movemoney.fragments.manage.payees.PayeeModifyFragment;
import com.brarario.feature.movemoney.fragments.manage.payees.PayeesFragment;
import com.brarario.feature.movemoney.fragments.transfer.AccountsRecyclerViewAdapter;
import com.brarario.feature.movemoney.fragments.transfer.DestinationAccountSelectFragment;
import com.brarario.feature.movemoney.fragments.transfer.amount.NumberOfTransactionsFragment;
import com.brarario.feature.movemoney.fragments.transfer.review.TransactionReviewBaseFragment;
import com.brarario.feature.movemoney.helpers.StringResource;
import com.brarario.feature.movemoney.model.generic.LoadingSpinnerState;
import com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.viewdata.ExternalAccountValidationErrorViewData;
import com.brarario.feature.pointofentry.firsttimelogin.fragment.FirstTimeLoginFragment;
import com.brarario.feature.pointofentry.support.fragment.ScheduleAppointmentFragment;
import com.brarario.feature.preconditionsui.utils.DialogActivity;

import java.util.List;
import java.util.Map;

/** Shared one-argument callback; {@code selector} picks the handler that receives {@code target}. */
public final class FragmentResultRouter implements l_2 {
    /**
     * 0 through 23 each have an explicit case, and every other value, such as 24 or -5, goes to
     * the default branch.
     */
    public final int selector;
    /**
     * Must match the cast in the chosen branch or invoke throws ClassCastException. For selectors
     * 4, 7 and 13 it is a view model, for 14 any Context, and for 19 an adapter.
     */
    public final Object target;
    
	/**
	 * A value of the wrong type fails at its cast before any handler runs. A null value passes
	 * every cast, so what happens on null depends on the handler.
	 */
	@Override
    public final Object invoke(Object value) {
        switch (selector) {
            case 0:
                return ActivateCardNumberFragment.showAlertTitleToast((ActivateCardNumberFragment) target, (FTDSAlertView) value);
            case 1:
                return ChangePinFragment.showNewPinError((ChangePinFragment) target, (Integer) value);
            case 2:
                return CardLockAndUnLockFragment.lockErrorHandler((CardLockAndUnLockFragment) target, (Event) value);
            case 3:
                return QRScannerFragment.observeDialogEventAndUnbind((QRScannerFragment) target, (Event) value);
            case 4:
                // The target here is the dashboard view model, not a fragment, and the value is
                // cast to String.
                return DashboardViewModel.onAccountCardClicked((DashboardViewModel) target, (String) value);
            case 5:
                return CheckListRecyclerViewAdapter.configureAlertView((CheckListRecyclerViewAdapter) target, (FTDSAlertView) value);
            case 6:
                return RoutingDetailsFragment.onSwipeRefreshChanged((RoutingDetailsFragment) target, (Boolean) value);
            case 7:
                // The raw List cast checks only that the value is a List, so the element type is
                // never checked at this point.
                return AllTransactionsViewModel.buildUnifiedTransactionList((AllTransactionsViewModel) target, (List) value);
            case 8:
                return GoalEditFragment.onDateChanged((GoalEditFragment) target, (String) value);
            case 9:
                return GoalsTabEntryFragment.onLoadStateChanged((GoalsTabEntryFragment) target, (LoadingState) value);
            case 10:
                return SmartSavingsCheckingFragment.handleAccountSelected((SmartSavingsCheckingFragment) target, (Account) value);
            case 11:
                return ViewDocumentFragment.onSpinnerVisibilityChanged((ViewDocumentFragment) target, (Boolean) value);
            case 12:
                // Selector 12 and the default branch both take a TorreVio value, so a wrong
                // selector with this value type still passes the cast.
                return LocationServicesFragment.onErrorDialogDismissed((LocationServicesFragment) target, (TorreVio) value);
            case 13:
                // Only the Map type is checked here, not its key or value types.
                return LocationsViewModel.onFiltersChanged((LocationsViewModel) target, (Map) value);
            case 14:
                // Calls a static method on the nested DefaultImpls class instead of an instance,
                // so any Context works as the target.
                return ConfirmCancellable.DefaultImpls.invokeErrMsgeHyperLinkAction((Context) target, (TextView) value);
            case 15:
                return ExternalAccountBrokerageModifyFragment.onValidationError((ExternalAccountBrokerageModifyFragment) target, (ExternalAccountValidationErrorViewData) value);
            case 16:
                return ExternalAccountDetailsFragment.handleCuratedActivityInfo((ExternalAccountDetailsFragment) target, (CuratedActivityListDTO) value);
            case 17:
                return PayeeModifyFragment.applyLoadingIndicatorVisibility((PayeeModifyFragment) target, (Boolean) value);
            case 18:
                return PayeesFragment.onLoadingStateChanged((PayeesFragment) target, (LoadingSpinnerState) value);
            case 19:
                // The target is the accounts adapter, not the destination-select fragment whose
                // static method is called.
                return DestinationAccountSelectFragment.updateAdapterDataHolders((AccountsRecyclerViewAdapter) target, (List) value);
            case 20:
                return NumberOfTransactionsFragment.showError((NumberOfTransactionsFragment) target, (StringResource) value);
            case 21:
                return TransactionReviewBaseFragment.updateCompleteTransferButtonText((TransactionReviewBaseFragment) target, (StringResource) value);
            case 22:
                return FirstTimeLoginFragment.createViewModel((FirstTimeLoginFragment) target, (N_2) value);
            case 23:
                return ScheduleAppointmentFragment.onPermissionsUpdated((ScheduleAppointmentFragment) target, (Event) value);
            // Catch-all: any selector outside 0 through 23 finishes here, so an out-of-range
            // selector does not throw and goes to this handler.
            default:
                return DialogActivity.finishOnExit((DialogActivity) target, (TorreVio) value);
        }
    }
    /**
     * Takes the selector first and the target second; nothing is validated until invoke runs.
     */
    public FragmentResultRouter(int selector_,Object target) {
        this.selector = selector_;
        this.target = target;
    }
}
