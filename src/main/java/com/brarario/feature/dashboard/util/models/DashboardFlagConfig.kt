/*
 * Pairs a flag key with the Boolean to use as its default.
 */
package com.brarario.feature.dashboard.util.models

data class DashboardFlagConfig(
    val flagKey: String,
    val defaultValue: Boolean
)
