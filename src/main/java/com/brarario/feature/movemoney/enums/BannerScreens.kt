package com.brarario.feature.movemoney.enums

/**
 * Screens a banner can be shown on.
 */
enum class BannerScreens {
    /**
     * Each constant names one screen that can show a banner.
     */
    SCREEN_VIEW_ACTIVITY,
    SCREEN_MOVE_MONEY_LANDING,
    SCREEN_PAYEE_LANDING,
    SCREEN_EXTERNAL_LANDING
}
