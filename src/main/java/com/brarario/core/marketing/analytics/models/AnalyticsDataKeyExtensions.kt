@file:JvmName("AnalyticsDataKeysKt")

package com.brarario.core.marketing.analytics.models

import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardItem

/**
 * Provides an `analyticKey` extension property for [MMTOnboardItem].
 * This property returns an [AnalyticsDataKey] instance based on the item's string form.
 */
val MMTOnboardItem.analyticKey: AnalyticsDataKey
    get() = AnalyticsDataRawKey("${AnalyticsPrefix.MMT_CHECKLIST}_status.$this")
