/*
 * Defines external account kinds, each tied to a string resource for its title. JSON uses
 * ExternalAccountTypeSerializer with UNKNOWN as the fallback, getExternalAccountTypeFromString
 * maps names with CHECKING as the fallback, and parcels carry the constant name.
 */
package com.brarario.feature.movemoney.enums

import android.os.Parcel
import android.os.Parcelable
import com.brarario.feature.movemoney.R
import kotlinx.serialization.Serializable

@Serializable(with = ExternalAccountTypeSerializer::class)
enum class ExternalAccountType(val displayString: Int) : Parcelable {
    CHECKING(R.string.external_account_modify_account_type_title_checking),
    SAVINGS(R.string.external_account_modify_account_type_title_savings),
    MMA_CHECKING(R.string.external_account_modify_account_type_title_money_market_checking),
    MMA_SAVINGS(R.string.external_account_modify_account_type_title_money_market_savings),
    CASH(R.string.external_account_modify_account_type_title_brokerage),
    UNKNOWN(R.string.unknown_enum);

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        /**
         * Matches the exact constant name. UNKNOWN and any other string, such as "checking" in
         * lower case, return CHECKING, so this lookup never yields UNKNOWN.
         */
        fun getExternalAccountTypeFromString(type: String): ExternalAccountType {
            @Suppress("NestedBlockDepth")
            return when (type) {
                CHECKING.name -> CHECKING
                SAVINGS.name -> SAVINGS
                MMA_CHECKING.name -> MMA_CHECKING
                MMA_SAVINGS.name -> MMA_SAVINGS
                CASH.name -> CASH
                else -> CHECKING //Default for unrecognized values
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ExternalAccountType> {
            override fun createFromParcel(parcel: Parcel): ExternalAccountType {
                // valueOf throws IllegalArgumentException if the stored name is not one of the
                // constants.
                return ExternalAccountType.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ExternalAccountType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
