/*
 * Holds the display state for a transaction details screen: four action-visibility flags, two
 * optional label resources, four required detail rows and nine optional ones. It can be flattened
 * into an Android Parcel and rebuilt from one. writeToParcel emits the fields in constructor
 * order. CREATOR.createFromParcel reads them back in that same order, so adding, removing or
 * reordering a field means changing both methods together. Nested StringResource and
 * TransactionDetailProperty values write and read their own contents through their own
 * writeToParcel and CREATOR.
 */
package com.brarario.feature.movemoney.viewmodel.activity.viewdata

import android.os.Parcel
import android.os.Parcelable
import com.brarario.feature.movemoney.helpers.StringResource

/**
 * Only the four Boolean flags have defaults, which are false; every other argument must be passed,
 * even when it is null.
 */
data class TransactionDetailsViewData(
    var editTransferVisible: Boolean = false,
    var cancelTransferVisible: Boolean = false,
    var viewSeriesVisible: Boolean = false,
    var cancelAndSetupAutomaticPaymentsVisible: Boolean = false,
    var editTransferText: StringResource?,
    var deleteTransferText: StringResource?,
    var transactionAmountDetailProperty: TransactionDetailProperty,
    var transactionTypeDetailProperty: TransactionDetailProperty,
    var fromAccountDetailProperty: TransactionDetailProperty,
    var toAccountDetailProperty: TransactionDetailProperty,
    var paymentDateProperty: TransactionDetailProperty?,
    var frequencyDetailProperty: TransactionDetailProperty?,
    var durationDetailProperty: TransactionDetailProperty?,
    var dateDetailProperty: TransactionDetailProperty?,
    var transferStatusDetailProperty: TransactionDetailProperty?,
    var nextTransferDetailProperty: TransactionDetailProperty?,
    var memoDetailProperty: TransactionDetailProperty?,
    var checkNumberDetailProperty: TransactionDetailProperty?,
    var confirmationNumberDetailProperty: TransactionDetailProperty?
) : Parcelable {

    // Each nullable field is written after a 1/0 presence flag.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans travel as ints, with 1 for true and 0 for false; the reader treats any nonzero
        // value as true.
        dest.writeInt(if (editTransferVisible) 1 else 0)
        dest.writeInt(if (cancelTransferVisible) 1 else 0)
        dest.writeInt(if (viewSeriesVisible) 1 else 0)
        dest.writeInt(if (cancelAndSetupAutomaticPaymentsVisible) 1 else 0)
        // Inside apply, writeToParcel resolves to the StringResource's own method rather than this
        // class's. apply returns the non-null receiver, so the elvis branch writes the 0 flag only
        // when the field is null.
        editTransferText?.apply {
            dest.writeInt(1)
            writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        deleteTransferText?.apply {
            dest.writeInt(1)
            writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        // The four required properties get no presence flag, and the reader calls createFromParcel
        // on them directly; putting a flag here would shift every later read.
        transactionAmountDetailProperty.writeToParcel(dest, flags)
        transactionTypeDetailProperty.writeToParcel(dest, flags)
        fromAccountDetailProperty.writeToParcel(dest, flags)
        toAccountDetailProperty.writeToParcel(dest, flags)
        // The nine optional properties follow in a fixed order: payment date, frequency, duration,
        // date, status, next transfer, memo, check number, then confirmation number. The reader
        // consumes them in exactly this order.
        paymentDateProperty?.apply {
            dest.writeInt(1)
            writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        frequencyDetailProperty?.apply {
            dest.writeInt(1)
            writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        durationDetailProperty?.apply {
            dest.writeInt(1)
            writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dateDetailProperty?.apply {
            dest.writeInt(1)
            writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        transferStatusDetailProperty?.apply {
            dest.writeInt(1)
            writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        nextTransferDetailProperty?.apply {
            dest.writeInt(1)
            writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        memoDetailProperty?.apply {
            dest.writeInt(1)
            writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        checkNumberDetailProperty?.apply {
            dest.writeInt(1)
            writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        confirmationNumberDetailProperty?.apply {
            dest.writeInt(1)
            writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionDetailsViewData> = object :
            Parcelable.Creator<TransactionDetailsViewData> {
            override fun createFromParcel(parcel: Parcel): TransactionDetailsViewData {
                // The reads are positional constructor arguments, so they run in write order. For
                // example, if editTransferText is null and deleteTransferText is set, the stream
                // after the four Boolean ints holds 0, then 1, then the StringResource's own data.
                return TransactionDetailsViewData(parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else StringResource.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else StringResource.CREATOR.createFromParcel(parcel),
                    TransactionDetailProperty.CREATOR.createFromParcel(parcel),
                    TransactionDetailProperty.CREATOR.createFromParcel(parcel),
                    TransactionDetailProperty.CREATOR.createFromParcel(parcel),
                    TransactionDetailProperty.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else TransactionDetailProperty.CREATOR.createFromParcel(
                        parcel),
                    if (parcel.readInt() == 0) null else TransactionDetailProperty.CREATOR.createFromParcel(
                        parcel),
                    if (parcel.readInt() == 0) null else TransactionDetailProperty.CREATOR.createFromParcel(
                        parcel),
                    if (parcel.readInt() == 0) null else TransactionDetailProperty.CREATOR.createFromParcel(
                        parcel),
                    if (parcel.readInt() == 0) null else TransactionDetailProperty.CREATOR.createFromParcel(
                        parcel),
                    if (parcel.readInt() == 0) null else TransactionDetailProperty.CREATOR.createFromParcel(
                        parcel),
                    if (parcel.readInt() == 0) null else TransactionDetailProperty.CREATOR.createFromParcel(
                        parcel),
                    if (parcel.readInt() == 0) null else TransactionDetailProperty.CREATOR.createFromParcel(
                        parcel),
                    if (parcel.readInt() == 0) null else TransactionDetailProperty.CREATOR.createFromParcel(
                        parcel))
            }

            // Used when the framework reads arrays of this type; the returned slots start as null.
            override fun newArray(size: Int): Array<TransactionDetailsViewData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
