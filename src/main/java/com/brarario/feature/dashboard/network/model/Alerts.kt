/*
 * Wraps a list of Alert values as one serializable, parcelable object.
 */
package com.brarario.feature.dashboard.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Alerts(
    val alerts: List<Alert>,
) : Parcelable
