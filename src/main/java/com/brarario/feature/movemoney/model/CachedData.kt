/*
 * Wraps a Parcelable payload with an expiry Instant so cached data can be parceled; the expiry and
 * the payload are written and read in the same order.
 */
package com.brarario.feature.movemoney.model

import android.os.Parcel
import android.os.Parcelable

import java.time.Instant

data class CachedData<T : Parcelable>(val expires: Instant, val data: T?) :
    Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeSerializable(expires)
        writeParcelable(data, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CachedData<*>> {

            override fun createFromParcel(parcel: Parcel): CachedData<*> {
                return parcel.run {
                    // Type arguments are erased, so the result is typed as Parcelable;
                    // CachedData's class loader resolves the payload class that writeParcelable
                    // recorded.
                    CachedData<Parcelable>(
                        expires = readSerializable() as Instant,
                        data = readParcelable(
                            CachedData::class.java.classLoader,
                        )
                    )
                }
            }

            override fun newArray(size: Int) = arrayOfNulls<CachedData<*>>(size)

        }
    }
}
