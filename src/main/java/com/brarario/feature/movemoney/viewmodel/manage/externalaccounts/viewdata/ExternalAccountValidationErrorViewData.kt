package com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.viewdata

import android.os.Parcel
import android.os.Parcelable

import com.brarario.feature.movemoney.enums.ExternalAccountValidationError
import com.brarario.feature.movemoney.helpers.StringResource

/**
 * @property validationErrors Denotes the bad validations.
 * @property showAlert Determines whether or not to show the info alert dialog.
 * @property accountsMatchHelperText OPTIONAL text that will be displayed on accounts fields to denote mismatching values.
 * */
data class ExternalAccountValidationErrorViewData(
    val validationErrors: Set<ExternalAccountValidationError>,
    val showAlert: Boolean,
    val accountsMatchHelperText: StringResource? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExternalAccountValidationErrorViewData> {
            override fun createFromParcel(parcel: Parcel) = ExternalAccountValidationErrorViewData(
                linkedSetOf<ExternalAccountValidationError>().apply {
                    repeat(parcel.readInt()) {
                        // valueOf throws if a written name no longer matches a constant.
                        add(ExternalAccountValidationError.valueOf(parcel.readString()!!))
                    }
                },
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null
                else StringResource.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<ExternalAccountValidationErrorViewData>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Layout is error count, each error name, showAlert as 1 or 0, then a presence flag followed
     * by the helper text only when the flag is 1. createFromParcel reads in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(validationErrors.size)
            validationErrors.forEach { writeString(it.name) }
            writeInt(if (showAlert) 1 else 0)
            accountsMatchHelperText?.let {
                // not null, so write 1
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: run {
                // null, so write 0
                writeInt(0)
            }
        }
    }
}
