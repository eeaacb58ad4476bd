/*
 * Describes one login parameter of a financial institution for kotlinx serialization and Android
 * parcelling; the nullable Int needs a presence flag, and the Creator must read fields in the
 * order writeToParcel writes them.
 */
package com.brarario.feature.movemoney.model.externalaccounts

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class BffFinancialInstitutionLoginInfo(
    val paramId: String?,
    val paramCaption: String?,
    val paramMaxLength: Int?,
    val paramType: String?,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(paramId)
        dest.writeString(paramCaption)
        // presence flag followed by the value when set
        if (paramMaxLength == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(paramMaxLength)
        }
        dest.writeString(paramType)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BffFinancialInstitutionLoginInfo> {
        override fun createFromParcel(source: Parcel): BffFinancialInstitutionLoginInfo =
            BffFinancialInstitutionLoginInfo(
                paramId = source.readString(),
                paramCaption = source.readString(),
                paramMaxLength = if (source.readInt() == 0) null else source.readInt(),
                paramType = source.readString(),
            )

        override fun newArray(size: Int): Array<BffFinancialInstitutionLoginInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BffFinancialInstitutionLoginInfo> = Creator()
    }
}
