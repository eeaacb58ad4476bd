package com.brarario.feature.zelle.utils

import android.annotation.SuppressLint
import com.dalvenia.mobilebanking.ftbcore.extensions.parseUtcDateTime
import com.brarario.feature.zelle.model.ZelleTransaction
import app.render.DateFormatUtils
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Date

/**
 * Utility class to create a Sectioned List of Zelle transactions.
 */
class TransactionListUtils {
    companion object {

        /**
         * Section label: future dates get an empty header, past dates a short date in the current
         * year and a full date otherwise. An unparseable date, or one equal to now, gets "Today".
         */
        @SuppressLint("SimpleDateFormat")
        private fun handleDateComparison(date: String):String{
            val current = Date()
            val currentYear = SimpleDateFormat("yyyy").format(current)
            val dateParsed = date.parseUtcDateTime()
            val formatted = DateFormatUtils.formatDate(dateParsed)
            val result = dateParsed?.compareTo(current)?.let {
                when {
                    it > 0 -> ""
                    // The same-year check relies on the full date text ending with the four-digit
                    // year.
                    it < 0 -> if (formatted.endsWith(currentYear)) DateFormatUtils.formatShortDate(
                        date.parseUtcDateTime()
                    ) else DateFormatUtils.formatDate(date.parseUtcDateTime())
                    else -> "Today"
                }
            }
            return result ?: "Today"
        }

        /**
         * Returns a list of transactions to display starting with pending transactions which haven't expired,
         * followed by the remaining transactions grouped under date headers.
         *
         * @param pendingActivity Current pending activity.
         * @param recentActivity Recent activity.
         * @param currentDate Current date. Defaults to today's date.
         *
         * @return List of [ZelleTransaction] with section header strings woven in
         */
        fun getTransactionListWithHeaders(
            pendingActivity: List<ZelleTransaction>,
            recentActivity: List<ZelleTransaction>,
            currentDate: LocalDate = LocalDate.now(),
        ): List<Any?> {
            // Mixes String? headers and transactions; a transaction without created gets a null
            // header.
            val transactionList = mutableListOf<Any?>()

            // Insertion-ordered, so sections follow each label's first appearance in the sorted
            // list, and all items with one label share one section.
            val transactionToSection: MutableMap<String?, MutableList<Any>> = mutableMapOf()
            // Expired pending items leave the Pending section and are dated along with recent
            // activity.
            val activeTransactions: List<ZelleTransaction> =
                pendingActivity.filter { !it.isExpired(currentDate) }.sorted()
            //merge expired pending transactions with recent transactions.
            val inactiveTransactions: List<ZelleTransaction> =
                (recentActivity + pendingActivity.filter { it.isExpired(currentDate) }).sorted()

            if (activeTransactions.isNotEmpty()) {
                transactionList.add("Pending")
                transactionList.addAll(activeTransactions)
            }

            if (inactiveTransactions.isNotEmpty()) {
                for (item in inactiveTransactions) {
                    val date = item.created?.let { handleDateComparison(it) }
                    transactionToSection.getOrPut(date) { mutableListOf() }.add(item)
                }

                val formattedTransactions = transactionToSection.flatMap { (date, transactions) ->
                    val sectionHeaders = listOf(date)
                    sectionHeaders + transactions
                }
                transactionList.addAll(formattedTransactions)
            }

            return transactionList.toList()
        }
    }
}
