/*
 * Carries a navigation destination id and an optional argument Bundle through a Parcel.
 * writeToParcel writes the int and then the bundle, and CREATOR reads them back in that same
 * order, so both sides must change together.
 */
package com.dalvenia.mobilebanking.digital.model

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class TopLevelNavObject(
    val destinationId: Int,
    val bundle: Bundle?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(destinationId)
        out.writeBundle(bundle)
    }

    companion object CREATOR: Parcelable.Creator<TopLevelNavObject> {
        override fun createFromParcel(parcel: Parcel): TopLevelNavObject {
            return TopLevelNavObject(
                destinationId = parcel.readInt(),
                bundle = parcel.readBundle(TopLevelNavObject::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<TopLevelNavObject?> {
            // Slots start as null; the type is nullable so empty entries are allowed.
            return Array(size) { null }
        }
    }
}
