/*
 * Routes a one-argument callback to one of many fragment helpers, chosen by an integer tag fixed
 * at construction. An instance is itself a function of one nullable value, so it can be passed
 * wherever such a callback is expected. When it is called, it casts the stored target and the
 * incoming argument to the types the selected helper takes, then returns that helper's result
 * unchanged. The tag and target are read-only, so one instance always reaches the same helper.
 * Tags 0 to 26 are matched explicitly, and any other value falls through to the MFA option
 * handler.
 */
package com.brarario.feature.balancetransfer.fragments

import android.location.Location
import android.view.Menu
import android.widget.TextView
import androidx.lifecycle.N_2
import callbacks.FragmentCallback
import com.brarario.core.contract.accounts.models.Transaction
import com.brarario.core.contract.dto.CustomerType
import com.brarario.core.contract.movemoney.models.TransferAccount
import com.brarario.feature.cardmanagement.ui.carddetails.CardListFragment
import com.brarario.feature.cardmanagement.ui.carddetails.lockunlock.CardLockAndUnLockFragment
import com.brarario.feature.cardmanagement.ui.cardlessAtm.QRScannerFragment
import com.brarario.feature.cardmanagement.ui.landing.CardManagementLandingFragment
import com.brarario.feature.dashboard.ui.dashboard.DashboardFragment
import com.brarario.feature.dashboard.ui.dashboard.model.DashboardGreetingItem
import com.brarario.feature.dashboard.ui.routingdetails.RoutingDetailsFragment
import com.brarario.feature.dashboard.ui.transactions.AllTransactionsFragment
import com.brarario.feature.dashboard.ui.transactions.TransactionDetailFragment
import com.brarario.feature.gbs.model.Goal
import com.brarario.feature.gbs.ui.fragments.goaldetails.GoalDetailsFragment
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsSettings
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsThresholdFragment
import com.brarario.feature.idproof.ui.statementfilter.StatementFilterFragment
import com.brarario.feature.locationservices.LocationServicesFragment
import com.brarario.feature.locationservices.LocationsViewModel
import com.brarario.feature.locationservices.enum_.SearchViewEnum
import com.brarario.feature.movemoney.fragments.MMAppBarInfo
import com.brarario.feature.movemoney.fragments.manage.ManageSelectItemFragment
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountBrokerageModifyFragment
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountDetailsFragment
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountEditFragment
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountReviewFragment
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountVerifyFragment
import com.brarario.feature.movemoney.fragments.transfer.AccountsRecyclerViewAdapter
import com.brarario.feature.movemoney.fragments.transfer.SourceAccountSelectFragment
import com.brarario.feature.movemoney.fragments.transfer.amount.AmountDetailsFragment
import com.brarario.feature.movemoney.fragments.transfer.amount.DeliveryMethodFragment
import com.brarario.feature.movemoney.fragments.transfer.amount.InternalTransferCutoffDisclaimerFragment
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.BottomDrawerViewDataWithContentView
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData
import com.brarario.feature.pointofentry.firsttimelogin.fragment.FirstTimeLoginFragment
import com.brarario.feature.pointofentry.support.fragment.BaseSupportFragment
import com.brarario.feature.preconditionsui.fragment.EnterOTPFragment
import com.brarario.feature.preconditionsui.fragment.VerificationRequiredFragment
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * A generic argument-dispatch helper that holds a target object and an action tag,
 * allowing a delegate function to be invoked with a single argument.
 *
 * Note: If the delegate takes no extra arguments, use [FragmentNoArgDispatcher] instead.
 *
 */
class FragmentArgDispatcher(
    @JvmField val actionTag: Int,
    @JvmField val target: Any?,
) : (Any?) -> Any? {

    /**
     * Keeps no state of its own. It only evaluates the branch for actionTag and hands back
     * whatever that call returns. A target or argument of the wrong runtime type makes the cast
     * throw ClassCastException. A null argument cast to a non-null type such as Boolean or Int
     * throws as well, so callers must pair each tag with values of matching types.
     */
    override fun invoke(argument: Any?): Any? {
        // Example: FragmentArgDispatcher(7, transactionsFragment).invoke(3) selects the branch for
        // 7 and calls AllTransactionsFragment.onTransactionClicked(transactionsFragment, 3). Tags
        // are positional, so inserting or renumbering a branch changes which helper every existing
        // instance reaches.
        return when (actionTag) {
            // The argument is cast to a non-null Boolean, so invoking with null throws instead of
            // reaching the helper.
            0 -> BTAddressFragment.navigateToAmountIfConfirmed(target as BTAddressFragment, argument as Boolean)
            1 -> CardListFragment.onCardItemSelected(target as CardListFragment, argument as Int)
            2 -> CardLockAndUnLockFragment.loadingObserver(target as CardLockAndUnLockFragment, argument as Boolean)
            3 -> QRScannerFragment.observeCancelTimerAndUnbind(target as QRScannerFragment, argument as FragmentCallback)
            // Here the target is an ObjectRef holder, not the landing fragment, so the instance
            // must be created with that holder rather than with the fragment.
            4 -> CardManagementLandingFragment.setMessageText(target as ObjectRef<*>, argument as TextView)
            5 -> DashboardFragment.onGreetingChanged(target as DashboardFragment, argument as DashboardGreetingItem)
            // The argument is cast to N_2 and passed on to the routing details helper without any
            // other change.
            6 -> RoutingDetailsFragment.createDashboardViewModel(target as RoutingDetailsFragment, argument as N_2)
            7 -> AllTransactionsFragment.onTransactionClicked(target as AllTransactionsFragment, argument as Int)
            8 -> TransactionDetailFragment.onTransactionDetailsChanged(target as TransactionDetailFragment, argument as Transaction)
            9 -> GoalDetailsFragment.onGoalUpdated(target as GoalDetailsFragment, argument as Goal)
            10 -> SmartSavingsThresholdFragment.onSmartSavingsSettingsChanged(
                target as SmartSavingsThresholdFragment,
                argument as SmartSavingsSettings
            )
            11 -> StatementFilterFragment.onProgressSpinnerVisibilityChanged(target as StatementFilterFragment, argument as Boolean)
            // The target in this branch is a Menu rather than the locations fragment, and the
            // argument is a SearchViewEnum value.
            12 -> LocationServicesFragment.updateViewToggleIcon(target as Menu, argument as SearchViewEnum)
            // Unlike the branches around it, this one targets a view model, LocationsViewModel,
            // and takes a Location argument.
            13 -> LocationsViewModel.onUserLocationForLocations(target as LocationsViewModel, argument as Location)
            14 -> ManageSelectItemFragment.onCustomerTypeChanged(target as ManageSelectItemFragment, argument as CustomerType)
            15 -> ExternalAccountBrokerageModifyFragment.onInputChanged(
                target as ExternalAccountBrokerageModifyFragment,
                argument as String
            )
            16 -> ExternalAccountDetailsFragment.handleLoading(target as ExternalAccountDetailsFragment, argument as Boolean)
            17 -> ExternalAccountEditFragment.handleAppBarInfoChanged(target as ExternalAccountEditFragment, argument as MMAppBarInfo)
            18 -> ExternalAccountReviewFragment.onAddExternalAccountErrorAlert(
                target as ExternalAccountReviewFragment,
                argument as PopUpAlertViewData
            )
            19 -> ExternalAccountVerifyFragment.handleTrialDepositSuccessDrawer(
                target as ExternalAccountVerifyFragment,
                argument as BottomDrawerViewDataWithContentView
            )
            // The target is the AccountsRecyclerViewAdapter, not SourceAccountSelectFragment, even
            // though the helper is still reached through the fragment's class.
            20 -> SourceAccountSelectFragment.selectAdapterAccount(target as AccountsRecyclerViewAdapter, argument as TransferAccount)
            21 -> AmountDetailsFragment.onGoalReallocationWarningChanged(target as AmountDetailsFragment, argument as StringResource)
            22 -> DeliveryMethodFragment.selectDeliveryMethodAt(target as DeliveryMethodFragment, argument as Int)
            23 -> InternalTransferCutoffDisclaimerFragment.updateBody(
                target as InternalTransferCutoffDisclaimerFragment,
                argument as StringResource
            )
            24 -> FirstTimeLoginFragment.updateLoadingState(target as FirstTimeLoginFragment, argument as Boolean)
            25 -> BaseSupportFragment.onGoBackToMainRequested(target as BaseSupportFragment, argument as FragmentCallback)
            // This is the last explicit tag. Any actionTag outside 0 through 26, for example 27 or
            // -1, skips to the default branch for VerificationRequiredFragment, which casts the
            // argument to a non-null Int.
            26 -> EnterOTPFragment.onSendCodeAgainLoading(target as EnterOTPFragment, argument as Boolean)
            else -> VerificationRequiredFragment.onMfaOptionSelected(target as VerificationRequiredFragment, argument as Int)
        }
    }
}
