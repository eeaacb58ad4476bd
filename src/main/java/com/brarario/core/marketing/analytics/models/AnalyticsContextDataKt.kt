/*
 * Builds an account's ACC_TYPE and ACC_LASTFOUR entries, leaving out each one whose source value
 * is null.
 */
package com.brarario.core.marketing.analytics.models

import com.dalvenia.mobilebanking.ftbcore.extensions.extractYear
import com.brarario.core.contract.accounts.models.Account

fun Account.analyticsContext(): Map<AnalyticsDataKey, String> = buildMap {
    accountType?.let { put(AnalyticsDataKeys.ACC_TYPE, it) }
    accountNumberLastFour?.extractYear()?.let { put(AnalyticsDataKeys.ACC_LASTFOUR, it) }
}
