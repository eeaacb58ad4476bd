/*
 * Holds a response with two nullable transaction lists, a message and a code, serializable through
 * kotlinx.serialization and copied across an Android Parcel by hand. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order: activity, pendingPayments,
 * message, code. unsentPendingPayments drops pending items whose status is PENDING_SENT and
 * returns an empty list when pendingPayments is null. allActivity puts the remaining pending items
 * ahead of activity, so pending [A sent, B] with activity [C] gives [B, C].
 */
package com.brarario.feature.zelle.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.brarario.feature.zelle.enums.transaction.PaymentStatus
import kotlinx.serialization.Serializable

@Serializable
data class ActivityListResponse(
    val activity: List<ZelleTransaction>?,
    val pendingPayments: List<ZelleTransaction>?,
    val message: String?,
    val code: String?
) : Parcelable {
    // Computed property: unsentPendingPayments
    val unsentPendingPayments: List<ZelleTransaction>
        get() = pendingPayments?.filter { it.status != PaymentStatus.PENDING_SENT } ?: emptyList()
    
    // Computed property: allActivity (combines unsentPendingPayments and activity)
    val allActivity: List<ZelleTransaction>
        get() = unsentPendingPayments + (activity ?: emptyList())

    /**
     * Nothing here writes file descriptors, so the contents mask is 0.
     */
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each list is written as 0 when null, else 1, its size and its items
        if (activity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count goes before the items so that createFromParcel knows how many to read
            // back.
            parcel.writeInt(activity.size)
            activity.forEach { it.writeToParcel(parcel, flags) }
        }
        if (pendingPayments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pendingPayments.size)
            pendingPayments.forEach { it.writeToParcel(parcel, flags) }
        }
        // The strings are written after both lists. writeString accepts null, and readString gives
        // null back.
        parcel.writeString(message)
        parcel.writeString(code)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityListResponse> = Creator()
    }

    class Creator : Parcelable.Creator<ActivityListResponse> {
        override fun createFromParcel(parcel: Parcel): ActivityListResponse {
            // A 0 flag means the list was null, so no size or items follow it.
            val activity = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<ZelleTransaction>(size).apply {
                    // Items are rebuilt one at a time with the parcelize creator for
                    // ZelleTransaction, in the order they were written.
                    repeat(size) { add(parcelableCreator<ZelleTransaction>().createFromParcel(parcel)) }
                }
            }
            val pendingPayments = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<ZelleTransaction>(size).apply {
                    repeat(size) { add(parcelableCreator<ZelleTransaction>().createFromParcel(parcel)) }
                }
            }
            // Kotlin evaluates named arguments in the order they are written, so message is read
            // before code, matching the write order.
            return ActivityListResponse(
                activity = activity,
                pendingPayments = pendingPayments,
                message = parcel.readString(),
                code = parcel.readString()
            )
        }
        override fun newArray(size: Int): Array<ActivityListResponse?> = arrayOfNulls(size)
    }
}
