/*
 * Carries a tax ID and a date of birth, each defaulting to null so either may be left out, for
 * serialization or Parcelable passing.
 */
package com.brarario.feature.preconditionsui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ValidatePIIQuestionsRequestBody(
    val taxId : String? = null,
    val dateOfBirth : String? = null
): Parcelable
