/*
 * Adapts one-argument callbacks onto static handlers across several features: each instance fixes
 * a case number and a receiver when built, and each invoke call supplies only the changing value.
 * The switch picks the handler by case number, casts the stored receiver and the incoming value to
 * that handler's types, and returns the handler's result. One class therefore stands in for many
 * small lambdas, and the case number is what ties a given instance to its handler. Nothing is
 * shared between instances and neither field changes after construction, so an instance may be
 * invoked any number of times.
 */
package com.brarario.feature.balancetransfer.fragments;

import android.view.View;

import androidx.activity.t_2;
import androidx.lifecycle.D_2;

import app.torrevio.TorreVio;

import event.Event2;

import com.brarario.feature.balancetransfer.model.network.BTActivity;
import com.brarario.feature.cardmanagement.ui.carddetails.ManageCardActionsFragment;
import com.brarario.feature.cardmanagement.ui.carddetails.lockunlock.BaseFragment;
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.CardLostStolenDeliveryMethodFragment;
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.CardLostStolenReviewSubmitFragment;
import com.brarario.feature.cardmanagement.ui.carddetails.setuppin.SetUpPinFragment;
import com.brarario.feature.cardmanagement.utils.events.ShowDialogEvent;
import com.brarario.feature.dashboard.AccountSummaryViewModel;
import com.brarario.feature.dashboard.network.model.ViewImageItem;
import com.brarario.feature.dashboard.ui.accountsummary.AccountSummaryFragment;
import com.brarario.feature.dashboard.ui.accountsummary.model.AccountDetailsDataHolder;
import com.brarario.feature.dashboard.ui.dashboard.DashboardFragment;
import com.brarario.feature.dashboard.ui.transactions.TransactionDetailFragment;
import com.brarario.feature.dashboard.ui.transactions.TransactionImageViewFragment;
import com.brarario.feature.gbs.model.Goal;
import com.brarario.feature.gbs.ui.adapters.GoalsTabRecyclerAdapter;
import com.brarario.feature.gbs.ui.fragments.goaldetails.GoalEditFragment;
import com.brarario.feature.gbs.viewstate.AmountErrorState;
import com.brarario.feature.locationservices.EntityFragment;
import com.brarario.feature.locationservices.LocationServicesActivity;
import com.brarario.feature.movemoney.fragments.MMAppBarInfo;
import com.brarario.feature.movemoney.fragments.activity.ViewAllActivityFragment;
import com.brarario.feature.movemoney.fragments.manage.ManageSelectItemFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountBrokerageModifyFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountBrokerageTypeFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountEditFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountReviewFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountVerifyFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ManageExternalAccountsFragment;
import com.brarario.feature.movemoney.fragments.manage.payees.PayeeDetailsFragment;
import com.brarario.feature.movemoney.fragments.manage.payees.PayeeSearchFragment;
import com.brarario.feature.movemoney.fragments.transfer.SourceAccountSelectFragment;
import com.brarario.feature.movemoney.fragments.transfer.amount.AmountDetailsFragment;
import com.brarario.feature.movemoney.fragments.transfer.amount.DeliveryMethodFragment;
import com.brarario.feature.movemoney.fragments.transfer.review.TransactionReviewBaseFragment;
import com.brarario.feature.movemoney.helpers.StringResource;
import com.brarario.feature.movemoney.model.generic.InlineAlertViewData;
import com.brarario.feature.movemoney.model.generic.LoadingSpinnerState;
import com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.DepositOptions;
import com.brarario.feature.movemoney.viewmodel.manage.payees.PayeeSearchViewModel;
import com.brarario.feature.movemoney.viewmodel.transfer.DialogViewData;
import com.brarario.feature.movemoney.viewmodel.transfer.data.AmountDetailsType;
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.BottomDrawerViewData;
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.ReviewAccountViewData;

import java.util.Set;

public final class FragmentCallbackDispatcher implements J8.l_2 {
    /**
     * Selects the handler in invoke; 0 to 28 have their own branches and every other value,
     * negative ones included, takes the default branch.
     */
    public final int caseId;
    /**
     * The fixed first argument passed to the chosen handler; its runtime type must match that
     * case's cast, which is usually the owning fragment but not for every case.
     */
    public final Object receiver;

    public FragmentCallbackDispatcher(int caseId, Object receiver) {
        this.caseId = caseId;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object value) {
        // Both fields are copied to locals once so each branch reads them without touching the
        // instance again.
        int i = this.caseId;
        Object receiver = this.receiver;
        // Every cast below is unchecked, so a receiver or value of the wrong type throws
        // ClassCastException before the handler runs; for example case 14 needs a
        // LocationServicesActivity receiver and a String value, and then returns whatever
        // setAppBarTitle returns for that pair.
        switch (i) {
            case 0:
                return BTViewActivityFragment.handleActivityClick((BTViewActivityFragment) receiver, (BTActivity) value);
            case 1:
                return ManageCardActionsFragment.onResetVisibilityChanged((ManageCardActionsFragment) receiver, (Event2) value);
            case 2:
                // Here the stored receiver is cast to ShowDialogEvent rather than a fragment, and
                // the value must be a TorreVio, so an instance built for case 2 has to carry the
                // event object.
                return BaseFragment.onShowDialogDismissed((ShowDialogEvent) receiver, (TorreVio) value);
            case 3:
                return CardLostStolenDeliveryMethodFragment.handleErrorState((CardLostStolenDeliveryMethodFragment) receiver, (Event2) value);
            case 4:
                // The value is cast to Integer, so a boxed int status arrives here; a null value
                // passes the cast and reaches the handler as null.
                return CardLostStolenReviewSubmitFragment.onReviewStatusChanged((CardLostStolenReviewSubmitFragment) receiver, (Integer) value);
            case 5:
                return SetUpPinFragment.showSetUpPinErrorDialog((SetUpPinFragment) receiver, (Event2) value);
            case 6:
                return AccountSummaryViewModel.buildUnifiedTransactionList((AccountSummaryViewModel) receiver, (AccountDetailsDataHolder) value);
            case 7:
                return AccountSummaryFragment.onSecondaryQuickActionsChanged((AccountSummaryFragment) receiver, (Set) value);
            case 8:
                // The value is cast to the activity package type t_2, which is the object handed
                // in when back is pressed on the dashboard.
                return DashboardFragment.onBackPressedLogout((DashboardFragment) receiver, (t_2) value);
            case 9:
                return TransactionDetailFragment.onRefreshingChanged((TransactionDetailFragment) receiver, (Boolean) value);
            case 10:
                return TransactionImageViewFragment.onImageItemChanged((TransactionImageViewFragment) receiver, (ViewImageItem) value);
            case 11:
                // The receiver is the outer adapter, while the static method lives on its nested
                // holder class; both the adapter and the clicked Goal are passed through.
                return GoalsTabRecyclerAdapter.HasGoalsLayoutHolder.onGoalCardClick((GoalsTabRecyclerAdapter) receiver, (Goal) value);
            case 12:
                return GoalEditFragment.onAmountErrorChanged((GoalEditFragment) receiver, (AmountErrorState) value);
            case 13:
                return EntityFragment.setListSpinnerVisible((EntityFragment) receiver, (Boolean) value);
            case 14:
                return LocationServicesActivity.setAppBarTitle((LocationServicesActivity) receiver, (String) value);
            case 15:
                return ViewAllActivityFragment.apFeatureFlagChanged((ViewAllActivityFragment) receiver, (Boolean) value);
            case 16:
                return ManageSelectItemFragment.onExternalAccountFetchErrorChanged((ManageSelectItemFragment) receiver, (InlineAlertViewData) value);
            case 17:
                return ExternalAccountBrokerageModifyFragment.onDialogViewDataChanged((ExternalAccountBrokerageModifyFragment) receiver, (DialogViewData) value);
            case 18:
                // Like case 4, the Integer cast lets a null value through to the handler, while a
                // non-Integer throws.
                return ExternalAccountBrokerageTypeFragment.onBrokerageTypeSelected((ExternalAccountBrokerageTypeFragment) receiver, (Integer) value);
            case 19:
                return ExternalAccountEditFragment.forwardValidationTextObserver((ExternalAccountEditFragment) receiver, (StringResource) value);
            case 20:
                return ExternalAccountReviewFragment.onAppBarInfo((ExternalAccountReviewFragment) receiver, (MMAppBarInfo) value);
            case 21:
                return ExternalAccountVerifyFragment.handleDepositOptionsChanged((ExternalAccountVerifyFragment) receiver, (DepositOptions) value);
            case 22:
                return ManageExternalAccountsFragment.onAccountSelected((ManageExternalAccountsFragment) receiver, (String) value);
            case 23:
                return PayeeDetailsFragment.deletePayeeErrorObserver((PayeeDetailsFragment) receiver, (BottomDrawerViewData) value);
            case 24:
                return PayeeSearchFragment.onPayeeLoadingChanged((PayeeSearchFragment) receiver, (LoadingSpinnerState) value);
            case 25:
                // Unlike most cases, the value here is the clicked View instead of observed data,
                // so this instance works as a click callback.
                return SourceAccountSelectFragment.onAddAccountClicked((SourceAccountSelectFragment) receiver, (View) value);
            case 26:
                return AmountDetailsFragment.onAmountDetailsTypeChanged((AmountDetailsFragment) receiver, (AmountDetailsType) value);
            case 27:
                return DeliveryMethodFragment.observeAppBarInfo((DeliveryMethodFragment) receiver, (MMAppBarInfo) value);
            case 28:
                return TransactionReviewBaseFragment.updateSecondAccountView((TransactionReviewBaseFragment) receiver, (ReviewAccountViewData) value);
            // Catches case 29 and any other unlisted number; the receiver must then be a D_2 and
            // the value a Boolean, or the casts throw.
            default:
                return PayeeSearchViewModel.onLoadingChanged((D_2) receiver, (Boolean) value);
        }
    }
}
