/*
 * Carries a status and status code, both null by default; the class is open so responses can
 * extend it.
 */
package com.brarario.feature.preconditionsui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
open class BaseResponse(
    val status: String? = null,
    val statusCode: String? = null
): Parcelable
