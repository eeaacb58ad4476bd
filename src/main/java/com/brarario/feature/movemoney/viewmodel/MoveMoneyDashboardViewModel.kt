/*
 * Drives the move-money dashboard: it publishes which action cards show and their feature-flag
 * text, and turns card taps into either a navigation destination or a pop-up alert. Taps that
 * leave the dashboard first clear the transfer state through stateTransformer. Transfer and
 * payment taps also record the transaction type before navigating. prepare is meant to run when
 * the screen appears, so that card data is refreshed and any earlier destination or alert is
 * cleared.
 */
package com.brarario.feature.movemoney.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brarario.core.contract.dto.CustomerType
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.fragments.MMAppBarInfo
import com.brarario.feature.movemoney.fragments.NavigationDestination
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.MoveMoneyCache
import com.brarario.feature.movemoney.model.TransactionType
import com.brarario.feature.movemoney.utils.featureflags.PaymentFeatureFlagUtil
import com.brarario.feature.movemoney.utils.featureflags.TransferFeatureFlagUtil
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.MMDashboardDataTransformer
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.MMDashboardUIStateCoordinator
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData

/**
 * stateTransformer defaults to the stateCoordinator argument, so unless a separate one is passed,
 * both names refer to one object; cache defaults to the MoveMoneyCache object.
 */
class MoveMoneyDashboardViewModel(
    private val cache: MoveMoneyCache = MoveMoneyCache,
    stateCoordinator: MMDashboardUIStateCoordinator,
    private val stateTransformer: MMDashboardDataTransformer = stateCoordinator,
): ViewModel() {

    private val _appBarInfo: MutableLiveData<MMAppBarInfo> = MutableLiveData()
    val appBarInfo: LiveData<MMAppBarInfo> = _appBarInfo

    /**
     * Holds the latest navigation request; null means nothing is pending, which reset restores.
     */
    private val _navigationDestination: MutableLiveData<NavigationDestination?> = MutableLiveData()
    val navigationDestination: LiveData<NavigationDestination?> = _navigationDestination

    private val _cardVisibility: MutableLiveData<CardVisibility> = MutableLiveData()
    val cardVisibility: LiveData<CardVisibility> = _cardVisibility

    private val _actionItemCardViewDataTransfer: MutableLiveData<ActionItemCardViewData> = MutableLiveData()
    val actionItemCardViewDataTransfer: LiveData<ActionItemCardViewData> = _actionItemCardViewDataTransfer

    private val _actionItemCardViewDataPayment: MutableLiveData<ActionItemCardViewData> = MutableLiveData()
    val actionItemCardViewDataPayment: LiveData<ActionItemCardViewData> = _actionItemCardViewDataPayment

    /**
     * Non-null while a feature-flag alert should be shown in place of navigating.
     */
    private val _popUpAlertViewData: MutableLiveData<PopUpAlertViewData?> = MutableLiveData()
    val popUpAlertViewData: MutableLiveData<PopUpAlertViewData?> = _popUpAlertViewData

    /**
     * A new util is built on each call; a null result means no alert, which lets paymentClicked
     * navigate.
     */
    private fun getAlertForPaymentFeatureFlag(): PopUpAlertViewData? {
        return PaymentFeatureFlagUtil().getAlertViewData(true)
    }

    private fun getAlertForTransferFeatureFlag(): PopUpAlertViewData? {
        return TransferFeatureFlagUtil().getAlertViewData(true)
    }

    /**
     * LiveData hands its last value to each new observer, so clearing these keeps a returning
     * screen from navigating again or showing an old alert.
     */
    private fun reset() {
        _navigationDestination.value = null
        _popUpAlertViewData.value = null
    }

    /**
     * Empties the cache; nothing in this class calls it, so the screen decides when it runs.
     */
    fun invalidateCache() {
        cache.removeAll()
    }

    fun manageAccountsClicked() {
        stateTransformer.resetTransferState()
        val navDest = NavigationDestination(R.id.mm_manage_navigation, true)
        _navigationDestination.value = navDest
    }

    /**
     * When an alert comes back, only the alert is posted and transfer state is left as it was.
     * Otherwise state is reset before the Payment type is set, so the reset cannot wipe the new
     * type.
     */
    fun paymentClicked() {
        val alert = getAlertForPaymentFeatureFlag()
        if (alert == null) {
            stateTransformer.resetTransferState()
            stateTransformer.setTransactionType(TransactionType.Payment())
            _navigationDestination.value = NavigationDestination(R.id.mm_payment_navigation, true)
        } else {
            _popUpAlertViewData.value = alert
        }
    }

    /**
     * Call when the dashboard appears: it refreshes both action cards and clears any destination
     * or alert left from the last visit.
     */
    fun prepare() {
        setCardViewDataForFeatureFlags()
        reset()
    }

    fun setCardViewDataForFeatureFlags() {
        _actionItemCardViewDataTransfer.value = TransferFeatureFlagUtil().dashboardActionCardViewData
        _actionItemCardViewDataPayment.value = PaymentFeatureFlagUtil().dashboardActionCardViewData
    }

    /**
     * LOAN_ONLY hides the transfer, Zelle and cardless ATM cards and keeps the other three at
     * their true defaults. Any other type shows every card except cardless ATM, which follows the
     * flag; for example, cardlessATMFlagEnabled false gives CardVisibility(true, true, true,
     * false, true, true).
     */
    fun setCardVisibility(customerType: CustomerType, cardlessATMFlagEnabled: Boolean = false) {
        when (customerType) {
            CustomerType.LOAN_ONLY -> {
                _cardVisibility.value = CardVisibility(
                    transferMoney = false,
                    sendMoneyWithZelle = false,
                    cardlessATM = false
                )
            }
            else -> {
                // Positional order follows CardVisibility's fields, so the fourth argument is
                // cardlessATM.
                _cardVisibility.value = CardVisibility(true, true, true, cardlessATMFlagEnabled, true, true)
            }
        }
    }

    /**
     * Same pattern as paymentClicked, with the Transfer type and transfer destination.
     */
    fun transferClicked() {
        val alert = getAlertForTransferFeatureFlag()
        if (alert == null) {
            stateTransformer.resetTransferState()
            stateTransformer.setTransactionType(TransactionType.Transfer())
            _navigationDestination.value = NavigationDestination(R.id.mm_transfer_navigation, true)
        } else {
            _popUpAlertViewData.value = alert
        }
    }

    /**
     * Unlike the other destinations, this one carries MM_PERSIST_CACHE set to true in its bundle
     * options.
     */
    fun viewAllActivityClicked() {
        stateTransformer.resetTransferState()
        val navDest = NavigationDestination(
            R.id.mm_view_activity_navigation,
            true,
            bundleOptions = listOf("MM_PERSIST_CACHE" to true)
        )
        _navigationDestination.value = navDest
    }

    /**
     * Every card defaults to visible, so callers name only the cards to hide.
     */
    data class CardVisibility(
        val transferMoney: Boolean = true,
        val payAndManageBills: Boolean = true,
        val sendMoneyWithZelle: Boolean = true,
        val cardlessATM: Boolean = true,
        val viewActivity: Boolean = true,
        val manageAccounts: Boolean = true
    )

    data class ActionItemCardViewData(
        val title: StringResource,
        val subtitle: StringResource,
        val featureFlagEnabled: Boolean,
    )
}
