/*
 * Holds the card details screen state for one account: it loads the account's cards from the
 * repository, tracks which card is selected, and works out which card actions, restriction notices
 * and tracking controls the screen should show. A caller sets the account id and then calls
 * getCardData; the results reach the UI through LiveData and flows. After the UI reports a
 * selection through onCardSelected, the permission, maintenance and tracker methods read that
 * selected card. Those checks read a shared feature flag map in CardManagementFeatureFlagUtils,
 * which updateFlagsToDefault can reset. Lock and activation updates rewrite the selected card and
 * the matching entry in the internal cards list.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.loststolen.viewModel

import event.Event
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.cardmanagement.launchDarkly.CardManagementFeatureFlagKeys
import com.brarario.feature.cardmanagement.launchDarkly.CardManagementFeatureFlagUtils
import com.brarario.feature.cardmanagement.launchDarkly.CardManagementMaintenanceFlagKeys
import com.brarario.feature.cardmanagement.network.carddetails.CardDetailsOptionRepositoryImpl
import com.brarario.feature.cardmanagement.ui.carddetails.CardActiveStatus
import com.brarario.feature.cardmanagement.ui.carddetails.models.CardActionVisibility
import com.brarario.feature.cardmanagement.ui.model.carddetail.CardDetail
import com.brarario.feature.cardmanagement.utils.CardUserType
import com.brarario.feature.cardmanagement.utils.events.DialogEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Every check below reads _selectedCard at the moment it runs, so with no card selected they fall
 * back to false, null or the reset event.
 */
internal class CardDetailViewModel(
    private val repo: CardDetailsOptionRepositoryImpl
) : ViewModel() {

    /**
     * This represents the loading state of this screen
     */
    val loading: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * This represents the error state
     */
    private var _errorState = MutableLiveData<Event<String>>()
    val errorState: LiveData<Event<String>> = _errorState

    /**
     * Account id used to get cards
     */
    internal var accountID: String? = null

    /**
     * Cards List used to check for card that is to be replaced
     */
    private var cardsList: MutableList<CardDetail> = mutableListOf()

    /**
     * Mutable liveData holding list of cards
     */
    private val _arrayCards = MutableLiveData<List<CardDetail>>(listOf())
    val arrayCards: LiveData<List<CardDetail>> = _arrayCards

    /**
     * Selected card
     */
    private var _selectedCard = MutableLiveData<CardDetail>()
    val selectedCard: LiveData<CardDetail> = _selectedCard
    /**
     * Update lock status of the selected card and of the cards list
     */
    fun updateCardLockStatusForSelectedCard(isLocked: Boolean) {
        val card = _selectedCard.value ?: return
        // Every field carries over from card except isLockedByUser.
        val updatedCard = card.copy(isLockedByUser = isLocked)
        // postValue delivers on the main thread later, so _selectedCard.value (and
        // getCardLockStatus) still returns the old card until that dispatch runs.
        _selectedCard.postValue(updatedCard)
        // Only the first card with a matching id is replaced; if no card matches, the list is left
        // as it was and is still posted.
        cardsList.find { it.id == card.id }?.let { existingCard ->
                cardsList.indexOf(existingCard)
        }?.let { index ->
            cardsList[index] = updatedCard
        }
        // This posts the internal cards list itself, not the list first published by
        // onReceivedCardsList.
        _arrayCards.postValue(cardsList)
    }
    /** The selected card once activated: active, with nothing left to activate, in the cards list too. */
    fun onSelectedCardActivated() {
        // The copy changes only the status and activation flag. If no card is selected, nothing
        // happens.
        val card = _selectedCard.value?.copy(statusCode = CardActiveStatus.CARD_STATUS_ACTIVE.value, canActivateCard = false) ?: return
        // setValue applies at once, unlike the postValue used for lock updates, so this must run
        // on the main thread.
        _selectedCard.value = card
        // Unlike the lock update, replaceAll swaps every entry whose id matches, not just the
        // first.
        cardsList.replaceAll { if (it.id == card.id) card else it }
        _arrayCards.value = cardsList
    }

    /**
     * Mutable liveData Set when restricted message is required
     */
    private var _showRestrictedHelperText = MutableLiveData<Boolean>()
    val showRestrictedHelperText: LiveData<Boolean> = _showRestrictedHelperText

    /**
     * Mutable Event linked to empty cards list
     */
    private var _emptyCardsListEvent = MutableLiveData<Event<DialogEvent>>()
    val emptyCardsListEvent: LiveData<Event<DialogEvent>> = _emptyCardsListEvent

    /**
     * Mutable Event linked to navigation to dashboard after redirection dialog is shown
     */
    private var _navigateToDashBoard = MutableLiveData<Event<Boolean>>()
    val navigateToDashBoard: LiveData<Event<Boolean>> = _navigateToDashBoard

    /**
     * Mutable Event to reset card action visibility
     */
    private var _resetCardActionVisibility = MutableLiveData<Event<Boolean>>()
    val resetCardActionVisibility: LiveData<Event<Boolean>> = _resetCardActionVisibility

    /**
     * There is no replay, so a maintenance signal emitted while nothing is collecting is not
     * delivered later.
     */
    private val _tsysMaintenanceEnabled = MutableSharedFlow<Boolean>()
    val tsysMaintenanceEnabled: SharedFlow<Boolean> = _tsysMaintenanceEnabled

    /**
     * As a StateFlow it only notifies collectors when the computed value differs from the current
     * one.
     */
    private val _inActiveManagementRestricted = MutableStateFlow(false)
    val inActiveManagementRestricted: StateFlow<Boolean> = _inActiveManagementRestricted

    private val _toggleCardTrackingVisibility = MutableStateFlow(Event(false))
    val toggleCardTrackingVisibility: StateFlow<Event<Boolean>> = _toggleCardTrackingVisibility

    /**
     * Mutable Flow emiting a model to set visibility of card actions
     */
    private var _cardActionVisibility = MutableSharedFlow<CardActionVisibility>(replay = 1)
    val cardActionVisibility: SharedFlow<CardActionVisibility> = _cardActionVisibility

    /**
     * Check if management is restricted for an inactive card
     */
    private fun checkInActiveRestriction() {
        viewModelScope.launch {
            // Both checks read the selected card when the coroutine runs. The result is true only
            // for an inactive card whose isManagementRestricted is true.
            _inActiveManagementRestricted.emit(isCardStatusInActive() && isCardManagementRestricted())
        }
    }

    /**
     * Create Card visibility model
     */
    private fun createCardActionVisibility(
        isActivatePhysicalCardVisible: Boolean,
        isChangePinVisible: Boolean,
        isLostOrStolenVisible: Boolean,
        isLockCardVisible: Boolean,
        isRestrictedViewVisible: Boolean
    ) {
        val cardActionVisibility = CardActionVisibility(
            isActivatePhysicalCardVisible,
            isChangePinVisible,
            isLostOrStolenVisible,
            isLockCardVisible,
            isRestrictedViewVisible
        )

        viewModelScope.launch {
            _cardActionVisibility.emit(cardActionVisibility)
        }
    }

    /**
     * Get Card Details for the current account ID
     */
    fun getCardData() {
        // The old cards and selection are cleared even when accountID is null, in which case no
        // request is made.
        resetCardData()
        accountID?.let { id ->
            viewModelScope.launch {
                // Setting loading through setValue relies on viewModelScope running on the main
                // dispatcher.
                loading.value = true
                when (val result = repo.getCardsList(id)) {
                    is NetworkResult.Error -> {
                        loading.value = false
                        // A 401 clears loading without raising the error message, so the user sees
                        // no "Issue loading cards." text for that code.
                        if (result.httpCode != 401) {
                            _errorState.value = Event("Issue loading cards.")
                        }
                    }
                    is NetworkResult.Success -> {
                        loading.value = false
                        // Because of type erasure, this cast only checks that the response is a
                        // List, not what its elements are.
                        onReceivedCardsList(result.response as List<CardDetail>)
                    }
                }
            }
        }
    }

    /**
     * Callback to handle received result from API call
     */
    private fun onReceivedCardsList(cardsList: List<CardDetail>) {
        // For an empty response, arrayCards keeps the empty list set by resetCardData and a
        // non-dismissible dialog is raised instead.
        if (cardsList.isEmpty()) {
            fireEmptyCardsListEvent()
        } else {
            // resetCardData has just replaced cardsList with a new list, so after this loop it
            // holds only the cards from this response.
            for (value in cardsList) {
                this.cardsList.add(value)
            }
            // arrayCards gets the response list, while later lock and activation updates post the
            // internal cardsList copy.
            _arrayCards.value = cardsList
        }
    }

    /**
     * Fire  empty card event
     */
    private fun fireEmptyCardsListEvent() {
        // The dialog cannot be dismissed. Its positive button is the only way off it and leads to
        // the dashboard event.
        val dialogEvent = DialogEvent(
            isDismissible = false,
            onClickListenerPositive = { navigateToDashBoard() }
        )

        _emptyCardsListEvent.value = Event(dialogEvent)
    }

    /**
     * User view EventHandler when card is clicked
     */
    fun onCardSelected(pos: Int) {
        // A position outside the current list throws IndexOutOfBoundsException. The selection
        // arrives later through postValue.
        _selectedCard.postValue(_arrayCards.value?.get(pos))
    }

    /**
     * Set the account id used to load cards
     */
    fun setCurrentAccountID(accountId: String?) {
        // A null id is ignored and the previous account id is kept; resetAccountID is the way to
        // clear it.
        if (accountId != null) {
            this.accountID = accountId
        }
    }



    /**
     * Reset account id of existing account
     */
    fun resetAccountID() {
        accountID = null
    }
    /**
     * Reset card Data
     */
    fun resetCardData() {
        // The selection clears at once, but the empty card list is posted and applied on a later
        // main-thread pass.
        _selectedCard.value = null
        cardsList = mutableListOf()
        _arrayCards.postValue(listOf())
    }

    /**
     * Navigate back to dashboard
     */
    private fun navigateToDashBoard() {
        _navigateToDashBoard.value = Event(true)
    }


    /**
     * Check account Authorities
     */

    private fun getUserAccountAuthorization(): CardUserType? {
        // Returns null when no card is selected, or when a single credit card has a null
        // isManagementRestricted. Callers treat null as "reset the actions".
        return _selectedCard.value?.let {
            // Null multi-card flags count as false, so a credit card with unknown isMultiCard
            // takes the single-card (SAN) branch.
            val isMultiCard = it.isMultiCard ?: false
            val isOwnerOrCoOwnerMultiCard = it.isOwnerOrCoOwnerMultiCard ?: false
            return@let when {
                // Example: for a credit card with isMultiCard false and isManagementRestricted
                // true, this branch returns SAN_JOINT_OWNER.
                it.creditCard && !isMultiCard -> {
                    it.isManagementRestricted?.let { isManagementRestricted ->
                        getSANAccountUserAuthorization(isManagementRestricted)
                    }
                }
                it.creditCard && isMultiCard -> {
                    getMANAccountUserAuthorization(isOwnerOrCoOwnerMultiCard)
                }
                else -> {
                    // Every card that is not a credit card maps to DEBIT_ACCOUNT, whatever its
                    // other flags.
                    CardUserType.DEBIT_ACCOUNT
                }
            }
        }
    }

    /**
     * Check Authorization for MAN
     */
    private fun getMANAccountUserAuthorization(isOwnerOrCoOwnerMultiCard: Boolean): CardUserType {
        return if (isOwnerOrCoOwnerMultiCard) {
            CardUserType.MAN_ACCOUNT_OWNER
        } else {
            CardUserType.MAN_AUTHORIZED_USER
        }
    }
    /**
     * Check Authorization for SAN
     */
    private fun getSANAccountUserAuthorization(isManagementRestricted: Boolean): CardUserType {
        return if (isManagementRestricted) {
            CardUserType.SAN_JOINT_OWNER
        } else {
            CardUserType.SAN_ACCOUNT_OWNER
        }

    }

    /**
     * Emit when TSYS maintenance is enabled for a credit card
     */
    fun checkTSYSMaintenance() {
        // isCreditCard is nullable, so with no selected card this compares null to true and emits
        // nothing.
        if(isCreditCard() == true && getMaintenanceStatusForFeature("digital-card-management-tsys-maintenance-enabled")) {
            viewModelScope.launch {
                _tsysMaintenanceEnabled.emit(true)
            }
        }
    }

    /**
     * Get Maintenance Status Flag value
     */
    fun getMaintenanceStatusForFeature(cardOnOffMaintenanceEnabledKey: String): Boolean {
        // A flag that is absent or has a null value counts as maintenance off.
        return CardManagementFeatureFlagUtils.getFlagValue(cardOnOffMaintenanceEnabledKey) ?: false
    }

    /**
     * Lock status of the selected card
     */
    fun getCardLockStatus(): Boolean? {
        return _selectedCard.value?.isLockedByUser
    }

    /**
     * Determines if the card is restricted
     */
    fun isCardManagementRestricted(): Boolean {
        // A null isManagementRestricted, or no selected card, is reported as not restricted.
        return _selectedCard.value?.let {
            return@let it.isManagementRestricted
        } ?: false
    }

    /**
     * Card status is inactive (Not yet activated)
     */
    fun isCardStatusInActive(): Boolean {
        val status = _selectedCard.value?.statusCode ?: ""
        // The status match ignores case.
        return status.equals(CardActiveStatus.CARD_STATUS_INACTIVE.value, true)
    }

    /**
     * Card status is Off
     */
    private fun isCardStatusOff(): Boolean {
        val status = _selectedCard.value?.statusCode ?: ""
        return status.equals(CardActiveStatus.CARD_STATUS_OFF.value, true)
    }
    /**
     * Card is a Credit Card
     */
    fun isCreditCard(): Boolean? {
        // Returns null rather than false when no card is selected, which lets callers tell
        // "unknown" apart from "debit".
        return _selectedCard.value?.let {
            return@let it.creditCard
        }
    }

    /**
     * Set visibility of card actions from api response flag
     */
    private fun setCardActionVisibilityFromCardDetails() {
        var isActivateCardVisible: Boolean
        var isChangePinVisible: Boolean
        var isReportLostOrStolenVisible: Boolean
        var isLockCardVisible: Boolean
        var isRestrictedViewVisible: Boolean
        // With no selected card, nothing is emitted and the previous visibility model stays
        // replayed.
        val card = _selectedCard.value ?: return
        card.let {
            // Each permission flag the API leaves as null hides its action.
            isActivateCardVisible = it.canActivateCard ?: false
            isChangePinVisible = it.canChangePin ?: false
            isReportLostOrStolenVisible = it.canReportLostOrStolen ?: false
            isLockCardVisible = it.canLockCard ?: false
            isRestrictedViewVisible = it.isRestricted ?: false
        }

        // In this path checkInActiveRestriction is not called, unlike the account-type path.
        createCardActionVisibility(
            isActivateCardVisible,
            isChangePinVisible,
            isReportLostOrStolenVisible,
            isLockCardVisible,
            isRestrictedViewVisible
        )
    }

    /**
     * Set visibility of card actions based on account authorities
     */
    private fun setCardActionVisibilityFromAccountTypes() {
        // An "off" status and an "inactive" status are handled alike: activation is offered and
        // the PIN and lock actions are hidden.
        val isStatusOffOrInActive = isCardStatusInActive() || isCardStatusOff()

        val userAccountAuthorization = getUserAccountAuthorization()

        userAccountAuthorization?.let {
            when (it) {
                // Example: for a MAN owner whose card is off, activate and lost/stolen are shown,
                // while change PIN and lock are hidden.
                CardUserType.MAN_ACCOUNT_OWNER, CardUserType.MAN_AUTHORIZED_USER, CardUserType.SAN_ACCOUNT_OWNER -> {
                    createCardActionVisibility(
                        isActivatePhysicalCardVisible = isStatusOffOrInActive,
                        isChangePinVisible = !isStatusOffOrInActive,
                        isLostOrStolenVisible = true,
                        isLockCardVisible = !isStatusOffOrInActive,
                        isRestrictedViewVisible = false
                    )
                }
                // Joint owners never see change PIN. Apart from that, they get the same rules as
                // owners.
                CardUserType.SAN_JOINT_OWNER -> {
                    createCardActionVisibility(
                        isActivatePhysicalCardVisible = isStatusOffOrInActive,
                        isChangePinVisible = false,
                        isLostOrStolenVisible = true,
                        isLockCardVisible = !isStatusOffOrInActive,
                        isRestrictedViewVisible = false
                    )
                }
                // This is the only branch that also turns on the restricted helper text. No branch
                // here sets it back to false.
                CardUserType.SAN_AUTHORIZED_USER -> {
                    createCardActionVisibility(
                        isActivatePhysicalCardVisible = false,
                        isChangePinVisible = false,
                        isLostOrStolenVisible = false,
                        isLockCardVisible = false,
                        isRestrictedViewVisible = true
                    )
                    _showRestrictedHelperText.value = true
                }
                // Debit cards never get the lock action in this path, even when active.
                CardUserType.DEBIT_ACCOUNT -> {
                    createCardActionVisibility(
                        isActivatePhysicalCardVisible = isStatusOffOrInActive,
                        isChangePinVisible = !isStatusOffOrInActive,
                        isLostOrStolenVisible = true,
                        isLockCardVisible = false,
                        isRestrictedViewVisible = false
                    )
                }
            }
        } ?: kotlin.run {
            // No visibility model is emitted for a null authorization, so the UI is asked to reset
            // the actions instead.
            _resetCardActionVisibility.value = Event(true)
        }
        // This runs after every branch, including the reset, so the inactive restriction state is
        // refreshed each time.
        checkInActiveRestriction()
    }

    /**
     * Get card actions permissions based on existing account types
     */
    fun getCardActionsPermissions() {
        // Only an explicit true picks the card-details path. A false, null or missing flag falls
        // back to deriving actions from the account type.
        val flagValue = CardManagementFeatureFlagUtils.getFlagValue("digital-client-cards-new-response-enabled")

        if (flagValue == true) {
            setCardActionVisibilityFromCardDetails()
        } else {
            setCardActionVisibilityFromAccountTypes()
        }
    }

    /**
     * Reset feature and maintenance flags to their default values
     */
    fun updateFlagsToDefault() {
        // flagMap is shared and static, so clearing it changes what every reader of the flag
        // utilities sees until the defaults below are written.
        CardManagementFeatureFlagUtils.flagMap.clear()
        CardManagementFeatureFlagKeys.values().forEach{ feature ->
            CardManagementFeatureFlagUtils.flagMap.put(feature.flagKey, feature.defaultValue)
        }
        // Maintenance defaults are written after feature defaults, so a key present in both ends
        // up with the maintenance default.
        CardManagementMaintenanceFlagKeys.values().forEach{ feature ->
            CardManagementFeatureFlagUtils.flagMap.put(feature.flagKey, feature.defaultValue)
        }
    }

    /**
     * Check if Card Tracker icon should be shown
     */
    fun getCardTrackerActionVisibility() {
        val flagValue = CardManagementFeatureFlagUtils.getFlagValue("digital-card-management-debit-card-tracking-enabled")
        if (flagValue == true) {
            // A trackable value from the card takes priority over the credit/debit fallback below.
            val trackable = _selectedCard.value?.isTrackable
            if (trackable != null) {
                toggleCardTrackerAction(trackable)
            } else {
                // Example: with the flag on and isTrackable null, a debit card gets true, a credit
                // card gets false, and no selected card gets true.
                val isCreditCard = isCreditCard()
                if (isCreditCard != null) {
                    toggleCardTrackerAction(!isCreditCard)
                } else {
                    toggleCardTrackerAction(true)
                }
            }
        } else {
            // With the flag off or missing, tracking stays hidden whatever the card says.
            toggleCardTrackerAction(false)
        }
    }
    /**
     * Show / Hide Card tracking view
     */
    private fun toggleCardTrackerAction(isTrackable: Boolean) {
        // Each call wraps the value in a new Event, so the UI gets a fresh event even when the
        // visibility is unchanged.
        _toggleCardTrackingVisibility.value = Event(isTrackable)
    }
}
