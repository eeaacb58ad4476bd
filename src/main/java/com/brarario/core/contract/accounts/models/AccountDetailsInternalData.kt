/*
 * Carries credit-monitoring and billing fields, both JSON-serializable and Parcelable; each field
 * is null when its key is absent.
 */
package com.brarario.core.contract.accounts.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class AccountDetailsInternalData(
    @SerialName("creditMonitoringStatus.dalveNiaStatus")
    val dalveNiaStatus: String? = null,
    @SerialName("creditMonitoringStatus.billable")
    val billable: Boolean? = null,
    val lastBilledAmount: Int? = null,
    val nextBillingDate: String? = null,
) : Parcelable
