/*
 * Models one managed recipient as a token plus optional first, last and business names. As a
 * SortableContact it derives the token type from the token's format, the display name through
 * getFullName, and a sort key from the joined names. writeToParcel and Creator move the four
 * strings in one fixed order, so the two must stay in step.
 */
package com.brarario.feature.zelle.model

import android.os.Parcel
import android.os.Parcelable

import com.dalvenia.mobilebanking.ftbcore.extensions.isPhoneNumber
import com.dalvenia.mobilebanking.ftbcore.extensions.isValidEmail
import com.brarario.feature.zelle.interfaces.SortableContact

import kotlinx.serialization.Serializable

@Serializable
data class ManagedRecipient(
    override val token: String?,
    val firstName: String?,
    val lastName: String?,
    val businessName: String?
) : SortableContact, Parcelable {

    override val tokenType: TokenType?
        get() {
        // The phone-number check runs first, so a token matching both formats counts as SMS; a
        // null or unmatched token gives null.
        return when {
            token?.isPhoneNumber() == true -> TokenType.SMS
            token?.isValidEmail == true -> TokenType.EMAIL
            else -> null
        }
    }

    override val displayName: String

        get() {
        return this.getFullName()
    }

    override val sortableName: String
        get() = "${lastName.orEmpty()}${firstName.orEmpty()}${businessName.orEmpty()}"

    // Parcelable interface implementation
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(token)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(businessName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ManagedRecipient> = Creator()
    }

    class Creator : Parcelable.Creator<ManagedRecipient> {
        override fun createFromParcel(parcel: Parcel): ManagedRecipient {
            return ManagedRecipient(
                token = parcel.readString(),
                firstName = parcel.readString(),
                lastName = parcel.readString(),
                businessName = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ManagedRecipient?> {
            return arrayOfNulls(size)
        }
    }
}
