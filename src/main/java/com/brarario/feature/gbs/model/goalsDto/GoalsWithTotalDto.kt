/*
 * Holds two savings totals and a map of accounts by key, and can be sent through
 * kotlinx.serialization or an Android Parcel. writeToParcel writes the two totals, then the map
 * size, then each key followed by that account's own parcel data. CREATOR reads the fields back in
 * exactly that order, so the two methods must be changed together.
 */
package com.brarario.feature.gbs.model.goalsDto

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class GoalsWithTotalDto(
    val totalGoalSavings: String,
    val totalSavingsAvailable: String,
    val accounts: HashMap<String, GoalsAccount>,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        with(dest) {
            writeString(totalGoalSavings)
            writeString(totalSavingsAvailable)
            // The count goes first so the reader knows how many key/account pairs follow; an empty
            // map writes 0 and no entries.
            writeInt(accounts.size)
            for ((key, value) in accounts) {
                writeString(key)
                value.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<GoalsWithTotalDto> {
                override fun createFromParcel(parcel: Parcel): GoalsWithTotalDto =
                    with(parcel) {
                        // Both totals are non-null when written, so these reads are expected to
                        // return strings.
                        val totalGoalSavings = readString()!!
                        val totalSavingsAvailable = readString()!!
                        val size = readInt()
                        val accounts = HashMap<String, GoalsAccount>(size)
                        repeat(size) {
                            // Each account is rebuilt by its Parcelize-generated creator, which
                            // mirrors value.writeToParcel above; the key is read first because the
                            // writer puts it first.
                            accounts[readString()!!] = parcelableCreator<GoalsAccount>().createFromParcel(this@with)
                        }
                        GoalsWithTotalDto(totalGoalSavings, totalSavingsAvailable, accounts)
                    }

                override fun newArray(size: Int): Array<GoalsWithTotalDto?> = arrayOfNulls(size)
            }
    }
}
