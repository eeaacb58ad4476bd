/*
 * Holds a payee billing rule that can nest further rules under less-than and greater-than
 * branches, and carries it through both kotlinx serialization and Android parcels. Amounts use
 * BigDecimalSerializer for serialization but are written to a parcel as Java-serialized objects.
 * writeToParcel and Creator.createFromParcel must keep the same field order, because a parcel
 * stores values by position, not by name.
 */
package com.brarario.feature.movemoney.model.payee

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import app.serialization.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.Serializable

@Serializable
data class BillingRule(
    val ruleType: String,
    @Serializable(with = BigDecimalSerializer::class)
    val comparisonAmount: BigDecimal,
    val lessThanRule: BillingRule?,
    val greaterThanRule: BillingRule?,
    @Serializable(with = BigDecimalSerializer::class)
    val paymentAmount: BigDecimal,
    val sendOnArrival: Boolean,
    val sendOnDueDate: Boolean,
    val fromAccount: MinimalAccount
) : Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ruleType)
        dest.writeSerializable(comparisonAmount)
        // Each optional sub-rule is written as a 0 or 1 presence flag, followed, when 1, by the
        // whole nested rule inline. A tree of rules is therefore flattened depth-first, and the
        // reader checks the same flag before it recurses.
        if (lessThanRule == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            lessThanRule!!.writeToParcel(dest, flags)
        }
        if (greaterThanRule == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            greaterThanRule!!.writeToParcel(dest, flags)
        }
        dest.writeSerializable(paymentAmount)
        // Booleans are written as ints, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        dest.writeInt(if (sendOnArrival) 1 else 0)
        dest.writeInt(if (sendOnDueDate) 1 else 0)
        // The account is written last, and the reader rebuilds it through the parcelize creator
        // for MinimalAccount.
        fromAccount.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<BillingRule> {
        override fun createFromParcel(parcel: Parcel): BillingRule {
            return BillingRule(
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                if (parcel.readInt() == 0) null else BillingRule.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else BillingRule.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as BigDecimal,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcelableCreator<MinimalAccount>().createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<BillingRule?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BillingRule> = Creator()
    }
}
