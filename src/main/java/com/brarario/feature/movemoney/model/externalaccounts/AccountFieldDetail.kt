/*
 * Carries a form field's optional flag, tooltip and message for kotlinx serialization and Android
 * parcelling. writeToParcel and Creator must keep the same field order.
 */
package com.brarario.feature.movemoney.model.externalaccounts

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class AccountFieldDetail(
    val optional: Boolean = false,
    val toolTip: String? = null,
    val message: String? = null,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Stored as 1 or 0; createFromParcel reads any nonzero int back as true.
        dest.writeInt(if (optional) 1 else 0)
        dest.writeString(toolTip)
        dest.writeString(message)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<AccountFieldDetail> {
        override fun createFromParcel(source: Parcel): AccountFieldDetail =
            AccountFieldDetail(
                optional = source.readInt() != 0,
                toolTip = source.readString(),
                message = source.readString(),
            )

        override fun newArray(size: Int): Array<AccountFieldDetail?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Exposed as a static Java field because Android looks up CREATOR by that name when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AccountFieldDetail> = Creator()
    }
}
