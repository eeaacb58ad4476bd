/*
 * Converts accounts between the shared Account model, the stored AccountEntity, and the two widget
 * account shapes. An Account becomes an entity together with a widget-selection flag. Entities,
 * eligible accounts and BFF accounts convert back to Account. The list helpers apply the
 * single-item overloads to each element. The class keeps no state, so its calls may be made in any
 * order.
 */
package com.brarario.feature.widget.data.mapper

import app.model.AccountEntity
import com.brarario.core.contract.accounts.models.Account
import com.brarario.feature.widget.data.model.WidgetBFFAccount
import com.brarario.feature.widget.data.model.WidgetEligibleAccount

class AccountMapper {

    fun map(
        input: Account,
        isSelectedForWidget: Boolean = false
    ): AccountEntity? {
        // Accounts without an id are skipped
        val id = input.accountId ?: return null
        return AccountEntity(
            id = id,
            name = input.accountName,
            displayName = input.accountDisplayName,
            accountNumberLastFour = input.accountNumberLastFour,
            isSelectedForWidget = isSelectedForWidget
        )
    }

    /**
     * Only the identity fields are copied back, so the selection flag is dropped and any other
     * Account parameters fall to their defaults.
     */
    fun map(input: AccountEntity): Account {
        return Account(
            accountId = input.id,
            accountName = input.name,
            accountDisplayName = input.displayName,
            accountNumberLastFour = input.accountNumberLastFour
        )
    }

    fun map(input: WidgetEligibleAccount): Account {
        return Account(
            accountId = input.accountId,
            accountNumberLastFour = input.accountNumberLastFour,
            accountDisplayName = input.accountDisplayName,
            accountType = input.accountType
        )
    }

    /**
     * Balance strings are parsed to BigDecimal: "12.50" becomes 12.50 and null stays null, but a
     * non-numeric string makes toBigDecimal throw NumberFormatException.
     */
    fun map(input: WidgetBFFAccount): Account {
        return Account(
            accountId = input.accountId,
            accountDisplayName = input.accountDisplayName,
            accountNumberLastFour = input.accountNumberLastFour,
            availableBalance = input.availableBalance?.toBigDecimal(),
            ledgerBalance = input.ledgerBalance?.toBigDecimal(),
            displayBalance = input.displayBalance?.toBigDecimal(),
            balanceDescription = input.balanceDescription,
        )
    }

    fun map(input: List<Account>, selectedForWidget: Boolean): List<AccountEntity> {
        // Every resulting entity gets the same flag, and accounts without an id vanish, so three
        // inputs with one null id give two entities.
        return input.mapNotNull { map(it, selectedForWidget) }
    }

    fun mapWidgetBFFAccounts(input: List<WidgetBFFAccount>): List<Account> {
        return input.map { map(it) }
    }

    fun mapWidgetEligibleAccounts(input: List<WidgetEligibleAccount>): List<Account> {
        return input.map { map(it) }
    }
}
