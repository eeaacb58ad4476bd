/*
 * Holds one email address, decoded by kotlinx.serialization and passed between Android components
 * as a Parcelable; Creator must read fields in exactly the order writeToParcel writes them.
 */
package com.brarario.feature.profile.network.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Email(
	val id: String? = null,
	val address: String,
	val isPrimary: Boolean
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Email> = Creator()
	}

	class Creator : Parcelable.Creator<Email> {
		override fun createFromParcel(parcel: Parcel): Email {
			return Email(
				id = parcel.readString(),
				address = parcel.readString()!!,
				isPrimary = parcel.readInt() != 0,
			)
		}

		override fun newArray(size: Int): Array<Email?> = arrayOfNulls(size)
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(id)
		parcel.writeString(address)
		// Stored as 1 or 0, since Creator maps any nonzero Int to true.
		parcel.writeInt(if (isPrimary) 1 else 0)
	}
}
