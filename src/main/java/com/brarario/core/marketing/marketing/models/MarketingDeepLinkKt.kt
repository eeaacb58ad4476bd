package com.brarario.core.marketing.marketing.models

/**
 * Resolves a deep link for the given URL.
 */
fun String.getMarketingDeepLink(): MarketingDeepLink {
    // The first match in declaration order wins. UNKNOWN never matches, so it is reached only
    // through the fallback.
    for (link in MarketingDeepLink.values()) {
        if (link.matches(this)) {
            return link
        }
    }

    return MarketingDeepLink.UNKNOWN
}
