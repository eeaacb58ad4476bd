/*
 * Holds the overdraft accounts read by kotlinx.serialization from the JSON key
 * "overdraftSetupList", and hand-writes Parcelable so the list can be passed between Android
 * components. writeToParcel writes a count and then each account's fields inline, and Creator
 * reads them back in that same order.
 */
package com.brarario.feature.enrollments.network.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OverdraftCoverageSettings(
    @SerialName("overdraftSetupList")
    val overdraftAccounts: List<OverdraftAccount>,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OverdraftCoverageSettings> = Creator()
    }

    class Creator : Parcelable.Creator<OverdraftCoverageSettings> {
        override fun createFromParcel(parcel: Parcel): OverdraftCoverageSettings {
            // Element count followed by each account written inline
            val size = parcel.readInt()
            val list = ArrayList<OverdraftAccount>(size)
            for (i in 0 until size) {
                // Each account reads its fields from the shared parcel position, so its read must
                // consume exactly what its writeToParcel wrote.
                list.add(parcelableCreator<OverdraftAccount>().createFromParcel(parcel))
            }
            return OverdraftCoverageSettings(list)
        }

        override fun newArray(size: Int): Array<OverdraftCoverageSettings?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // An empty list writes only 0, which Creator turns back into an empty list.
        dest.writeInt(overdraftAccounts.size)
        for (account in overdraftAccounts) {
            account.writeToParcel(dest, flags)
        }
    }
}
