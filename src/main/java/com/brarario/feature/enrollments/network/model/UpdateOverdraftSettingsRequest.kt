package com.brarario.feature.enrollments.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body for updating overdraft settings.
 *
 * Wraps one or more [OverdraftSettingUpdate] entries in an `overdraftSetupList` array.
 */
@Serializable
@Parcelize
data class UpdateOverdraftSettingsRequest(
    @SerialName("overdraftSetupList") val updates: List<OverdraftSettingUpdate>,
) : Parcelable
