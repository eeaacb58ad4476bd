/*
 * Holds a document type's name and count as nullable strings and writes them into a Parcel so the
 * value can be passed between Android components.
 */
package com.brarario.feature.idproof.ui.documenttypeSelection

import android.os.Parcel
import android.os.Parcelable

data class DocumentType(
    val name: String? = "",
    val count: String? = ""
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(count)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DocumentType> {
        /**
         * Reads the two strings in the same order writeToParcel wrote them, so swapping either
         * side would put count into name.
         */
        override fun createFromParcel(parcel: Parcel): DocumentType = DocumentType(
            parcel.readString(),
            parcel.readString()
        )
        override fun newArray(size: Int): Array<DocumentType?> = arrayOfNulls(size)
    }
}
