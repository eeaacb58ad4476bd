/*
 * Decides which action a marketing content item offers. Only Urgent and General attributes can
 * yield one, a missing action becomes CRE_NO_ACTION, and action types not listed give null.
 */
package com.brarario.feature.dashboard.ui.cre

import com.brarario.core.marketing.cre.model.CREContent
import com.brarario.core.marketing.cre.model.CREContentAction
import com.brarario.core.marketing.cre.model.CREContentAttributes

internal fun CREContent.getSupportedAction(): CREContentAction? {
    val action = when (val attributes = attributes) {
        is CREContentAttributes.Urgent -> attributes.action
        is CREContentAttributes.General -> attributes.action
        else -> return null
    }
    return when(action) {
        CRE_NO_ACTION,
        is CREContentAction.UrlLink,
        is CREContentAction.ProductOffer,
        is CREContentAction.Offer -> action
        is CREContentAction.DeepLink ->
            CREActionLink(deepLink = action.value)?.let { linkMapping ->
                CREContentAction.UrlLink(
                    value = linkMapping.url,
                    label = action.label,
                )
            } ?: if (attributes is CREContentAttributes.Urgent) {
                CRE_NO_ACTION
            } else { null }
        null -> CRE_NO_ACTION
        else -> null
    }
}

internal const val AO_BASE = "accountOpening"

internal const val BASE_URL = "https://www.bank.example/content/bank/en/personal-banking"

internal val CRE_NO_ACTION = CREContentAction.DeepLink(
    value = "",
    label = "",
)
