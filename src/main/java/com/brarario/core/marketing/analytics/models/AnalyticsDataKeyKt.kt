/*
 * Makes numbered keys: indexed(2) on a key with value k gives a raw key k.2.
 */
package com.brarario.core.marketing.analytics.models

const val ANALYTIC_KEY_PREFIX = "53mbl"

fun AnalyticsDataKey.indexed(
    index: Int
): AnalyticsDataKey = AnalyticsDataRawKey(
    "$value.$index"
)
