/*
 * Wraps a list of document types and parcels it as a size followed by each entry's two strings.
 * Reading and writing reuse DocumentType's own parcel methods, so the two formats stay in step.
 */
package com.brarario.feature.idproof.ui.documenttypeSelection

import android.os.Parcel
import android.os.Parcelable

data class DocumentTypeResponse(
    val types: List<DocumentType>
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Count first, then each entry without a per-item null marker
        dest.writeInt(types.size)
        for (type in types) {
            type.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DocumentTypeResponse> {
        override fun createFromParcel(parcel: Parcel): DocumentTypeResponse {
            // The loop must run exactly as many times as the written size. For example, a list of
            // 3 is an int 3 followed by 6 strings. An empty list writes only 0 and reads back as
            // an empty list.
            val size = parcel.readInt()
            val list = ArrayList<DocumentType>(size)
            for (i in 0 until size) {
                // Each call consumes one name and one count in turn, leaving the parcel positioned
                // at the next entry.
                list.add(DocumentType.CREATOR.createFromParcel(parcel))
            }
            return DocumentTypeResponse(list)
        }
        override fun newArray(size: Int): Array<DocumentTypeResponse?> = arrayOfNulls(size)
    }
}
