/*
 * Pairs a request's progress state with an optional error body and parcels them. state is a var,
 * so it can be updated in place.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.brarario.feature.movemoney.model.network.response.SimpleResponse

data class ResponseState(
    var state: NetworkResponseState,
    val errorBody: SimpleResponse?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The state is written by its enum name rather than its ordinal, so reordering the
        // constants does not change what is read back.
        dest.writeString(state.name)
        dest.writeInt(if (errorBody == null) 0 else 1)
        errorBody?.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<ResponseState> {
        override fun createFromParcel(parcel: Parcel): ResponseState {
            return ResponseState(
                NetworkResponseState.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcelableCreator<SimpleResponse>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ResponseState?> {
            return arrayOfNulls(size)
        }
    }
}
