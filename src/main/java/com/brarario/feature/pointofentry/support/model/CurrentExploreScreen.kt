/*
 * Describes the current explore screen's index, last-screen flag and page-update flag.
 */
package com.brarario.feature.pointofentry.support.model

data class CurrentExploreScreen(
    val index: Int,
    val isLastScreen: Boolean,
    val shouldUpdatePage: Boolean
)
