package com.brarario.core.marketing.marketing.models

/**
 * Enum for easily checking deep links for various formats we support.
 */
enum class MarketingDeepLink(private val parameters: String) {
    /**
     * If the URL contains Adobe validation parameters
     */
    ADOBE_VALIDATION("?adb_validation_sessionid="),
    /**
     * If the URL contains Adobe preview token
     */
    ADOBE_PREVIEW("?at_preview_token="),
    /**
     * Indicatator for no known case found.
     */
    UNKNOWN("")
    ;

    /**
     * Returns `true` if the URL matches the respective parameter value for this enum case.
     */
    fun matches(url: String): Boolean {
        val value = when (this) {
            // Validation and preview links are only recognised with the "fitb.adobe" prefix, so a
            // match needs e.g. "fitb.adobe?at_preview_token=", not the bare parameter.
            ADOBE_VALIDATION, ADOBE_PREVIEW -> "fitb.adobe$parameters"
            // UNKNOWN has an empty parameter, and building a value from it would match any URL
            // containing "fitb.adobe".
            UNKNOWN -> null
        }
        if (value == null) {
            // unknown enum case always resolves to `false`
            return false
        }

        // The match is a case-sensitive substring test anywhere in the URL.
        return url.contains(value, ignoreCase = false)
    }
}

/** The kind of marketing link this URL is, or UNKNOWN. */
val String.marketingDeepLink: MarketingDeepLink
    get() = MarketingDeepLink.values().firstOrNull { it.matches(this) } ?: MarketingDeepLink.UNKNOWN
