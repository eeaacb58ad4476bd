/*
 * Describes a product entry with a title, an icon and an optional action, and parcels it by hand:
 * two strings, then a presence int and, when that int is nonzero, the action written inline.
 */
package com.brarario.core.contract.accounts.models

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Product (
    val title : String?,
    val icon : String?,
    val action : ProductAction?
) : Parcelable
{
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(icon)
        if (action == null){
            parcel.writeInt(0)
        } else{
            parcel.writeInt(1)
            action.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = Creator()
    }

    class Creator : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            return Product(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The action data follows inline without a class name, so its creator is
                    // looked up by type through parcelize rather than read from the parcel; the
                    // Creator's argument order must match writeToParcel.
                    parcelableCreator<ProductAction>().createFromParcel(parcel)
                }
            )
        }
        override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
    }
}
