/*
 * Names six card-management features a link can target. Each featureName equals the constant's own
 * name, so name and featureName always match.
 */
package com.brarario.core.contract.featurelinking.destinations

enum class CardManagementDestinationFeatures(
    val featureName: String
) {
    CM_FEATURE_ACTIVATE_CARD(
        featureName = "CM_FEATURE_ACTIVATE_CARD"
    ),
    CM_FEATURE_LOST_STOLEN(
        featureName = "CM_FEATURE_LOST_STOLEN"
    ),
    CM_FEATURE_CARD_LOCK_UNLOCK(
        featureName = "CM_FEATURE_CARD_LOCK_UNLOCK"
    ),
    /**
     * Onboarding activation is its own value, kept apart from CM_FEATURE_ACTIVATE_CARD, so the two
     * feature names stay distinct.
     */
    CM_FEATURE_ON_BOARDING_ACTIVATE_CARD(
        featureName = "CM_FEATURE_ON_BOARDING_ACTIVATE_CARD"
    ),
    CM_FEATURE_CHANGE_PIN(
        featureName = "CM_FEATURE_CHANGE_PIN"
    ),
    CM_FEATURE_CARD_TRACKER(
        featureName = "CM_FEATURE_CARD_TRACKER"
    ),
}
