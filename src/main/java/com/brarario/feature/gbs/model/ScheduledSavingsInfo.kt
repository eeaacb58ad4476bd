/*
 * Scheduled savings status, starting as loading and inactive until set otherwise.
 */
package com.brarario.feature.gbs.model

data class ScheduledSavingsInfo(
    val loadingState: LoadingState = LoadingState.LOADING,
    val isActive: Boolean = false,
)
