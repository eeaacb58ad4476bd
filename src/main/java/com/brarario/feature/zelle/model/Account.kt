/*
 * Represents a bank account whose available balance can be replaced from a cached balance list and
 * formatted for display. The parcel code writes three strings and then the balance, and Creator
 * reads them back in the same order. applyCachedAvailableBalance changes availableBalance in
 * place, so formattedBalance shows whatever was last applied.
 */
package com.brarario.feature.zelle.model

import android.os.Parcel
import android.os.Parcelable
import app.serialization.BigDecimalSerializer
import com.brarario.core.contract.dto.Balance
import com.brarario.feature.zelle.utils.Formatters
import com.brarario.feature.zelle.utils.last4
import kotlinx.serialization.Serializable
import java.math.BigDecimal

@Serializable
data class Account(
    val accountId: String?,
    val displayName: String?,
    val displayAccountNumber: String?,
    @Serializable(with = BigDecimalSerializer::class)
    var availableBalance: BigDecimal?,
): Parcelable {
    /**
     * A null list changes nothing, but a list with no matching accountId sets the balance to zero.
     * For example, if the list holds only account A, account B becomes 0.
     */
    fun applyCachedAvailableBalance(balances: List<Balance>?) {
        if (balances != null) this.availableBalance =
            balances.find { it.accountId == this.accountId }?.available ?: BigDecimal(0.0)
    }

    /**
     * Nulls are dropped, so a missing display name leaves just the last four digits.
     */
    val displayNameAndAccountNumber: String get() =
        listOf(displayName, displayAccountNumber?.last4).filterNotNull().joinToString(" ")

    /**
     * A null balance is formatted as zero.
     */
    val formattedBalance: String get() = "Available " + Formatters.currencyFormat.format(availableBalance ?: 0.0)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(accountId)
            writeString(displayName)
            writeString(displayAccountNumber)
            writeSerializable(availableBalance)
        }
    }

    class Creator : Parcelable.Creator<Account> {
        override fun createFromParcel(parcel: Parcel): Account {
            return parcel.run {
                Account(
                    readString(),
                    readString(),
                    readString(),
                    readSerializable() as BigDecimal?,
                )
            }
        }

        override fun newArray(size: Int): Array<Account?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Account> = Creator()
    }
}
