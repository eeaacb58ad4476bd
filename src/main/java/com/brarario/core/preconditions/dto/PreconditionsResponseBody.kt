/*
 * Wraps a list of PreconditionDto objects so the whole list can be serialized and sent through a
 * Parcel. writeToParcel writes the size and then lets each element write itself. CREATOR reverses
 * this by calling PreconditionDto.CREATOR once for each counted element.
 */
package com.brarario.core.preconditions.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class PreconditionsResponseBody(
    val preconditions: List<PreconditionDto>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreconditionsResponseBody> = object : Parcelable.Creator<PreconditionsResponseBody> {
            override fun createFromParcel(parcel: Parcel): PreconditionsResponseBody {
                // List is written as its size followed by each element, without null markers
                val size = parcel.readInt()
                val list = ArrayList<PreconditionDto>(size)
                for (i in 0 until size) {
                    // Each element reads exactly what its own writeToParcel produced, which keeps
                    // the parcel position aligned. A size of 0 gives an empty list.
                    list.add(PreconditionDto.CREATOR.createFromParcel(parcel))
                }
                return PreconditionsResponseBody(list)
            }

            override fun newArray(size: Int): Array<PreconditionsResponseBody?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(preconditions.size)
        for (precondition in preconditions) {
            precondition.writeToParcel(dest, flags)
        }
    }
}
