/*
 * Lets one class stand in for many single-argument callbacks. Each instance pairs an integer
 * selector with an untyped receiver. On each invoke, the selector picks one static handler, and
 * both the receiver and the argument are downcast to that handler's parameter types. Both fields
 * are final, so an instance always routes to the same handler, however many times invoke is
 * called. A mismatch between index, receiver and argument types shows up only at call time, as a
 * ClassCastException from the cast.
 */
package com.brarario.feature.cardmanagement.ui.carddetails;

import J8.l_2;

import alert.FTDSAlertView;

import android.location.Location;

import event.Event;

import com.brarario.feature.cardmanagement.ui.carddetails.changepin.EnterCurrentPinFragment;
import com.brarario.feature.cardmanagement.ui.carddetails.lockunlock.CardLockAndUnLockFragment;
import com.brarario.feature.cardmanagement.ui.carddetails.setuppin.SetUpPinFragment;
import com.brarario.feature.cardmanagement.ui.cardlessAtm.QRScannerFragment;
import com.brarario.feature.gbs.ui.fragments.creategoal.GoalValuesFragment;
import com.brarario.feature.gbs.ui.fragments.goaldetails.GoalEditFragment;
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsLimitFragment;
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsSettings;
import com.brarario.feature.gbs.viewstate.NameErrorState;
import com.brarario.feature.locationservices.LocationsViewModel;
import com.brarario.feature.movemoney.fragments.MMAppBarInfo;
import com.brarario.feature.movemoney.fragments.activity.ViewAllActivityFragment;
import com.brarario.feature.movemoney.fragments.dashboard.DashboardFragment;
import com.brarario.feature.movemoney.fragments.manage.ManageSelectItemFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountAddFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountBrokerageTypeFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountReviewFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.VerifyAccountIntermediaryFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.VerifyTrialDepositFragment;
import com.brarario.feature.movemoney.fragments.manage.payees.PayeeDetailsFragment;
import com.brarario.feature.movemoney.fragments.manage.payees.PayeeSearchFragment;
import com.brarario.feature.movemoney.fragments.transfer.DestinationAccountSelectFragment;
import com.brarario.feature.movemoney.fragments.transfer.SourceAccountSelectFragment;
import com.brarario.feature.movemoney.fragments.transfer.amount.DeliveryMethodFragment;
import com.brarario.feature.movemoney.model.generic.ErrorDialogViewData;
import com.brarario.feature.movemoney.viewmodel.MoveMoneyDashboardViewModel;
import com.brarario.feature.movemoney.viewmodel.transfer.DialogViewData;
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.BottomDrawerViewDataWithContentView;
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData;
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.ReviewAlertViewData;
import com.brarario.feature.pointofentry.firsttimelogin.fragment.FirstTimeLoginFragment;
import com.brarario.feature.pointofentry.firsttimelogin.model.FieldValidationState;

import java.time.LocalDate;
import java.util.List;

/**
 * Single-argument callback that forwards its argument, together with the stored receiver,
 * to the handler selected by {@link #index}.
 */
public final class CardDetailsActionRouter implements l_2 {

    /**
     * Selects the target handler. Values 0 through 21 pick a specific case; any other value,
     * negative ones included, falls to the default branch.
     */
    public final int index;

    /**
     * Passed as the first argument to the chosen handler. The field is untyped, so its runtime
     * type must match the class that the selected case casts it to.
     */
    public final Object receiver;

    /**
     * Neither argument is checked here. A receiver that does not fit the index fails only at the
     * first invoke.
     */
    public CardDetailsActionRouter(int index, Object receiver) {
        this.index = index;
        this.receiver = receiver;
    }

    /**
     * Returns whatever the selected handler returns, unchanged. An argument of the wrong type
     * throws ClassCastException before the handler runs. A null argument passes every cast and
     * reaches the handler as null.
     */
    @Override
    public final Object invoke(Object obj) {
        // Example: with index 3, calling invoke with an FTDSAlertView runs
        // SetUpPinFragment.configureAlertView(receiver, view). With index 8, a Location goes to
        // LocationsViewModel.onUserLocationUpdated, the one case whose receiver is a
        // LocationsViewModel.
        switch (this.index) {
            case 0:
                // Cases 0, 1, 2 and 4 all expect an Event argument, so the same object type can
                // reach different handlers depending only on index.
                return CardListFragment.onCardListEvent((CardListFragment) this.receiver, (Event) obj);
            case 1:
                return EnterCurrentPinFragment.onCurrentPinEvent((EnterCurrentPinFragment) this.receiver, (Event) obj);
            case 2:
                return CardLockAndUnLockFragment.onLockStateEvent((CardLockAndUnLockFragment) this.receiver, (Event) obj);
            case 3:
                return SetUpPinFragment.configureAlertView((SetUpPinFragment) this.receiver, (FTDSAlertView) obj);
            case 4:
                return QRScannerFragment.observeInitializeCamera((QRScannerFragment) this.receiver, (Event) obj);
            case 5:
                // The argument must be a java.time.LocalDate; other date types fail the cast.
                return GoalValuesFragment.applyCustomDate((GoalValuesFragment) this.receiver, (LocalDate) obj);
            case 6:
                return GoalEditFragment.onNameErrorStateChanged((GoalEditFragment) this.receiver, (NameErrorState) obj);
            case 7:
                return SmartSavingsLimitFragment.onSmartSavingsSettingsChanged((SmartSavingsLimitFragment) this.receiver, (SmartSavingsSettings) obj);
            case 8:
                return LocationsViewModel.onUserLocationUpdated((LocationsViewModel) this.receiver, (Location) obj);
            case 9:
                return ViewAllActivityFragment.onAppBarInfoChanged((ViewAllActivityFragment) this.receiver, (MMAppBarInfo) obj);
            case 10:
                return DashboardFragment.onTransferActionChanged((DashboardFragment) this.receiver, (MoveMoneyDashboardViewModel.ActionItemCardViewData) obj);
            case 11:
                return ManageSelectItemFragment.onReviewAlertChanged((ManageSelectItemFragment) this.receiver, (ReviewAlertViewData) obj);
            case 12:
                // Cases 12 to 14 take a boxed Boolean, so a null argument is not rejected here and
                // reaches the handler.
                return ExternalAccountAddFragment.applyLoadingState((ExternalAccountAddFragment) this.receiver, (Boolean) obj);
            case 13:
                return ExternalAccountBrokerageTypeFragment.onLoadingChanged((ExternalAccountBrokerageTypeFragment) this.receiver, (Boolean) obj);
            case 14:
                return ExternalAccountReviewFragment.onShouldPopSelf((ExternalAccountReviewFragment) this.receiver, (Boolean) obj);
            case 15:
                return VerifyAccountIntermediaryFragment.onErrorDialogChanged((VerifyAccountIntermediaryFragment) this.receiver, (ErrorDialogViewData) obj);
            case 16:
                return VerifyTrialDepositFragment.onSuccessDrawerDataChanged((VerifyTrialDepositFragment) this.receiver, (BottomDrawerViewDataWithContentView) obj);
            case 17:
                return PayeeDetailsFragment.deletePayeeDialogObserver((PayeeDetailsFragment) this.receiver, (DialogViewData) obj);
            case 18:
                // The argument must already be a boxed Integer. A Long or other numeric type
                // throws ClassCastException instead of being converted.
                return PayeeSearchFragment.onNavigationDestinationChanged((PayeeSearchFragment) this.receiver, (Integer) obj);
            case 19:
                return DestinationAccountSelectFragment.selectDestinationAccount((DestinationAccountSelectFragment) this.receiver, (String) obj);
            case 20:
                return SourceAccountSelectFragment.onAlertDataChanged((SourceAccountSelectFragment) this.receiver, (PopUpAlertViewData) obj);
            case 21:
                // Cast to the raw List type, so the element type is not checked at this point.
                return DeliveryMethodFragment.observeDeliveryMethods((DeliveryMethodFragment) this.receiver, (List) obj);
            // Catches index 22 and every value outside 0 to 21. A wrong index therefore reaches
            // FirstTimeLoginFragment.updatePasswordError instead of failing at once, and the
            // receiver cast there throws unless the receiver is a FirstTimeLoginFragment.
            default:
                return FirstTimeLoginFragment.updatePasswordError((FirstTimeLoginFragment) this.receiver, (FieldValidationState) obj);
        }
    }
}
