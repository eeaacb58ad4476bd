package com.brarario.feature.zelle.enums

/**
 * Enum class representing different destinations within the Zelle flow.
 *
 */
internal enum class ZelleLandingDestinations(val value: String) {
    SEND_MONEY("send"),
    REQUEST_MONEY("request"),
    ENTER_AMOUNT("enter-amount"),
    /**
     * The value for QR_CODE is upper-case with an underscore, unlike the others, so match it
     * exactly.
     */
    QR_CODE("QR_CODE");
}
