package com.brarario.core.contract.profile.model

/**
 * Represents whether the Smart Shield badge is shown.
 */
enum class SmartShieldBadgeState {
    /**
     * Only two states exist; there is no unknown or loading value.
     */
    BADGE,
    NO_BADGE
}
