/*
 * Holds one account as offered in move-money flows. It can be converted to and from JSON with
 * kotlinx.serialization, and it can be passed through an Android Parcel by a hand-written
 * writeToParcel and a matching CREATOR. Both parcel paths walk the constructor's fields in one
 * fixed order, so each value is found only by its position. The companion also builds an internal
 * transfer-source account from a MyAdvanceAccount.
 */
package com.brarario.core.contract.movemoney.models

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import app.serialization.BigDecimalSerializer
import app.serialization.LocalDateSerializer
import com.brarario.core.contract.dto.MyAdvanceAccount
import kotlinx.serialization.Serializable
import java.math.BigDecimal
import java.time.LocalDate
import java.util.ArrayList

/**
 * In kotlinx.serialization, properties with defaults may be missing from JSON input and take their
 * default. Properties without one, such as canAddRecurring, must be present.
 */
@Serializable
data class TransferAccount(
    val id: String,
    val displayName: String,
    val displayAccountNumber: String?,
    @Serializable(BigDecimalSerializer::class)
    val availableBalance: BigDecimal?,
    @Serializable(BigDecimalSerializer::class)
    val ledgerBalance: BigDecimal?,
    @Serializable(BigDecimalSerializer::class)
    val displaySortOrder: BigDecimal?,
    val accountInternal: Boolean,
    val transferSource: Boolean,
    val paymentTarget: Boolean,
    val recipients: List<Recipient>,
    val sources: List<Source>,
    val accountType: String? = null,
    @Serializable(LocalDateSerializer::class)
    val lastPaymentDate: LocalDate? = null,
    @Serializable(BigDecimalSerializer::class)
    val lastPaymentAmount: BigDecimal? = null,
    val cashAdvanceEligible: Boolean = false,
    val electronicBillingEnabled: Boolean = false,
    val canAddRecurring: Boolean,
    val verificationRequired: Boolean,
    val externalTransferEligible: Boolean,
    val goalParentId: String? = null,
    @Serializable(BigDecimalSerializer::class)
    val goalAmountNotAllocated: BigDecimal? = null,
    val invoiceEnabled: Boolean = false,
    @Serializable(BigDecimalSerializer::class)
    val goalTargetAmount: BigDecimal? = null,
    val invoiceDetails: InvoiceDetails? = null
) : Parcelable {

    /**
     * Returning 0 means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the argument order in createFromParcel exactly, because
     * parcels carry no field names. A field added, removed or moved in one place must change in
     * the other at the same position, or every later value is read into the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(displayName)
        parcel.writeString(displayAccountNumber)
        // writeSerializable accepts null and gives null back on reading, so the nullable
        // BigDecimal fields need no separate presence flag.
        parcel.writeSerializable(availableBalance)
        parcel.writeSerializable(ledgerBalance)
        parcel.writeSerializable(displaySortOrder)
        // Each Boolean is stored as 1 or 0, and the reader turns it back with != 0.
        parcel.writeInt(if (accountInternal) 1 else 0)
        parcel.writeInt(if (transferSource) 1 else 0)
        parcel.writeInt(if (paymentTarget) 1 else 0)
        // Lists are written as their size followed by each element
        parcel.writeInt(recipients.size)
        val recipientsIt = recipients.iterator()
        while (recipientsIt.hasNext()) {
            val recipientsNext = recipientsIt.next()
            // Each Recipient writes its own fields directly into this parcel, with no length or
            // type marker. The reader must therefore consume exactly that many fields per element.
            recipientsNext.writeToParcel(parcel, flags)
        }
        parcel.writeInt(sources.size)
        val sourcesIt = sources.iterator()
        while (sourcesIt.hasNext()) {
            val sourcesNext = sourcesIt.next()
            sourcesNext.writeToParcel(parcel, flags)
        }
        parcel.writeString(accountType)
        // LocalDate implements java.io.Serializable, so it goes through the same nullable path as
        // the BigDecimal fields.
        parcel.writeSerializable(lastPaymentDate)
        parcel.writeSerializable(lastPaymentAmount)
        parcel.writeInt(if (cashAdvanceEligible) 1 else 0)
        parcel.writeInt(if (electronicBillingEnabled) 1 else 0)
        parcel.writeInt(if (canAddRecurring) 1 else 0)
        parcel.writeInt(if (verificationRequired) 1 else 0)
        parcel.writeInt(if (externalTransferEligible) 1 else 0)
        parcel.writeString(goalParentId)
        parcel.writeSerializable(goalAmountNotAllocated)
        parcel.writeInt(if (invoiceEnabled) 1 else 0)
        parcel.writeSerializable(goalTargetAmount)
        // invoiceDetails gets an explicit presence flag: 0 alone for null, or 1 followed by its
        // own fields. The reader checks this flag before calling InvoiceDetails.CREATOR.
        if (invoiceDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            invoiceDetails.writeToParcel(parcel, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TransferAccount> =
            object : Parcelable.Creator<TransferAccount> {
                override fun createFromParcel(parcel: Parcel): TransferAccount {
                    // Arguments are positional and read in the order writeToParcel wrote them. The
                    // !! on the first two strings holds because id and displayName are non-null
                    // and so were always written as real strings.
                    return TransferAccount(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readSerializable() as BigDecimal?,
                        parcel.readSerializable() as BigDecimal?,
                        parcel.readSerializable() as BigDecimal?,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        run {
                            // The count written before the elements sets the capacity and the loop
                            // bound. For a count of 2, the loop reads two Recipient records and
                            // then moves on to the sources count. A count of 0 yields an empty
                            // list.
                            val size = parcel.readInt()
                            val list = ArrayList<Recipient>(size)
                            var i = 0
                            while (i != size) {
                                // parcelableCreator looks up Recipient's CREATOR at runtime.
                                // Source, below, is read through its CREATOR field directly; both
                                // read one element in place.
                                list.add(parcelableCreator<Recipient>().createFromParcel(parcel))
                                i++
                            }
                            list
                        },
                        run {
                            val size = parcel.readInt()
                            val list = ArrayList<Source>(size)
                            var i = 0
                            while (i != size) {
                                list.add(Source.CREATOR.createFromParcel(parcel))
                                i++
                            }
                            list
                        },
                        parcel.readString(),
                        parcel.readSerializable() as LocalDate?,
                        parcel.readSerializable() as BigDecimal?,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readSerializable() as BigDecimal?,
                        parcel.readInt() != 0,
                        parcel.readSerializable() as BigDecimal?,
                        if (parcel.readInt() == 0) null else InvoiceDetails.CREATOR.createFromParcel(
                            parcel
                        )
                    )
                }

                // Android calls this to allocate typed arrays of this class; every slot starts as
                // null.
                override fun newArray(size: Int): Array<TransferAccount?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Builds an internal account that can act as a transfer source but not as a payment
         * target. Its sort order is zero, it has no recipients or sources, and recurring,
         * verification and external-transfer flags are all false. Fields not passed here, such as
         * lastPaymentDate, cashAdvanceEligible and invoiceDetails, keep their constructor
         * defaults.
         */
        fun fromAdvanceAccount(account: MyAdvanceAccount, accountType: String?): TransferAccount {
            return TransferAccount(
                id = account.accountId,
                displayName = account.accountName,
                displayAccountNumber = account.truncatedAccountNumber,
                availableBalance = account.availableBalance,
                ledgerBalance = account.ledgerBalance,
                displaySortOrder = BigDecimal.ZERO,
                accountInternal = true,
                transferSource = true,
                paymentTarget = false,
                recipients = emptyList(),
                sources = emptyList(),
                accountType = accountType,
                canAddRecurring = false,
                verificationRequired = false,
                externalTransferEligible = false
            )
        }
    }
}
