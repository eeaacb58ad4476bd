/*
 * Carries one optional URL that can be serialized and also passed between Android components as a
 * Parcelable.
 */
package com.brarario.feature.idproof.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class DocumentUrlModel(
    var url: String? = null
):Parcelable{
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(url)
    }
    companion object {
        /**
         * Static field that Android looks up by name to rebuild instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentUrlModel> = Creator()
    }
    class Creator : Parcelable.Creator<DocumentUrlModel> {
        /**
         * Reads the one string back in the order writeToParcel wrote it, so a null url comes back
         * null.
         */
        override fun createFromParcel(parcel: Parcel): DocumentUrlModel = with(parcel) {
            DocumentUrlModel(
                readString()
            )
        }
        override fun newArray(size: Int): Array<DocumentUrlModel?> = arrayOfNulls(size)
    }
}
