/*
 * Packs twenty-one unrelated one-argument callbacks into one Function1 class. A caller builds an
 * instance with a kind and the object that owns the handler, then hands it wherever a Kotlin
 * Function1 is expected. Each invoke casts the target and the argument to the types the chosen
 * static handler takes, and returns the handler's result unchanged. Kind and target are final, so
 * an instance always routes to the same handler with the same target.
 */
package com.brarario.domain.digitalmessaging.cta;

import android.location.Location;

import androidx.lifecycle.D_2;
import androidx.lifecycle.N_2;

import kotlin.jvm.functions.Function1;

import event.Event;

import com.brarario.core.contract.accounts.models.Account;
import com.brarario.feature.cardmanagement.ui.carddetails.changepin.ChangePinFragment;
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.CardLostStolenSecurityQnsFragment;
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.viewModel.CardLostStolenViewModel;
import com.brarario.feature.dashboard.ui.accountdetail.AccountNicknameFragment;
import com.brarario.feature.dashboard.ui.accountsummary.AccountSummaryFragment;
import com.brarario.feature.dashboard.ui.dashboard.DashboardFragment;
import com.brarario.feature.dashboard.ui.dashboard.model.AccountSummaryAccountCardItem;
import com.brarario.feature.dashboard.ui.momentum.MMTOnboardChecklistFragment;
import com.brarario.feature.dashboard.ui.momentum.model.CheckListAccountData;
import com.brarario.feature.dashboard.ui.routingdetails.RoutingDetailsFragment;
import com.brarario.feature.gbs.model.GoalCategory;
import com.brarario.feature.gbs.ui.fragments.goaldetails.GoalEditFragment;
import com.brarario.feature.locationservices.LocationServicesActivity;
import com.brarario.feature.locationservices.LocationsViewModel;
import com.brarario.feature.locationservices.UserViewModel;
import com.brarario.feature.movemoney.enums.TransactionFrequency;
import com.brarario.feature.movemoney.fragments.MMAppBarInfo;
import com.brarario.feature.movemoney.fragments.NavigationDestination;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountAddFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountEditFragment;
import com.brarario.feature.movemoney.fragments.manage.payees.PayeesFragment;
import com.brarario.feature.movemoney.fragments.transfer.DestinationAccountSelectFragment;
import com.brarario.feature.movemoney.fragments.transfer.amount.FrequencySelectFragment;
import com.brarario.feature.movemoney.fragments.transfer.review.TransactionReviewBaseFragment;
import com.brarario.feature.movemoney.helpers.StringResource;
import com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.ExternalAccountBrokerageModifyViewModel;
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData;
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.ReviewAccountViewData;
import com.brarario.feature.preconditionsui.fragment.ReceiveCodeOOBFragment;
import com.brarario.feature.preconditionsui.fragment.SelectOTPFragment;

import java.util.List;

// Forwards a one-argument callback to the handler selected by kind, passing the bound target.
public final class CtaCallbackRouter implements Function1 {
    /**
     * 0 through 19 map to explicit cases. Any other value, such as 20, 21 or -1, reaches
     * SelectOTPFragment.onNetworkActivityChanged. Renumbering cases changes which handler an
     * existing kind value reaches.
     */
    public final int kind;
    /**
     * Typed as Object because its runtime type depends on kind: kind 3 needs an
     * AccountNicknameFragment and kind 18 a D_2. A mismatch is not caught at construction; it
     * throws ClassCastException only when invoke runs.
     */
    public final Object target;
    public CtaCallbackRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final Object invoke(Object i) {
        switch (kind) {
            // Cases 0 and 5 both take an Event, and cases 9, 18, 19 and the default all take a
            // Boolean. The argument's type therefore cannot pick the handler; only kind does.
            case 0: return MessagingCtaFooterFragment.onLoadingChanged((MessagingCtaFooterFragment) target, (Event) i);
            case 1: return ChangePinFragment.showInfoMissingMessage((ChangePinFragment) target, (Integer) i);
            case 2: return CardLostStolenSecurityQnsFragment.onQuestionNumbersChanged((CardLostStolenSecurityQnsFragment) target, (CardLostStolenViewModel.LostOrStoleQuestionNumbers) i);
            case 3: return AccountNicknameFragment.createDashboardViewModel((AccountNicknameFragment) target, (N_2) i);
            case 4: return AccountSummaryFragment.onAccountCardItemChanged((AccountSummaryFragment) target, (AccountSummaryAccountCardItem) i);
            case 5: return DashboardFragment.onSwipeRefreshStateChanged((DashboardFragment) target, (Event) i);
            case 6: return MMTOnboardChecklistFragment.onAdapterItemClick((MMTOnboardChecklistFragment) target, (CheckListAccountData) i);
            case 7: return RoutingDetailsFragment.onSelectedAccountChanged((RoutingDetailsFragment) target, (Account) i);
            case 8: return GoalEditFragment.onGoalCategoryChanged((GoalEditFragment) target, (GoalCategory) i);
            case 9: return LocationServicesActivity.onLocationButtonVisibilityChanged((LocationServicesActivity) target, (Boolean) i);
            // The List is cast raw, so its element types are not checked here.
            case 10: return LocationsViewModel.mapListLocations((LocationsViewModel) target, (List) i);
            case 11: return UserViewModel.handleCachedLocation((UserViewModel) target, (Location) i);
            case 12: return ExternalAccountAddFragment.applyInvalidRoutingNumberAlert((ExternalAccountAddFragment) target, (StringResource) i);
            case 13: return ExternalAccountEditFragment.forwardErrorDialogObserver((ExternalAccountEditFragment) target, (PopUpAlertViewData) i);
            case 14: return PayeesFragment.onNavigationDestinationChanged((PayeesFragment) target, (NavigationDestination) i);
            case 15: return DestinationAccountSelectFragment.applyAppBarInfo((DestinationAccountSelectFragment) target, (MMAppBarInfo) i);
            case 16: return FrequencySelectFragment.onFrequencyChosen((FrequencySelectFragment) target, (TransactionFrequency) i);
            case 17: return TransactionReviewBaseFragment.onReviewAccountChanged((TransactionReviewBaseFragment) target, (ReviewAccountViewData) i);
            // Unlike the other cases, the target is cast to D_2 rather than to the class declaring
            // the handler, so kind 18 must be built with a D_2 target.
            case 18: return ExternalAccountBrokerageModifyViewModel.updateLoadingState((D_2) target, (Boolean) i);
            case 19: return ReceiveCodeOOBFragment.onLoadingChanged((ReceiveCodeOOBFragment) target, (Boolean) i);
            // Reached by the default rather than an explicit case 20. An out-of-range kind paired
            // with a target that is not a SelectOTPFragment therefore throws ClassCastException
            // instead of being ignored.
            default: return SelectOTPFragment.onNetworkActivityChanged((SelectOTPFragment) target, (Boolean) i);
        }
    }
}
