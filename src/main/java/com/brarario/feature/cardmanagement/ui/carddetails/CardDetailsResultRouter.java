/*
 * Routes a single argument, together with a stored receiver, to one of thirty static handlers
 * chosen by a fixed integer. The receiver is untyped because the targets here are not only
 * fragments: they include recycler adapters, a view holder, an activity and a D_2 instance. Each
 * call downcasts the receiver and the argument to the parameter types of the chosen handler and
 * returns its result unchanged. Both fields are final, so the routing of an instance never changes
 * after construction.
 */
package com.brarario.feature.cardmanagement.ui.carddetails;

import J8.l_2;

import androidx.activity.t_2;
import androidx.lifecycle.D_2;

import app.torrevio.TorreVio;

import event.Event;

import com.brarario.core.contract.dto.CustomerType;
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.CardLostStolenDeliveryMethodFragment;
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.CardLostStolenReviewSubmitFragment;
import com.brarario.feature.cardmanagement.ui.carddetails.setuppin.SetUpPinFragment;
import com.brarario.feature.cardmanagement.ui.model.carddetail.CardDetail;
import com.brarario.feature.dashboard.ui.accountsummary.AccountSummaryFragment;
import com.brarario.feature.dashboard.ui.accountsummary.TransactionsRecyclerViewAdapter;
import com.brarario.feature.dashboard.ui.dashboard.model.DashboardAccountCardItem;
import com.brarario.feature.dashboard.ui.dashboard.viewholder.AccountsViewHolder;
import com.brarario.feature.dashboard.ui.transactions.AllTransactionsFragment;
import com.brarario.feature.dashboard.ui.transactions.TransactionDetailFragment;
import com.brarario.feature.dashboard.ui.transactions.UnifiedTransactionProperties;
import com.brarario.feature.gbs.model.LoadingState;
import com.brarario.feature.gbs.ui.fragments.creategoal.GoalCategoryListFragment;
import com.brarario.feature.gbs.ui.fragments.creategoal.GoalValuesFragment;
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsReviewFragment;
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsSettings;
import com.brarario.feature.gbs.viewstate.NameErrorState;
import com.brarario.feature.locationservices.LocationServicesFragment;
import com.brarario.feature.movemoney.fragments.MMAppBarInfo;
import com.brarario.feature.movemoney.fragments.activity.ViewAllActivityFragment;
import com.brarario.feature.movemoney.fragments.dashboard.DashboardFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountBrokerageModifyFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountDetailsFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ManageExternalAccountsFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.VerifyTrialDepositFragment;
import com.brarario.feature.movemoney.fragments.manage.payees.ConfirmAddressFragment;
import com.brarario.feature.movemoney.fragments.manage.payees.PayeeSearchFragment;
import com.brarario.feature.movemoney.fragments.manage.payees.PayeesFragment;
import com.brarario.feature.movemoney.fragments.transfer.amount.AmountDetailsFragment;
import com.brarario.feature.movemoney.fragments.transfer.amount.TransactionSettingsBaseFragment;
import com.brarario.feature.movemoney.fragments.transfer.review.TransactionReviewBaseFragment;
import com.brarario.feature.movemoney.helpers.StringResource;
import com.brarario.feature.movemoney.model.TransactionActivity;
import com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.ExternalAccountEditViewModel;
import com.brarario.feature.movemoney.viewmodel.transfer.DialogViewData;
import com.brarario.feature.movemoney.viewmodel.transfer.amount.amountDetail.data.AmountDetailsAmountFieldViewData;
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.ReviewAlertViewData;
import com.brarario.feature.pointofentry.support.adapter.SupportItemsRecyclerViewAdapter;
import com.brarario.feature.preconditionsui.fragment.TermsAndConditionsFragment;
import com.brarario.feature.widget.ui.configuration.BalanceWidgetConfigurationActivity;

import java.math.BigDecimal;
import java.util.List;

/**
 * Single-argument callback that forwards its argument, together with the stored receiver,
 * to the handler selected by {@link #index}.
 */
public final class CardDetailsResultRouter implements l_2 {

    /**
     * Values 0 through 28 select a specific case; any other value selects the default branch.
     */
    public final int index;

    /**
     * Typed Object because receivers here include adapters (cases 6 and 27), a view holder (7), a
     * D_2 (26) and an activity (default).
     */
    public final Object receiver;

    /**
     * No validation is done here; a receiver that does not match the index fails only when invoke
     * casts it.
     */
    public CardDetailsResultRouter(int index, Object receiver) {
        this.index = index;
        this.receiver = receiver;
    }

    /**
     * A wrongly typed argument throws ClassCastException before its handler runs. A null argument
     * passes the cast and reaches the handler.
     */
    @Override
    public final Object invoke(Object obj) {
        // Example: with index 19, invoke with a BigDecimal calls
        // VerifyTrialDepositFragment.onDepositAmountChanged. With index 29 or -1, the call goes to
        // BalanceWidgetConfigurationActivity.handleCallback, and the argument must be a t_2.
        switch (this.index) {
            case 0:
                // Cases 0 and 21 cast to the raw List type, so element types are not checked here.
                return CardListFragment.onCardsChanged((CardListFragment) this.receiver, (List) obj);
            case 1:
                return ManageCardActionsFragment.onCardDetailChanged((ManageCardActionsFragment) this.receiver, (CardDetail) obj);
            case 2:
                // Cases 2, 5 and 13 all take an Event; only index decides which handler sees it.
                return CardLostStolenDeliveryMethodFragment.onDeliveryMethodEvent((CardLostStolenDeliveryMethodFragment) this.receiver, (Event) obj);
            case 3:
                return CardLostStolenReviewSubmitFragment.onSubmitStatusChanged((CardLostStolenReviewSubmitFragment) this.receiver, (Integer) obj);
            case 4:
                // Cases 4, 8 and 18 take a boxed Boolean. Cases 3, 6, 16 and 27 take a boxed
                // Integer. Other wrapper types fail the cast.
                return SetUpPinFragment.onPinStateChanged((SetUpPinFragment) this.receiver, (Boolean) obj);
            case 5:
                return AccountSummaryFragment.onAccountSummaryEvent((AccountSummaryFragment) this.receiver, (Event) obj);
            case 6:
                // The receiver is a TransactionsRecyclerViewAdapter, not a fragment.
                return TransactionsRecyclerViewAdapter.onTransactionClicked((TransactionsRecyclerViewAdapter) this.receiver, (Integer) obj);
            case 7:
                // The receiver is an AccountsViewHolder, and the argument must be a
                // DashboardAccountCardItem.
                return AccountsViewHolder.onSubAccountClick((AccountsViewHolder) this.receiver, (DashboardAccountCardItem) obj);
            case 8:
                return AllTransactionsFragment.applySwipeRefresh((AllTransactionsFragment) this.receiver, (Boolean) obj);
            case 9:
                return TransactionDetailFragment.handleItemClick((TransactionDetailFragment) this.receiver, (UnifiedTransactionProperties) obj);
            case 10:
                return GoalCategoryListFragment.onLoadStateChanged((GoalCategoryListFragment) this.receiver, (LoadingState) obj);
            case 11:
                return GoalValuesFragment.onNameErrorStateChanged((GoalValuesFragment) this.receiver, (NameErrorState) obj);
            case 12:
                return SmartSavingsReviewFragment.onSmartSavingsSettingsChanged((SmartSavingsReviewFragment) this.receiver, (SmartSavingsSettings) obj);
            case 13:
                return LocationServicesFragment.onErrorStateChanged((LocationServicesFragment) this.receiver, (Event) obj);
            case 14:
                return ViewAllActivityFragment.onActivityClicked((ViewAllActivityFragment) this.receiver, (TransactionActivity) obj);
            case 15:
                // DashboardFragment here is the movemoney class, the same one used in
                // CardDetailsActionRouter case 10. Its argument is a CustomerType.
                return DashboardFragment.createDashboardProfileViewModel((DashboardFragment) this.receiver, (CustomerType) obj);
            case 16:
                return ExternalAccountBrokerageModifyFragment.onSelectedIndexChanged((ExternalAccountBrokerageModifyFragment) this.receiver, (Integer) obj);
            case 17:
                return ExternalAccountDetailsFragment.onMessageChanged((ExternalAccountDetailsFragment) this.receiver, (StringResource) obj);
            case 18:
                return ManageExternalAccountsFragment.onLoadingChanged((ManageExternalAccountsFragment) this.receiver, (Boolean) obj);
            case 19:
                // The argument must already be a BigDecimal. A Double or Integer throws
                // ClassCastException rather than converting.
                return VerifyTrialDepositFragment.onDepositAmountChanged((VerifyTrialDepositFragment) this.receiver, (BigDecimal) obj);
            case 20:
                return ConfirmAddressFragment.onAppBarInfoChanged((ConfirmAddressFragment) this.receiver, (MMAppBarInfo) obj);
            case 21:
                return PayeeSearchFragment.onPayeesChanged((PayeeSearchFragment) this.receiver, (List) obj);
            case 22:
                return PayeesFragment.onErrorDataChanged((PayeesFragment) this.receiver, (ReviewAlertViewData) obj);
            case 23:
                return AmountDetailsFragment.onAmountFieldChanged((AmountDetailsFragment) this.receiver, (AmountDetailsAmountFieldViewData) obj);
            case 24:
                return TransactionSettingsBaseFragment.onLabelChanged((TransactionSettingsBaseFragment) this.receiver, (StringResource) obj);
            case 25:
                return TransactionReviewBaseFragment.onDialogDataChanged((TransactionReviewBaseFragment) this.receiver, (DialogViewData) obj);
            case 26:
                // The only case where the receiver is cast to D_2 rather than to the class whose
                // static method is called, so the method's owner and its receiver type differ.
                return ExternalAccountEditViewModel.onSourceChanged((D_2) this.receiver, (Boolean) obj);
            case 27:
                return SupportItemsRecyclerViewAdapter.onItemClicked((SupportItemsRecyclerViewAdapter) this.receiver, (Integer) obj);
            case 28:
                // The argument must be a TorreVio instance.
                return TermsAndConditionsFragment.onDialogChanged((TermsAndConditionsFragment) this.receiver, (TorreVio) obj);
            // Reached for index 29 and every value outside 0 to 28; the receiver must then be a
            // BalanceWidgetConfigurationActivity.
            default:
                return BalanceWidgetConfigurationActivity.handleCallback((BalanceWidgetConfigurationActivity) this.receiver, (t_2) obj);
        }
    }
}
