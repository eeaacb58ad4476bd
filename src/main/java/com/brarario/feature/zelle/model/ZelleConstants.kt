/*
 * Shared object holding storage keys, layout ratios, cache lifetimes and request limits for the
 * feature. Most members are fixed, but a few screen metrics are mutable and shared by every caller
 * in the process.
 */
package com.brarario.feature.zelle.model

object ZelleConstants {
    const val ZRC_CONTACTS_CACHING_TIME = "ZRC_CONTACTS_CACHING_TIME"
    const val ZRC_CONTACT_TOKENS = "ZRC_CONTACT_TOKENS"
    const val ZRC_MANAGE_RECIPIENT_CACHING_TIME = "ZRC_MANAGE_RECIPIENT_CACHING_TIME"
    const val ZRC_MANAGE_RECIPIENT_TOKENS = "ZRC_MANAGE_RECIPIENT_TOKENS"
    const val ZRC_RECIPIENT_CACHING_TIME = "ZRC_RECIPIENT_CACHING_TIME"

    val contactListRatio = 1f
    val recentRecipientRatio = 1.3f
    val contactCirclePartial = 0.82f
    val zelleLogoPartial = 0.35f
    val contactLayoutPart = 0.13f
    /**
     * These four vars are process-wide and writable from anywhere, so readers see the initial
     * values of 1, 1f, 1 and 80 until some code assigns them.
     */
    var screenWidthPx = 1
    var xdpi = 1f
    var density = 1
    var maxContactCircleSizePx = 80

    /**
     * Unlike the keys above it is not const, so callers read it through a getter instead of having
     * it inlined.
     */
    val ZRC_RECIPIENT_TOKENS = "ZRC_RECIPIENT_TOKENS"
    val TOKENS_PER_REQUEST = 400

    /**
     * 1000 * 60 * 60 * 24 = 86,400,000 ms, which still fits in an Int.
     */
    val ZELLE_READY_CONTACT_CACHE_LIFE_24_HOURS_MS = 1000 * 60 * 60 * 24
    val ZELLE_READY_CONTACT_CACHE_LIFE_5_Min_MS = 1000 * 60 * 5
    val ZRC_REQUEST_CONTACTS_LIMIT = 500
    /**
     * 5 * 60 * 1000 = 300,000 ms, the same value as ZELLE_READY_CONTACT_CACHE_LIFE_5_Min_MS.
     */
    val ZRC_REQUEST_TIMEOUT = 5 * 60 * 1000 // 5 minutes
    const val ZELLE_SCAM_AWARENESS_CLICK_COUNT = 5

    const val HAS_SHOWN_QR_CODE_TIPS = "HAS_SHOWN_QR_CODE_TIPS"

    val ZELLE_FEATURE_INTRO_SCREEN_ACCESSED = "FeatureIntroScreen"
}
