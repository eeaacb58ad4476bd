/*
 * Parcelable holder of one account's id, display text, general savings string and goals.
 */
package com.brarario.feature.gbs.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class GetGoalResponse(
    val accountId: String,
    val accountDisplay: String,
    val generalSavings: String,
    val goals: List<Goal>
) : Parcelable
