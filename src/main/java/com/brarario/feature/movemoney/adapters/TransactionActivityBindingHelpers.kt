/*
 * Turns a transaction data holder into a design-system list item and then binds that item to a
 * view holder. prepareListItem takes the activity from either activity holder variant and builds
 * the item's texts with the helper functions: a title-cased classification, a "To:" line, a
 * "From:" line, a status, and an amount summed from two fields. bindListItem runs later with the
 * same holder and item. It binds the item, switches the view holder to custom styling, and derives
 * accessibility descriptions from the text the bind rendered. Holders of any other subtype get no
 * item and no binding.
 */
package com.brarario.feature.movemoney.adapters

import com.brarario.core.contract.movemoney.models.TransferAccounts
import com.dalvenia.mobilebanking.ftbcore.extensions.speakablePhoneNumber
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.model.TransactionActivity
import com.brarario.feature.movemoney.model.generic.TransactionDataHolder
import com.brarario.feature.movemoney.model.generic.TransactionDataHolderActivity
import com.brarario.feature.movemoney.model.generic.TransactionDataHolderRecurringActivity
import app.render.DateFormatUtils
import java.math.BigDecimal
import java.util.Locale
import listitem.FTDSTransactionListItemViewHolder
import models.listitem.FTDSTransactionListItem
import ui.binding.TransactionListItemBinding

fun TransactionDataHolder.prepareListItem(): FTDSTransactionListItem? {
    // Any holder subtype other than the two activity variants makes the function return null, so
    // callers must handle a missing item.
    val transactionActivity =
        when (this) {
            is TransactionDataHolderActivity -> activity
            is TransactionDataHolderRecurringActivity -> activity
            else -> return null
        }
    val primaryText = getClassificationFormatted(transactionActivity)
    // A null account number skips TransferAccounts.toAccountNumAbbreviation and leaves the recipient or sender text as the name alone.
    val maskedToAccountNumber = transactionActivity.toAccountNumber?.let { TransferAccounts.toAccountNumAbbreviation(it) }
    val maskedFromAccountNumber = transactionActivity.fromAccountNumber?.let { TransferAccounts.toAccountNumAbbreviation(it) }
    val secondaryText = getRecipientText(transactionActivity, maskedToAccountNumber)
    val tertiaryText = getSenderText(transactionActivity, maskedFromAccountNumber)
    // Missing amounts count as zero before summing, so 100.00 plus a null additional principal
    // gives 100.0, and 100.00 plus 25.50 gives 125.5.
    val amount =
        (
            (transactionActivity.amount ?: BigDecimal.ZERO) +
                (transactionActivity.additionalPrincipleAmount ?: BigDecimal.ZERO)
            ).toDouble()
    val statusText = getStatusText(dataHolder = this, activity = transactionActivity)
    // The two branches differ only in the recurring icon that recurring holders get.
    return when (this) {
        is TransactionDataHolderRecurringActivity ->
            FTDSTransactionListItem.Builder()
                .apply {
                    leftIconDrawable = R.drawable.icon_recurring
                    this.primaryText = primaryText
                    this.secondaryText = secondaryText
                    this.tertiaryText = tertiaryText
                    formatAmount(amount, FTDSTransactionListItem.Direction.NONE)
                    this.statusText = statusText
                }.build()

        else ->
            FTDSTransactionListItem.Builder()
                .apply {
                    this.primaryText = primaryText
                    this.secondaryText = secondaryText
                    this.tertiaryText = tertiaryText
                    formatAmount(amount, FTDSTransactionListItem.Direction.NONE)
                    this.statusText = statusText
                }.build()
    }
}

/**
 * The status depends on the holder type. A recurring holder shows its normalized status while in
 * process and otherwise its frequency's short description. A one-off holder shows nothing when
 * scheduled and otherwise its normalized status.
 */
fun getStatusText(
    dataHolder: TransactionDataHolder,
    activity: TransactionActivity,
): String {
    // Recurring items show their frequency unless they are currently being processed
    if (dataHolder is TransactionDataHolderRecurringActivity) {
        // Lowercasing makes the match case-insensitive, so "In Process" and "IN PROCESS" both take
        // the first branch.
        val displayStatusLower = activity.displayStatus?.lowercase()
        return if (displayStatusLower == "in process") {
            // A missing value yields an empty string rather than null, so the function always
            // returns a String.
            activity.normalizedDisplayStatus ?: return ""
        } else {
            activity.frequency?.getShortDescription() ?: return ""
        }
    }
    val displayStatusLower = activity.displayStatus?.lowercase()
    if (displayStatusLower == "scheduled") return ""
    return activity.normalizedDisplayStatus ?: ""
}

/**
 * With a masked number this gives, for example, "To: Savings" followed by the abbreviation; with a
 * null number it gives just "To: Savings".
 */
fun getRecipientText(
    activity: TransactionActivity,
    recipientAccountNumber: String?,
): String =
    if (recipientAccountNumber != null) String.format("To: %s %s", activity.toAccountName, recipientAccountNumber)
    else String.format("To: %s", activity.toAccountName)

fun getSenderText(
    activity: TransactionActivity,
    senderAccountNumber: String?,
): String =
    if (senderAccountNumber != null) {
        String.format("From: %s %s", activity.fromAccountName, senderAccountNumber)
    } else {
        String.format(format = "From: %s", activity.fromAccountName)
    }

// Lowercases the classification and capitalizes the first letter of each word
fun getClassificationFormatted(activity: TransactionActivity): String =
    (activity.activityClassification ?: "").lowercase(Locale.ROOT).split(" ").joinToString(" ") {
            // Splitting on single spaces keeps empty words from repeated spaces, so spacing
            // survives the rejoin. For example, "WIRE TRANSFER" becomes "Wire Transfer", and a
            // null classification becomes "".
            splitString ->
        splitString.replaceFirstChar {
            // Characters that are not lowercase, such as digits, are left unchanged; title-casing
            // uses the app's current locale while lowercasing uses Locale.ROOT.
            if (it.isLowerCase()) it.titlecase(DateFormatUtils.currentLocale()) else it.toString()
        }
    }

/**
 * Only holders carrying an activity are bound, and any other holder leaves the view holder
 * untouched, with no bind and no click listener.
 */
fun FTDSTransactionListItemViewHolder.bindListItem(
    dataHolder: TransactionDataHolder,
    listItem: FTDSTransactionListItem,
    onClickListener: (TransactionActivity) -> Unit,
) {
    val activity: TransactionActivity? =
        when (dataHolder) {
            is TransactionDataHolderActivity -> dataHolder.activity
            is TransactionDataHolderRecurringActivity -> dataHolder.activity
            else -> null
        }
    if (activity != null) {
        bind(listItem, true)
        // The custom values are read when type is assigned, so they are set first.
        customSecondaryTextAppearance = R.style.FTDS_Body1
        customTertiaryTextAppearance = R.style.FTDS_Body1_Light
        customAmountTextColor = R.color.text_color_primary
        customIconTintRes = android.R.color.transparent
        type = FTDSTransactionListItemViewHolder.Type.CUSTOM

        // The text views are read back through a fresh binding on itemView. This must happen after
        // bind, because the accessibility text below is derived from what bind displayed.
        val itemViewBinding = TransactionListItemBinding.bind(itemView)
        val context = itemViewBinding.root.context
        val strippedAccountEnding =
            context.getString(R.string.cd_account_ending_in)
        // The displayed recipient line is passed through speakablePhoneNumber with the localized
        // cd_account_ending_in string, and the result becomes the view's content description.
        val strippedToAccountNum =
            itemViewBinding.secondaryTextView.text.speakablePhoneNumber(strippedAccountEnding
            )
        itemViewBinding.secondaryTextView.contentDescription = strippedToAccountNum

        val strippedFromAccountNum =
            itemViewBinding.tertiaryTextView.text.speakablePhoneNumber(strippedAccountEnding
            )
        itemViewBinding.tertiaryTextView.contentDescription = strippedFromAccountNum

        val cdFor = context.getString(R.string.cd_for)
        // The spoken amount is the cd_for string, a space, and the displayed amount text.
        itemViewBinding.amountTextView.contentDescription =
            cdFor + " " + itemViewBinding.amountTextView.text.toString()
        // The listener captures this row's activity. Each bind replaces the root's previous
        // listener, so a recycled view never reports an older activity.
        itemViewBinding.root.setOnClickListener {
            onClickListener(activity)
        }
    }
}
