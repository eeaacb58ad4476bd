/*
 * Groups transaction activities into scheduled, recurring and historical lists, alongside a
 * response state, for passing in a Parcel.
 */
package com.brarario.feature.movemoney.model.activity

import android.os.Parcelable
import com.brarario.feature.movemoney.enums.ActivityResponseState
import com.brarario.feature.movemoney.model.TransactionActivity
import kotlinx.parcelize.Parcelize

/**
 * Each list defaults to empty, so a result can carry only a state.
 */
@Parcelize
data class ActivityList(
        val state: ActivityResponseState,
        val scheduledActivities: List<TransactionActivity> = listOf(),
        val recurringActivities: List<TransactionActivity> = listOf(),
        val historicalActivities: List<TransactionActivity> = listOf()
) : Parcelable
