/*
 * Carries the amount limits, date window and feature flags of one payment counterpart so they can
 * be passed between Android components as a Parcelable. It is built from either a Recipient or a
 * Source. writeToParcel and createFromParcel must handle the fields in the same order. The
 * optional delivery-speed list is framed by a presence int and a count.
 */
package com.brarario.feature.movemoney.model

import android.os.Parcel
import android.os.Parcelable
import com.brarario.core.contract.movemoney.models.DeliveryMethod
import com.brarario.core.contract.movemoney.models.Recipient
import com.brarario.core.contract.movemoney.models.Source
import java.math.BigDecimal
import java.time.LocalDate

/**
 * Exact, case-sensitive comparison, so "billpay" in lower case is not a bill pay.
 */
fun TPRelatedAccountInfo.isBillPay() = activityType == "BILLPAY"

fun TPRelatedAccountInfo.isExternalTransfer() = activityType ==
    "EXTERNAL_TRANSFER"

data class TPRelatedAccountInfo(
    val id: String,
    val activityType: String,
    val minimumAmount: BigDecimal,
    val maximumAmount: BigDecimal,
    val earliestAvailableDate: LocalDate?,
    val latestAvailableDate: LocalDate?,
    val deliverySpeedOptions: List<DeliveryMethod>? = null,
    val recurringSupported: Boolean,
    val memoSupported: Boolean
) : Parcelable {

    constructor(recipient: Recipient) : this(
        id = recipient.id,
        activityType = recipient.activityType,
        minimumAmount = recipient.minimumAmount,
        maximumAmount = recipient.maximumAmount,
        earliestAvailableDate = recipient.earliestAvailableDate,
        latestAvailableDate = recipient.latestAvailableDate,
        deliverySpeedOptions = recipient.deliverySpeedOptions,
        recurringSupported = recipient.recurringSupported,
        memoSupported = recipient.memoSupported
    )

    /**
     * Source supplies no delivery-speed options, so the list keeps its null default and is
     * parcelled as a lone 0.
     */
    constructor(source: Source) : this(
        id = source.id,
        activityType = source.activityType,
        minimumAmount = source.minimumAmount,
        maximumAmount = source.maximumAmount,
        earliestAvailableDate = source.earliestAvailableDate,
        latestAvailableDate = source.latestAvailableDate,
        recurringSupported = source.recurringSupported,
        memoSupported = source.memoSupported
    )

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(id)
        dest.writeString(activityType)
        // BigDecimal and LocalDate go through Java serialization, and the nullable dates are cast
        // back as LocalDate? on read.
        dest.writeSerializable(minimumAmount)
        dest.writeSerializable(maximumAmount)
        dest.writeSerializable(earliestAvailableDate)
        dest.writeSerializable(latestAvailableDate)

        // Presence flag, then size and items
        deliverySpeedOptions?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            // writeParcelable records each option's class name, so the reader can rebuild it with
            // the class loader passed in createFromParcel.
            it.forEach { option ->
                dest.writeParcelable(option, flags)
            }
        } ?: dest.writeInt(0)

        dest.writeInt(if (recurringSupported) 1 else 0)
        dest.writeInt(if (memoSupported) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android's
     * Parcelable lookup requires.
     */
    companion object CREATOR : Parcelable.Creator<TPRelatedAccountInfo> {
        override fun createFromParcel(parcel: Parcel): TPRelatedAccountInfo {
            // The first readInt is the presence flag and the second is the count. A written empty
            // list (flag 1, size 0) reads as 1..0, an empty range, so it comes back empty rather
            // than null.
            return TPRelatedAccountInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as LocalDate?,
                parcel.readSerializable() as LocalDate?,
                if (parcel.readInt() == 0) null else (1..parcel.readInt()).map {
                    parcel.readParcelable<DeliveryMethod>(TPRelatedAccountInfo::class.java.classLoader)!!
                },
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TPRelatedAccountInfo?> {
            return arrayOfNulls(size)
        }
    }
}
