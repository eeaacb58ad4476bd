/*
 * Holds an invoice's amounts, dates and id, and can be carried both by kotlinx serialization
 * (amounts through BigDecimalSerializer) and by Android Parcel. writeToParcel writes the three
 * amounts as Serializable, then the three strings, and the private ParcelCreator, reached through
 * CREATOR, reads them back in that order.
 */
package com.brarario.core.contract.movemoney.models

import android.os.Parcel
import android.os.Parcelable
import app.serialization.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.Serializable

@Serializable
data class InvoiceDetails(
    @Serializable(with = BigDecimalSerializer::class)
    val minimumAmountDue: BigDecimal?,
    @Serializable(with = BigDecimalSerializer::class)
    val statementBalance: BigDecimal?,
    @Serializable(with = BigDecimalSerializer::class)
    val accountBalance: BigDecimal?,
    val nextPaymentDueDate: String?,
    val statementDate: String?,
    val invoiceId: String?,
) : Parcelable {

    private class ParcelCreator : Parcelable.Creator<InvoiceDetails> {
        override fun createFromParcel(source: Parcel): InvoiceDetails {
            // Reads must follow writeToParcel's order exactly, so swapping any two lines silently
            // moves values into the wrong fields.
            return InvoiceDetails(
                    source.readSerializable() as BigDecimal?,
                    source.readSerializable() as BigDecimal?,
                    source.readSerializable() as BigDecimal?,
                    source.readString(),
                    source.readString(),
                    source.readString()
            )
        }

        override fun newArray(size: Int): Array<InvoiceDetails?> {
            // Slots start null for the Parcel framework to fill.
            return kotlin.arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // Parcel accepts null here, so a missing amount comes back as null.
            writeSerializable(minimumAmountDue)
            writeSerializable(statementBalance)
            writeSerializable(accountBalance)
            writeString(nextPaymentDueDate)
            writeString(statementDate)
            writeString(invoiceId)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android looks up by that name when
         * unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<InvoiceDetails> = ParcelCreator()
    }
}
