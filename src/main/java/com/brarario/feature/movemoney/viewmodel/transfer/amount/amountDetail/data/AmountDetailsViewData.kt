/*
 * Carries the visibility switches and display values for an amount details screen: balances,
 * statement and payment texts, two TransactionDetailProperty values and a last statement date. It
 * is parcelable by hand. writeToParcel emits five visibility flags, then each nullable value as a
 * 0/1 presence int followed by its body, with isTransactisFlow placed between the last property
 * and the date. Creator.createFromParcel reads the same sequence positionally into the
 * constructor, so adding, removing or reordering a property means editing both methods in step.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.amount.amountDetail.data

import android.os.Parcel
import android.os.Parcelable

import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.viewmodel.activity.viewdata.TransactionDetailProperty

/**
 * paymentDueProperty and lastPaymentProperty have no default, so every construction must pass
 * them, even as null. createFromParcel relies on the order of these constructor parameters.
 */
data class AmountDetailsViewData(
        var currentBalanceVisible: Boolean = false,
        var lastStatementBalanceVisible: Boolean = false,
        var minimumPaymentVisible: Boolean = false,
        var regularPaymentVisible: Boolean = false,
        var additionalPrincipalVisible: Boolean = false,

        var regularPaymentText: StringResource? = null,
        var currentBalanceText: StringResource? = null,
        var lastStatementBalanceText: StringResource? = null,
        var minimumPaymentText: StringResource? = null,
        var paymentDueProperty: TransactionDetailProperty?,
        var lastPaymentProperty: TransactionDetailProperty?,
        var isTransactisFlow: Boolean = false,

        var lastStatementDate: StringResource? = null

) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans are written as ints, true as 1 and false as 0, because the read side compares
        // each one with zero.
        dest.writeInt(if (currentBalanceVisible) 1 else 0)
        dest.writeInt(if (lastStatementBalanceVisible) 1 else 0)
        dest.writeInt(if (minimumPaymentVisible) 1 else 0)
        dest.writeInt(if (regularPaymentVisible) 1 else 0)
        dest.writeInt(if (additionalPrincipalVisible) 1 else 0)


        // Each nullable field writes a presence marker first, and the object writes its own data
        // only when that marker is 1, so a null costs a single int.
        if (regularPaymentText == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            regularPaymentText!!.writeToParcel(dest, flags)
        }
        if (currentBalanceText == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            currentBalanceText!!.writeToParcel(dest, flags)
        }
        if (lastStatementBalanceText == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            lastStatementBalanceText!!.writeToParcel(dest, flags)
        }
        if (minimumPaymentText == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            minimumPaymentText!!.writeToParcel(dest, flags)
        }

        // The two TransactionDetailProperty values use the same marker scheme with their own
        // writeToParcel, and they are read back through TransactionDetailProperty.CREATOR.
        if (paymentDueProperty == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            paymentDueProperty!!.writeToParcel(dest, flags)
        }

        if (lastPaymentProperty == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            lastPaymentProperty!!.writeToParcel(dest, flags)
        }

        // isTransactisFlow sits between lastPaymentProperty and lastStatementDate in the stream,
        // matching its constructor position. Moving it on only one side would shift every later
        // read.
        dest.writeInt(if (isTransactisFlow) 1 else 0)

        if (lastStatementDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            lastStatementDate!!.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AmountDetailsViewData> {
        override fun createFromParcel(parcel: Parcel): AmountDetailsViewData {
            // Each readInt consumes the next value in write order, because constructor arguments
            // are evaluated left to right. Example: with every text, both properties and the date
            // null, the stream after the five flags is 0,0,0,0,0,0, then the isTransactisFlow int,
            // then 0 for the date.
            return AmountDetailsViewData(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt().let {
                        // Any non-zero marker is treated as present, not only 1.
                        when (it) {
                            0 -> null
                            else -> StringResource.CREATOR.createFromParcel(parcel)
                        }
                    },
                    parcel.readInt().let {
                        when (it) {
                            0 -> null
                            else -> StringResource.CREATOR.createFromParcel(parcel)
                        }
                    },
                    parcel.readInt().let {
                        when (it) {
                            0 -> null
                            else -> StringResource.CREATOR.createFromParcel(parcel)
                        }
                    },
                    parcel.readInt().let {
                        when (it) {
                            0 -> null
                            else -> StringResource.CREATOR.createFromParcel(parcel)
                        }
                    },

                    parcel.readInt().let {
                        when (it) {
                            0 -> null
                            else -> TransactionDetailProperty.CREATOR.createFromParcel(parcel)
                        }
                    },

                    parcel.readInt().let {
                        when (it) {
                            0 -> null
                            else -> TransactionDetailProperty.CREATOR.createFromParcel(parcel)
                        }
                    },

                    parcel.readInt() != 0,
                    parcel.readInt().let {
                        when (it) {
                            0 -> null
                            else -> StringResource.CREATOR.createFromParcel(parcel)
                        }
                    }
            )
        }

        /**
         * Returns a null-filled array of the requested size for callers that unparcel arrays of
         * this type.
         */
        override fun newArray(size: Int): Array<AmountDetailsViewData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AmountDetailsViewData> = Creator()
    }
}
