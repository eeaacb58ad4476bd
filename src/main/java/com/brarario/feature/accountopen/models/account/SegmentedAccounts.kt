/*
 * Holds four optional lists of AccountType, named RETAIL, PREFERRED, PRIVATE_BANK and MIRADOR in
 * JSON, and flattens them into an Android Parcel by hand. writeToParcel emits the fields in the
 * fixed order retail, preferred, privateBank, mirador, and Creator.createFromParcel reads them
 * back in that same order, so the two must change together. Each list is encoded as an int flag,
 * then its size and its items, so a null list comes back null and an empty list comes back empty.
 */
package com.brarario.feature.accountopen.models.account

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SegmentedAccounts (
    @SerialName("RETAIL") val retail: List<AccountType>? = null,
    @SerialName("PREFERRED") val preferred: List<AccountType>? = null,
    @SerialName("PRIVATE_BANK") val privateBank: List<AccountType>? = null,
    @SerialName("MIRADOR") val mirador: List<AccountType>? = null
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SegmentedAccounts> = Creator()
    }

    class Creator : Parcelable.Creator<SegmentedAccounts> {

        override fun newArray(size: Int): Array<SegmentedAccounts?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): SegmentedAccounts {
            // Each list is a presence flag, then its size and the items
            val retail = if (parcel.readInt() != 0) {
                // A negative size here would make the ArrayList constructor throw
                // IllegalArgumentException. For example, flag 1 and size 2 mean the next two
                // AccountType records belong to this list.
                val size = parcel.readInt()
                ArrayList<AccountType>(size).apply {
                    // Items are written with writeToParcel rather than writeParcelable, so no
                    // class name comes before them and the AccountType creator must be called
                    // directly.
                    repeat(size) { add(parcelableCreator<AccountType>().createFromParcel(parcel)) }
                }
            } else {
                null
            }
            val preferred = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<AccountType>(size).apply {
                    repeat(size) { add(parcelableCreator<AccountType>().createFromParcel(parcel)) }
                }
            } else {
                null
            }
            val privateBank = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<AccountType>(size).apply {
                    repeat(size) { add(parcelableCreator<AccountType>().createFromParcel(parcel)) }
                }
            } else {
                null
            }
            val mirador = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<AccountType>(size).apply {
                    repeat(size) { add(parcelableCreator<AccountType>().createFromParcel(parcel)) }
                }
            } else {
                null
            }

            return SegmentedAccounts(
                retail,
                preferred,
                privateBank,
                mirador
            )
        }
    }

    /**
     * Zero means the flattened form carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // The let block ends in forEach, which yields Unit rather than null, so the elvis
            // branch writes the 0 flag only when the list itself is null.
            retail?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { item -> item.writeToParcel(this, flags) }
            }?: writeInt(0)
            preferred?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { item -> item.writeToParcel(this, flags) }
            }?: writeInt(0)
            privateBank?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { item -> item.writeToParcel(this, flags) }
            }?: writeInt(0)
            mirador?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { item -> item.writeToParcel(this, flags) }
            }?: writeInt(0)
        }
    }
}
