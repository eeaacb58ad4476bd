/*
 * Decides whether a card management feature opened from a feature link may proceed, using remote
 * feature flags and the card stored on this view model. checkLDFlagStatusForFeature lets
 * onboarding activation through at once and sends every other feature to a handler. Each handler
 * checks an enabled flag, then for most features a maintenance flag, and for change PIN also the
 * stored card's lock state. A blocked case emits a message naming the feature and reason on
 * featureLDFlagMessage and returns false so the caller skips navigation. setLandingCardData must
 * run before the change PIN check, because that check reads the stored card.
 */
package com.brarario.feature.cardmanagement.ui.landing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import event.Event
import com.brarario.core.contract.featurelinking.destinations.CardManagementDestinationFeatures
import com.brarario.feature.cardmanagement.R
import com.brarario.feature.cardmanagement.launchDarkly.CardManagementFeatureFlagUtils
import com.brarario.feature.cardmanagement.ui.carddetails.models.LandingCardData
import com.brarario.feature.cardmanagement.ui.landing.model.LaunchDarklyMessageDisplay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class CMLandingViewModel : ViewModel() {

    var accountId: String = ""

    /**
     * Card read by the change PIN lock rule; null until setLandingCardData first runs, and with no
     * card stored that rule passes.
     */
    private var landingCardData: LandingCardData? = null
    /**
     * Set to true by the landing fragment as it handles the matching feature link; each starts
     * false and none is reset here.
     */
    var isFromFeatureLinkActivateCard = false
    var isFromFeatureLinkOnboardingActivateCard = false
    var isFromFeatureLinkLostStolen = false
    var isFromFeatureLinkLockUnlock = false
    var isFromFeatureLinkChangePin = false
    var isFromFeatureLinkCardTracker = false


    /**
     * replay = 1 keeps the latest message for a collector that subscribes late, for example after
     * the view restarts; the Event wrapper lets the fragment show a replayed message only once.
     */
    private val _featureLDFlagMessage =
        MutableSharedFlow<Event<LaunchDarklyMessageDisplay>>(replay = 1)
    val featureLDFlagMessage: SharedFlow<Event<LaunchDarklyMessageDisplay>> = _featureLDFlagMessage

    // region setter/getter
    fun setLandingCardData(
        id: String? = null,
        accountId: String? = null,
        displayName: String? = null,
        displayAccountNumber: String? = null,
        isCreditCard: Boolean = false,
        productCode: String? = null,
        isLockedByUser: Boolean? = null
    ) {
        // Each call builds a new LandingCardData, so any argument left out reverts to its default;
        // for example, the change PIN handler passes only id and isLockedByUser, which clears a
        // display name stored earlier.
        landingCardData = LandingCardData(
            id,
            accountId,
            displayName,
            displayAccountNumber,
            isCreditCard,
            productCode,
            isLockedByUser
        )
    }

    fun getCardData(): LandingCardData? = landingCardData

    private fun getEnabledStatusForFeature(flagKey: String): Boolean {
        // A null flag value counts as enabled, so a feature stays open unless its flag is
        // explicitly false.
        return CardManagementFeatureFlagUtils.getFlagValue(flagKey) ?: true
    }

    private fun getMaintenanceStatusForFeature(flagKey: String): Boolean {
        // The default here is the opposite one: null means not under maintenance, so only an
        // explicit true blocks the feature.
        return CardManagementFeatureFlagUtils.getFlagValue(flagKey) ?: false
    }
    // endregion

    fun checkLDFlagStatusForFeature(featureName: CardManagementDestinationFeatures): Boolean {
        // The when is exhaustive over the enum with no else branch, so adding a feature value will
        // not compile until it gets a branch here.
        return when (featureName) {
            CardManagementDestinationFeatures.CM_FEATURE_ACTIVATE_CARD -> {
                handleLDFlagsForActivateCard()
            }

            CardManagementDestinationFeatures.CM_FEATURE_ON_BOARDING_ACTIVATE_CARD -> {
                true
            }

            CardManagementDestinationFeatures.CM_FEATURE_LOST_STOLEN -> {
                handleLDFlagsForLostOrStolen()
            }

            CardManagementDestinationFeatures.CM_FEATURE_CARD_LOCK_UNLOCK -> {
                handleLDFlagsForLockUnlockCard()
            }

            CardManagementDestinationFeatures.CM_FEATURE_CHANGE_PIN -> {
                handleLDFlagsForChangePin()
            }

            CardManagementDestinationFeatures.CM_FEATURE_CARD_TRACKER -> {
                handleLDFlagsForCardTracker()
            }
        }
    }

    private fun handleLDFlagsForActivateCard(): Boolean {
        // Disabled is checked before maintenance, so when both flags block, the try-later message
        // is shown rather than the one with the website link.
        return if (!getEnabledStatusForFeature("digital-card-management-activate-card-enabled")) {
            sendFlagUpdate(
                featureName = R.string.activate_card_activate_card,
                featureMessage = R.string.information_resolve_issue_try_later,
            )
        } else if (getMaintenanceStatusForFeature("digital-card-management-activate-card-maintenance-enabled")) {
            sendFlagUpdate(
                featureName = R.string.activate_card_activate_card,
                featureMessage = R.string.login_53_use_feature,
                containsWebsite = true
            )
        } else {
            true
        }
    }

    private fun handleLDFlagsForCardTracker(): Boolean {
        // Card tracking has only an enabled flag and no maintenance state.
        return if (!getEnabledStatusForFeature("digital-card-management-debit-card-tracking-enabled")) {
            sendFlagUpdate(
                featureName = R.string.card_tracker_header_card_tracker,
                featureMessage = R.string.information_resolve_issue_try_later,
            )
        } else {
            true
        }
    }

    private fun handleLDFlagsForLostOrStolen(): Boolean {
        return if (!getEnabledStatusForFeature("digital-card-management-lost-stolen-card-enabled")) {
            sendFlagUpdate(
                featureName = R.string.feature_name_card_lost_stolen,
                featureMessage = R.string.information_resolve_issue_try_later,
            )
        } else if (getMaintenanceStatusForFeature("digital-card-management-lost-stolen-maintenance-enabled")) {
            sendFlagUpdate(
                featureName = R.string.feature_name_card_lost_stolen,
                featureMessage = R.string.login_53_use_feature,
                containsWebsite = true
            )
        } else {
            true
        }
    }

    private fun handleLDFlagsForLockUnlockCard(): Boolean {
        return if (!getEnabledStatusForFeature("digital-card-management-card-on-off-enabled")) {
            sendFlagUpdate(
                featureName = R.string.lock_and_unlock_card,
                featureMessage = R.string.information_resolve_issue_try_later,
            )
        } else if (getMaintenanceStatusForFeature("digital-card-management-card-on-off-maintenance-enabled")) {
            // Maintenance for lock/unlock asks for a phone-number link instead of a website link.
            sendFlagUpdate(
                featureName = R.string.lock_and_unlock_card,
                featureMessage = R.string.call_53_use_feature,
                containsPhoneNumber = true
            )
        } else {
            true
        }
    }

    private fun handleLDFlagsForChangePin(): Boolean {
        return if (!getEnabledStatusForFeature("digital-card-management-change-pin-enabled")) {
            sendFlagUpdate(
                featureName = R.string.feature_name_change_pin,
                featureMessage = R.string.information_resolve_issue_try_later,
            )
        } else if (getMaintenanceStatusForFeature("digital-card-management-change-pin-maintenance-enabled")) {
            sendFlagUpdate(
                featureName = R.string.feature_name_change_pin,
                featureMessage = R.string.login_53_use_feature,
                containsWebsite = true
            )
        } else if (isCardLockedByUser()) {
            // Checked only after both flags pass; for example, a locked debit card with change PIN
            // enabled and not in maintenance gets the locked-card message and false.
            sendFlagUpdate(
                featureName = R.string.feature_name_change_pin,
                featureMessage = R.string.locked_card_change_pin_not_avi,
            )
        } else {
            true
        }
    }

    private fun isCardLockedByUser(): Boolean {
        // Only a non-credit card can count as locked, so a credit card, a null isLockedByUser or
        // no stored card all yield false. The inner returns exit the whole function, so the
        // trailing ?: false applies only when no card is stored.
        return getCardData()?.let { card ->
            if (!card.creditCard) {
                return card.isLockedByUser ?: false
            }
            return false
        } ?: false
    }

    // Emits the message for display and reports the feature as unavailable.
    private fun sendFlagUpdate(
        featureName: Int,
        featureMessage: Int,
        containsWebsite: Boolean = false,
        containsPhoneNumber: Boolean = false,
    ): Boolean {
        val message = LaunchDarklyMessageDisplay(
            featureName = featureName,
            featureMessage = featureMessage,
            containsWebsite = containsWebsite,
            containsPhoneNumber = containsPhoneNumber
        )
        // The emit runs in a coroutine, so the message may arrive after this function has returned
        // false; because of replay it still reaches a collector that starts later.
        viewModelScope.launch {
            _featureLDFlagMessage.emit(Event(message))
        }
        // Each handler returns this call directly as its blocked result.
        return false
    }
}
