/*
 * Enumerates feature flags, pairing each flag's remote key string with a Boolean default. Eight
 * entries default to true and four default to false.
 */
package com.brarario.feature.zelle.model

enum class ZelleFeatureFlag(val key: String, val defaultValue: Boolean){
    ZELLE_READY_CONTACTS("digital-zelle-ready-contacts-enabled", true),
    ZELLE_RISK_INSIGHTS("zelle-zelle-risk-insights-enabled", true),
    MANAGE_RECIPIENTS("digital-zelle-manage-recipients-enabled", true),
    MANAGE_PAYMENT_PROFILES("digital-zelle-manage-payment-profiles-enabled", true),
    QR_CODE("digital-zelle-qr-code-payments-enabled", true),
    CANCEL_PAYMENT("digital-zelle-cancel-payment-enabled", true),
    /**
     * This entry defaults to false, as do ENC_MEMO, DIGITAL_ZELLE_MNO_ENABLED and
     * DIGITAL_ZELLE_MINOR_BANNER.
     */
    PREVENT_MINOR_ENROLLMENT("digital-zelle-prevent-minor-enrollment-enabled", false),
    /**
     * The key names a time frame, but the value here is still a Boolean like every other entry.
     */
    DIGITAL_ZELLE_DUPLICATE_TIME_FRAME("digital-zelle-duplicate-payments-time-frame", true),
    DIGITAL_ZELLE_SELECT_PHOTOS("digital-zelle-select-qr-code-from-photos-enabled", true),
    ENC_MEMO("digital-zelle-enc-memo-enabled", false),
    DIGITAL_ZELLE_MNO_ENABLED("digital-zelle-profilev2-mno-enabled", false),
    DIGITAL_ZELLE_MINOR_BANNER("digital-client-zelle-minor-unenrollment-banner-enabled", false)

}
