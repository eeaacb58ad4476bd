package com.brarario.feature.zelle.model

import com.brarario.feature.zelle.enums.transaction.DisplayStatus

import listitem.FTDSTransactionListItemViewHolder

const val NUMBER_THREE = 3
const val LAST_FOUR = 4

/**
 * Any type without its own branch falls back to DEPOSIT, so a new list item type shows deposit
 * details until it is mapped here.
 */
internal val FTDSTransactionListItemViewHolder.Type.variation: DisplayDetailsVariation
    get() {
        return when (this) {
            FTDSTransactionListItemViewHolder.Type.DEPOSIT -> DisplayDetailsVariation.DEPOSIT
            FTDSTransactionListItemViewHolder.Type.PENDING -> DisplayDetailsVariation.PENDING
            FTDSTransactionListItemViewHolder.Type.FAILED -> DisplayDetailsVariation.FAILED
            FTDSTransactionListItemViewHolder.Type.WITHDRAW -> DisplayDetailsVariation.WITHDRAW
            else -> {
                DisplayDetailsVariation.DEPOSIT
            }
        }
    }

const val doesNotExist: String = "DOES NOT EXIST"

internal fun senderPaymentCustomStatus(
    displayStatus: DisplayStatus?,
): String {
    // A null or unlisted status yields an empty string.
    return when (displayStatus) {
        DisplayStatus.PENDING,
        -> "Payment Pending"

        DisplayStatus.DELIVERED,
        DisplayStatus.SENT,
        DisplayStatus.RECEIVED,
        DisplayStatus.COMPLETED,
        -> "Payment Delivered"

        // The label is built from the enum's displayName, so renaming one changes the text shown
        // here.
        DisplayStatus.FAILED,
        DisplayStatus.EXPIRED,
        DisplayStatus.CANCELLED,
        -> "Payment ${displayStatus.displayName}"

        // DECLINED returns the doesNotExist constant instead of a display label.
        DisplayStatus.DECLINED,
        -> doesNotExist

        else -> ""
    }
}

internal fun expiredCustomStatus(
    activityType: ActivityType?,
): String {
    // A null activityType leaves a leading space before the expired status name.
    return "${activityType?.displayName ?: ""} ${DisplayStatus.EXPIRED.displayName}"
}

internal fun senderRequestSplitCustomStatus(
    displayStatus: DisplayStatus?,
    isSplit: Boolean,
): String {
    // COMPLETED is not listed here, so a completed request or split gets an empty string.
    return when (displayStatus) {
        DisplayStatus.PENDING,
        -> if (isSplit) "Split Request Pending" else "Request Pending"

        DisplayStatus.DELIVERED,
        DisplayStatus.SENT,
        DisplayStatus.RECEIVED,
        -> if (isSplit) "Split Request Sent" else "Request Sent"

        DisplayStatus.FAILED,
        DisplayStatus.EXPIRED,
        DisplayStatus.CANCELLED,
        DisplayStatus.DECLINED,
        -> if (isSplit) "Split Request ${displayStatus.displayName}" else "Request ${displayStatus.displayName}"

        else -> ""
    }
}

internal fun senderRequestCustomStatus(
    displayStatus: DisplayStatus?,
): String {
    return senderRequestSplitCustomStatus(
        displayStatus = displayStatus,
        isSplit = false,
    )
}

internal fun senderSplitCustomStatus(
    displayStatus: DisplayStatus?,
): String {
    return senderRequestSplitCustomStatus(
        displayStatus = displayStatus,
        isSplit = true,
    )
}

internal fun senderCustomStatus(
    activityType: ActivityType?,
    displayStatus: DisplayStatus?,
): String {
    // A null or unlisted activity type yields an empty string.
    return when (activityType) {
        ActivityType.PAYMENT -> senderPaymentCustomStatus(displayStatus)
        ActivityType.PAYMENT_REQUEST -> senderRequestCustomStatus(displayStatus)
        ActivityType.PAYMENT_SPLIT -> senderSplitCustomStatus(displayStatus)
        else -> ""
    }
}

internal fun receiverRequestSplitStatus(
    displayStatus: DisplayStatus?,
): String {
    // COMPLETED reads "Request Paid", while every other unlisted status, and null, becomes
    // "Request " plus its displayName, with an empty name when null.
    return when (displayStatus) {
        DisplayStatus.PENDING,
        DisplayStatus.DELIVERED,
        DisplayStatus.SENT,
        DisplayStatus.RECEIVED,
        -> "Respond to Request"

        DisplayStatus.COMPLETED,
        -> "Request Paid"

        else -> "Request ${displayStatus?.displayName ?: ""}"
    }
}

internal fun receiverPaymentCustomStatus(
    displayStatus: DisplayStatus?,
): String {
    // PENDING and null both fall to the else branch; null yields "Payment " with a trailing space.
    return when (displayStatus) {
        DisplayStatus.DELIVERED,
        DisplayStatus.SENT,
        DisplayStatus.RECEIVED,
        DisplayStatus.COMPLETED,
        -> "Payment Received"

        else -> "Payment ${displayStatus?.displayName ?: ""}"
    }
}

internal fun receiverCustomStatus(
    activityType: ActivityType?,
    displayStatus: DisplayStatus?,
): String {
    return when (activityType) {
        ActivityType.PAYMENT -> receiverPaymentCustomStatus(displayStatus)
        ActivityType.PAYMENT_REQUEST,
        ActivityType.PAYMENT_SPLIT,
        -> receiverRequestSplitStatus(displayStatus)

        else -> ""
    }
}
