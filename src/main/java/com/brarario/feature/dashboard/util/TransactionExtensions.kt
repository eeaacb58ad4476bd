/*
 * Derives how a Transaction appears in a transaction list: signed amount text, category icon,
 * direction and list-item type. Direction depends on the amount's sign and the account type. For
 * checking, savings and MY_ADVANCE accounts, a DEBIT transaction type also forces OUTGOING.
 */
package com.brarario.feature.dashboard.util

import android.content.Context
import com.dalvenia.mobilebanking.ftbcore.extensions.toSnakeCase
import com.brarario.core.contract.accounts.models.AccountType
import com.brarario.core.contract.accounts.models.Transaction
import app.view.DrawableResolver
import java.math.BigDecimal
import listitem.FTDSTransactionListItemViewHolder
import models.listitem.FTDSTransactionListItem.Direction
import textformatter.FormatterModeTwo

/**
 * A null sign is dropped, so the result is either the formatted text alone or the sign and text
 * joined by one space.
 */
fun Transaction.getAmountValue(type: AccountType?): String {
    val formattedOutput =
        FormatterModeTwo.INSTANCE.format(amount.toString(), null)
    return listOf(viewHolderDirection(type).sign, formattedOutput.component1()).filterNotNull().joinToString(separator = " ")
}

// falls back to the default category icon when no logo matches
fun Transaction?.getIconResId(context: Context): Int =
    this?.enrichedDetails?.displayCategoryLogoText?.replace("-", "")?.toSnakeCase()?.let {
        // Hyphens are removed and the text is snake-cased before lookup. A null transaction,
        // enrichment or logo text skips the lookup entirely.
        DrawableResolver(2131231988).invoke(context, it)
    } ?: 2131231988

/**
 * DEBIT only wins for accepted account types. Otherwise the amount decides, so a DEBIT with a
 * positive amount on an unlisted type gives NONE.
 */
fun Transaction.viewHolderDirection(type: AccountType?): Direction {
    if (type.isAcceptedType()) {
        if (transactionType.equals("DEBIT", ignoreCase = true)) {
            return Direction.OUTGOING
        }
    }
    return directionForAmount(type)
}

/**
 * This uses only the amount-based direction. A positive DEBIT on checking is OUTGOING in
 * viewHolderDirection, yet here it becomes DEPOSIT, or PENDING when its status is PENDING.
 */
fun Transaction.viewHolderType(type: AccountType?): FTDSTransactionListItemViewHolder.Type = when (directionForAmount(type)) {
    Direction.OUTGOING -> FTDSTransactionListItemViewHolder.Type.WITHDRAW
    Direction.INCOMING -> {
        if (status.equals("PENDING", ignoreCase = true)) {
            FTDSTransactionListItemViewHolder.Type.PENDING
        } else {
            FTDSTransactionListItemViewHolder.Type.DEPOSIT
        }
    }
    Direction.NONE -> FTDSTransactionListItemViewHolder.Type.DEPOSIT
}

/**
 * A null amount gives NONE for any type, and a negative amount gives OUTGOING even for unlisted
 * types. Zero or positive gives INCOMING for accepted types and NONE otherwise; for example, 10 on
 * SAVINGS is INCOMING and 10 with a null type is NONE.
 */
private fun Transaction.directionForAmount(type: AccountType?): Direction {
    val amount = amount
    return when {
        amount == null -> Direction.NONE
        amount < BigDecimal.ZERO -> Direction.OUTGOING
        type.isAcceptedType() -> Direction.INCOMING
        else -> Direction.NONE
    }
}

/**
 * A null type is never accepted.
 */
private fun AccountType?.isAcceptedType(): Boolean =
    this == AccountType.CHECKING || this == AccountType.SAVINGS || this == AccountType.MY_ADVANCE

private const val DEBIT = "DEBIT"
private const val PENDING = "PENDING"
