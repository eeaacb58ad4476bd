/*
 * Sends the offer CTA click event for an account type, with the given state. The type's tracking
 * tag and the CTA text go into the context data under the two AOAnalyticKey keys.
 */
package com.brarario.feature.accountopen.analytics

import util.invokeIfNotNull
import com.brarario.core.marketing.analytics.contracts.AnalyticsProviding
import com.brarario.core.marketing.analytics.models.AnalyticsContextData
import com.brarario.feature.accountopen.models.account.AccountType

private const val PREFIX = "account_open"

// Tracks the offer CTA click only when both the tracking tag and the CTA text are present
internal fun AnalyticsProviding.trackOfferCTA(product: AccountType?, ctaText: String?, state: AOAnalyticState) =
    invokeIfNotNull(
        { tag: String, text: String ->
            track(
                AOAnalyticAction.OFFER_CTA_CLICKED,
                state,
                AnalyticsContextData(
                    mapOf(
                        AOAnalyticKey.OFFER_TAG to tag,
                        AOAnalyticKey.OFFER_CTA_TEXT to text,
                    )
                ),
            )
            // Returns Unit explicitly, so the lambda's result does not depend on what track
            // returns.
            Unit
        },
        product?.trackingTag,
        ctaText,
    )
