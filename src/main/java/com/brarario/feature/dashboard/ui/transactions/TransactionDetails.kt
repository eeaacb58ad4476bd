package com.brarario.feature.dashboard.ui.transactions

import android.content.res.ColorStateList
import android.os.Parcel
import android.os.Parcelable

/**
 * General information about a transaction
 *
 * @property price Formatted transaction price
 * @property latitude Transaction latitude
 * @property longitude Transaction longitude
 * @property merchantName Merchant name
 * @property status Transaction status
 * @property categoryIconResId Transaction category icon resource ID
 * @property description Transaction description
 * @property merchantAddress Merchant address
 * @property merchantLogoUrl Merchant logo URL
 * @property amountColor Amount color
 */
data class TransactionDetails(
    var price: String? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var merchantName: String? = null,
    var status: String? = null,
    var categoryIconResId: Int? = null,
    var description: String? = null,
    var merchantAddress: String? = null,
    var merchantLogoUrl: String? = null,
    var amountColor: ColorStateList? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionDetails> = Creator()
    }

    class Creator : Parcelable.Creator<TransactionDetails> {
        override fun createFromParcel(parcel: Parcel): TransactionDetails =
            with(parcel) {
                // Reads must follow exactly the order writeToParcel writes, or every later field
                // shifts. Each nullable number is preceded by an int flag: 0 yields null and the
                // value is not read.
                TransactionDetails(
                    price = readString(),
                    latitude = readInt().takeIf { it != 0 }?.let { readDouble() },
                    longitude = readInt().takeIf { it != 0 }?.let { readDouble() },
                    merchantName = readString(),
                    status = readString(),
                    categoryIconResId = readInt().takeIf { it != 0 }?.let { readInt() },
                    description = readString(),
                    merchantAddress = readString(),
                    merchantLogoUrl = readString(),
                    amountColor = readParcelable(TransactionDetails::class.java.classLoader),
                )
            }

        override fun newArray(size: Int): Array<TransactionDetails?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun describeContents(): Int {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0
    }

    /**
     * {@inheritDoc}
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        with(dest) {
            writeString(price)
            // Nullable values are preceded by a presence flag
            latitude?.let {
                writeInt(1)
                writeDouble(it)
            } ?: writeInt(0)
            longitude?.let {
                writeInt(1)
                writeDouble(it)
            } ?: writeInt(0)
            writeString(merchantName)
            writeString(status)
            // The icon ID uses its own flag, so a null icon is kept distinct from a resource ID of
            // 0.
            categoryIconResId?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeString(description)
            writeString(merchantAddress)
            writeString(merchantLogoUrl)
            // Written last as a nested Parcelable; createFromParcel reads it with this class's
            // class loader.
            writeParcelable(amountColor, flags)
        }
    }
}
