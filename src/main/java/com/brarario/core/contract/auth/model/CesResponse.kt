package com.brarario.core.contract.auth.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

// Only the presence marker is parceled; the body properties are not written to the parcel.
@Serializable
@Parcelize
open class CesResponse() : Parcelable {
    /**
     * These body properties are still serialized, and each defaults to null, so absent JSON keys
     * decode without error.
     */
    var status :                    String?                     = null
    var statusCode :                String?                     = null
    var statusReason :              String?                     = null
    var akamaiReferenceId :         String?                     = null
    var clientIp :                  String?                     = null
    var clearedPendingActions :     List<String>?               = null
    var survey :                    CesSurvey?                  = null
}
