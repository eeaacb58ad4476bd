/*
 * Top-level helpers for a transfer or payment flow: they derive scheduling date bounds for a
 * source and destination account pair, find a destination account by id, map an actor response to
 * a ResponseState, and classify an entered amount against an account's known amounts. Each date
 * helper finds the destination's sources entry whose id matches the source account. Recurring
 * schedules may use recipient or source recurring dates instead. The amount helpers compare
 * two-decimal formatted strings rather than BigDecimal values, and no state is kept between calls.
 */
package com.brarario.feature.movemoney.viewmodel.transfer

import com.brarario.core.contract.movemoney.models.TransferAccount
import com.brarario.core.formatting.AmountFormat
import com.brarario.feature.movemoney.enums.TransactionFrequency
import com.brarario.feature.movemoney.model.network.response.AccountDetail
import com.brarario.feature.movemoney.model.network.response.SimpleResponse
import com.brarario.feature.movemoney.model.network.response.isCreditCard
import com.brarario.feature.movemoney.viewmodel.transfer.data.AccountsResponse
import com.brarario.feature.movemoney.viewmodel.transfer.data.AmountDetailsType
import com.brarario.feature.movemoney.viewmodel.transfer.data.NetworkResponseState
import com.brarario.feature.movemoney.viewmodel.transfer.data.ResponseState
import collections.ListFactory
import java.math.BigDecimal
import java.time.LocalDate
import movemoney.state.ActorResponseState
import util.DateComparisons

/**
 * Returns whichever is later, the default or the source-specific earliest date. With default day 3
 * and earliest day 5 it returns day 5; with earliest day 1, or equal dates, it returns the
 * default. With no matching source entry, it also returns the default.
 */
fun getStartDate(
    sourceAccount: TransferAccount?,
    destinationAccount: TransferAccount?,
    defaultStartDate: LocalDate
): LocalDate {
    val transferDate = destinationAccount?.sources?.firstOrNull { it.id == sourceAccount?.id }?.earliestAvailableDate
    if (transferDate == null) {
        return defaultStartDate
    }

    if (defaultStartDate.isBefore(transferDate)) {
        return transferDate
    }

    return defaultStartDate
}

fun getEarliestAvailableDate(
    sourceAccount: TransferAccount?,
    destinationAccount: TransferAccount?,
    transactionFrequency: TransactionFrequency? = null
): LocalDate? {
    // A null frequency is handled like ONE_TIME. A recurring date replaces the standard earliest
    // date only when one is found; otherwise the lookup below is used.
    if (transactionFrequency != null && transactionFrequency != TransactionFrequency.ONE_TIME) {
        val earliestDateForExternalRecurring = getEarliestDayForExternalRecurring(sourceAccount, destinationAccount)
        if (earliestDateForExternalRecurring != null) return earliestDateForExternalRecurring
    }

    return destinationAccount?.sources?.firstOrNull { it.id == sourceAccount?.id }?.earliestAvailableDate
}

/**
 * If both accounts are external, the source-side check runs second, so its date wins when present.
 * The result is null if either account is null, both are internal, or nothing matches.
 */
fun getEarliestDayForExternalRecurring(sourceAccount: TransferAccount?, destinationAccount: TransferAccount?): LocalDate? {
    var earliestDateForExternalRecurring: LocalDate? = null
    if (sourceAccount != null && destinationAccount != null) {
        // external destination: take the recurring date of the matching recipient
        if (!destinationAccount.accountInternal) {
            sourceAccount.recipients.firstOrNull { it.id == destinationAccount.id }?.earliestAvailableDateRecurring?.let {
                earliestDateForExternalRecurring = it
            }
        }

        // external source: take the recurring date of the matching source
        if (!sourceAccount.accountInternal) {
            destinationAccount.sources.firstOrNull { it.id == sourceAccount.id }?.earliestAvailableDateRecurring?.let {
                earliestDateForExternalRecurring = it
            }
        }
    }
    return earliestDateForExternalRecurring
}

fun getLatestAvailableDate(sourceAccount: TransferAccount?, destinationAccount: TransferAccount?): LocalDate? {
    return destinationAccount?.sources?.firstOrNull { it.id == sourceAccount?.id }?.latestAvailableDate
}

fun getToAccFromSelectedActivity(
    toAccountId: String?,
    accountsResponse: AccountsResponse?
): TransferAccount? {
    return accountsResponse?.accounts?.firstOrNull { it.id == toAccountId }
}

fun evaluateActorResponseState(actorResponseState: ActorResponseState): ResponseState {
    val errState = actorResponseState.errorState
    var errorResponse: SimpleResponse? = null
    var responseState: ResponseState

    if (errState != null) {
        val errorString = errState.string()
        // If the error text does not decode as a SimpleResponse, a fallback response is built with
        // the raw text as its message, so a failure always carries an error body.
        errorResponse = try {
            DateComparisons.createJson(true).decodeFromString(SimpleResponse.serializer(), errorString)
        } catch (e: Exception) {
            SimpleResponse("SERVER_ERROR", "500", errorString, listOf(), errorString)
        }
        responseState = ResponseState(
            NetworkResponseState.FAILED,
            errorResponse
        )
    } else {
        // A null actorResponse gives a null status code, which falls through to SUCCEEDED_FULLY.
        if (actorResponseState.actorResponse?.statusCode == "TRANSFER_ACTIVITY_PARTIAL_LIST") {
            responseState =
                ResponseState(NetworkResponseState.SUCCEEDED_PARTIALLY, null)
        } else {
            responseState =
                ResponseState(NetworkResponseState.SUCCEEDED_FULLY, null)
        }
    }
    return responseState
}

/**
 * The branches are checked in order, and the first match wins. If the next payment and the ledger
 * balance are equal, the amount is labelled by the next-payment branch. With null account details,
 * every account-field comparison fails, leaving only NOT_SELECTED or OTHER_AMOUNT.
 */
fun getPaymentTypeForAmount(amount: BigDecimal, accountDetails: AccountDetail?): AmountDetailsType {
    val currentAmount = AmountFormat.formatAmountOrEmpty(2, amount)
    return when {
        // BigDecimal equality counts scale, so every side goes through the same AmountFormat.formatAmountOrEmpty(2, …) call
        // before comparing.
        currentAmount == accountDetails?.nextPaymentAmount?.let { AmountFormat.formatAmountOrEmpty(2, it) } -> {
            // For a credit card, a match on the next payment amount is reported as the last
            // statement balance rather than a regular amount.
            if (accountDetails?.isCreditCard == true) {
                AmountDetailsType.LAST_STATEMENT_BALANCE
            } else {
                AmountDetailsType.REGULAR_AMOUNT
            }
        }
        currentAmount == accountDetails?.ledgerBalance?.let { AmountFormat.formatAmountOrEmpty(2, it) } -> AmountDetailsType.CURRENT_BALANCE
        currentAmount == accountDetails?.lastStatementBalance?.let { AmountFormat.formatAmountOrEmpty(2, it) } -> AmountDetailsType.LAST_STATEMENT_BALANCE
        currentAmount == accountDetails?.minimumPaymentAmount?.let { AmountFormat.formatAmountOrEmpty(2, it) } -> AmountDetailsType.MINIMUM_PAYMENT
        // Zero is checked only after the account amounts, so an account amount of zero is labelled
        // by its own branch first.
        currentAmount == AmountFormat.formatAmountOrEmpty(2, BigDecimal.ZERO) -> AmountDetailsType.NOT_SELECTED
        else -> AmountDetailsType.OTHER_AMOUNT
    }
}

/**
 * The last statement balance is not part of this check, though getPaymentTypeForAmount matches
 * against it. Values are compared after two-decimal formatting.
 */
fun hasDuplicateAmount(accountDetails: AccountDetail?): Boolean {
    val listWithDuplicates = ListFactory.createList(
        accountDetails?.nextPaymentAmount?.let { AmountFormat.formatAmountOrEmpty(2, it) },
        accountDetails?.ledgerBalance?.let { AmountFormat.formatAmountOrEmpty(2, it) },
        accountDetails?.minimumPaymentAmount?.let { AmountFormat.formatAmountOrEmpty(2, it) }
    )
    // Any repeat shrinks the distinct count. For example, three entries with two equal give 3
    // against 2, so the result is true.
    return listWithDuplicates.count() != listWithDuplicates.distinct().count()
}
