/*
 * Describes a savings account with its goals and its string-typed balances, serializable and
 * Parcelable, and turns it into the general Account model through toAccount.
 */
package com.brarario.feature.gbs.model.goalsDto

import android.os.Parcelable
import com.dalvenia.mobilebanking.ftbcore.extensions.toTitleCase
import com.brarario.feature.gbs.model.Account
import com.brarario.feature.gbs.model.Goal
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import java.math.BigDecimal

@Parcelize
@Serializable
data class GoalsAccount(
    val accountDisplay: String,
    val accountDisplayName: String,
    val accountId: String,
    val availableBalance: String,
    val generalSavings: String,
    val goals: List<Goal>,
    val goalsBalance: String,
) : Parcelable {
    /**
     * Parses availableBalance with BigDecimal, which throws NumberFormatException when the text is
     * not a decimal number, and always sets accountType to SAVINGS whatever the source account
     * holds.
     */
    fun toAccount(): Account {
        return Account(accountId = this.accountId,
            accountNumberLastFour = this.accountDisplay,
            accountDisplayName = this.accountDisplayName.toTitleCase(),
            displayBalance = BigDecimal(this.availableBalance),
            accountType = "SAVINGS"
        )

    }
}
