/*
 * Wraps a list of Alert entries so they serialize and parcel as one object.
 */
package com.brarario.core.contract.accounts.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Alerts(
    val alerts: List<Alert>
) : Parcelable
