/*
 * Wraps CREOffer attributes so they can be both serialized and passed as a Parcelable. The parcel
 * carries only the nested attributes, and Creator reads them back in the same single step.
 */
package com.brarario.core.marketing.cre.model.offers

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class CREOffer(val attributes: CREOfferAttributes): Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(attributes, flags)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CREOffer> = Creator()
    }

    class Creator : Parcelable.Creator<CREOffer> {
        override fun createFromParcel(parcel: Parcel) = CREOffer(
            attributes = parcel.readParcelable(CREOffer::class.java.classLoader)!!
        )
        override fun newArray(size: Int) = arrayOfNulls<CREOffer>(size)
    }
}
