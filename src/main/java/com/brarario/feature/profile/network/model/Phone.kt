/*
 * Holds one phone number with optional id and extension, decoded by kotlinx.serialization and
 * passed between Android components as a Parcelable; Creator reads the five fields in
 * writeToParcel's order.
 */
package com.brarario.feature.profile.network.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Phone(
	val id: String? = null,
	val phoneNumber: String,
	val extension: String? = null,
	val type: String,
	val preferred: Boolean
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Phone> = Creator()
	}

	class Creator : Parcelable.Creator<Phone> {
		override fun createFromParcel(parcel: Parcel): Phone {
			return Phone(
				id = parcel.readString(),
				phoneNumber = parcel.readString()!!,
				extension = parcel.readString(),
				type = parcel.readString()!!,
				preferred = parcel.readInt() != 0,
			)
		}

		override fun newArray(size: Int): Array<Phone?> = arrayOfNulls(size)
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(id)
		parcel.writeString(phoneNumber)
		parcel.writeString(extension)
		parcel.writeString(type)
		// preferred is written as 1 or 0, and Creator maps any nonzero Int back to true.
		parcel.writeInt(if (preferred) 1 else 0)
	}
}
