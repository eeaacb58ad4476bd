/*
 * Lists the push enrollment operations; Parcelable so a chosen action can travel through an
 * Android Parcel.
 */
package com.brarario.core.contract.push.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class PushEnrollmentAction : Parcelable {
    UNREGISTER,
    CHECK_IF_REGISTERED,
    REGISTER_DIGITAL_MESSAGING,
    CHECK_IF_REGISTERED_THEN_REGISTER_IF_NEEDED,
    CHECK_FOR_NEW_USER
}
