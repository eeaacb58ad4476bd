package com.brarario.feature.movemoney.helpers

import app.render.DateFormatUtils
import com.brarario.core.formatting.AmountFormat
import com.brarario.feature.movemoney.model.TransactionActivity
import java.math.BigDecimal
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class TransactionFilterUtil(private val transactionsFull: List<TransactionActivity>) {


    /**
     * Every search term must match at least one field, amount or date. Fields and terms share the
     * same lowercasing, so matching ignores case.
     */
    private fun activityContainsSearchCriteria(item: TransactionActivity, constraintCharSequence: CharSequence): Boolean {
        val searchString = constraintCharSequence.toString().lowercase(DateFormatUtils.defaultLocale())
        // Repeated spaces give empty terms, and contains() finds an empty term in any non-null
        // field.
        val searchTerms = searchString.trim().split(" ")
        var foundSearch: Boolean

        for (searchWord in searchTerms) {

            val fromSearch = matchesInText(searchWord, item.fromAccountName?.lowercase(DateFormatUtils.defaultLocale()))
            val toSearch = matchesInText(searchWord, item.toAccountName?.lowercase(DateFormatUtils.defaultLocale()))
            val fromAccountNumberSearch = matchesInText(searchWord, item.fromAccountNumber?.lowercase(DateFormatUtils.defaultLocale()))
            val toAccountNumberSearch = matchesInText(searchWord, item.toAccountNumber?.lowercase(DateFormatUtils.defaultLocale()))
            val statusSearch = matchesInText(searchWord, item.displayStatus?.lowercase(DateFormatUtils.defaultLocale()))
            val displayIDSearch = matchesInText(searchWord, item.displayId?.lowercase(DateFormatUtils.defaultLocale()))
            val checkNumberSearch = matchesInText(searchWord, item.checkNumber?.lowercase(DateFormatUtils.defaultLocale()))
            val memoSearch = matchesInText(searchWord, item.memo?.lowercase(DateFormatUtils.defaultLocale()))
            val transactionTypeSearch = matchesInText(searchWord, item.activityClassification?.lowercase(DateFormatUtils.defaultLocale()))
            // matchesAmount takes the single word, so each word of a multi-word query may match
            // the amount on its own.
            foundSearch = (fromSearch ||
                toSearch ||
                fromAccountNumberSearch ||
                toAccountNumberSearch ||
                statusSearch ||
                displayIDSearch ||
                checkNumberSearch ||
                memoSearch ||
                transactionTypeSearch ||
                matchesAmount(searchWord, item) ||
                matchesAnyDate(searchWord, item))

            if (!foundSearch) return foundSearch // Exit early if a search word fails the test

        }

        return true // All search words passed the test
    }
    /**
     * convertToVariousDateFormats - Convert dates into a worksable list
     *
     */
    private fun convertToVariousDateFormats(dateStr: String): List<String> {

        val validDateFormats = mutableListOf<String>()

        val localeUS = DateFormatUtils.defaultLocale()
        val backendFormat = "yyyy-MM-dd"
        // Input must be yyyy-MM-dd; anything else throws DateTimeParseException, and no caller
        // here catches it.
        val date = LocalDate.parse(dateStr, DateTimeFormatter.ofPattern(backendFormat, localeUS))

        // For 2022-12-05 this yields strings such as "12/05/2022", "12052022" and "12-05-22", so a
        // typed "12/05" matches by substring.
        if (date != null) {

            validDateFormats.add(getDateFormatForDate(date, "MM/dd/yyyy")) // 12/05/2022
            validDateFormats.add(getDateFormatForDate(date, "MMddyyyy")) // 12052022
            validDateFormats.add(getDateFormatForDate(date, "MMMM/dd/yyyy")) //December/12/2022
            validDateFormats.add(getDateFormatForDate(date, "MMMMddyyyy")) //December122022
            validDateFormats.add(getDateFormatForDate(date, "MM-dd-yyyy")) //12-05-2022
            validDateFormats.add(getDateFormatForDate(date, "MMMM/dd/yy")) //December/12/22
            validDateFormats.add(getDateFormatForDate(date, "M/dd/yyyy")) //12/05/2022
            validDateFormats.add(getDateFormatForDate(date, "MMMMdd,yyyy")) //December12,2022
            validDateFormats.add(getDateFormatForDate(date, "Mddyy")) //120522
            validDateFormats.add(getDateFormatForDate(date, "MMMM-dd-yyyy")) // December-12-2022
            validDateFormats.add(getDateFormatForDate(date, "MM-dd-yy")) //12-05-22
            validDateFormats.add(getDateFormatForDate(date, "MMMM-dd-yy")) //December-12-22
            validDateFormats.add(getDateFormatForDate(date, "MMddyy")) //120522
            validDateFormats.add(getDateFormatForDate(date, "MM-dd-yy")) // 12-05-22
            validDateFormats.add(getDateFormatForDate(date, "M/dd/yy")) //12/05/22
            validDateFormats.add(getDateFormatForDate(date, "MM/dd/yy")) //12/05/22
            validDateFormats.add(getDateFormatForDate(date, "M-dd-yyyy")) //12-05-2022
            validDateFormats.add(getDateFormatForDate(date, "Mddyyyy")) //12052022
            validDateFormats.add(getDateFormatForDate(date, "MMMMdd,yyyy")) //December12,2022
            validDateFormats.add(getDateFormatForDate(date, "MMMMddyy")) // December1222

        }

        return validDateFormats

    }
    private fun getDateFormatForDate(date: LocalDate, format: String): String  {
        // Month names come from the default locale used by ofPattern; the result is lowercased to
        // match lowercased terms.
        val outputFormatter = DateTimeFormatter.ofPattern(format)

        return date.format(outputFormatter).lowercase(DateFormatUtils.defaultLocale())
    }

    private fun matchesAmount(searchString: String, item: TransactionActivity): Boolean {
        // Nulls count as zero. Both amount and amount plus additionalPrincipleAmount are checked,
        // e.g. 100 with 25 extra also checks 125.
        val amount: BigDecimal = item.amount ?: BigDecimal.ZERO
        val extraPrincipalAmount: BigDecimal = item.additionalPrincipleAmount ?: BigDecimal.ZERO
        val totalAmount: BigDecimal = amount.add(extraPrincipalAmount)

        return (AmountFormat.formatAmountOrEmpty(2, amount).contains(searchString) ||
                AmountFormat.formatAmountOrEmpty(2, totalAmount).contains(searchString))

    }
    private fun matchesAnyDate(searchString: String, item: TransactionActivity): Boolean {

        // A term matches if any of the four dates contains it.
        return (matchesDate(searchString, item.creationDate) ||
                matchesDate(searchString, item.dueDate) ||
                matchesDate(searchString, item.deliveryDate) ||
                matchesDate(searchString, item.endDate)
                )



    }

    private fun matchesDate(searchString: String, itemDate: String?): Boolean {
        // A null date never matches.
        if (itemDate != null) {
            val transDateFormatList = convertToVariousDateFormats(itemDate)
            transDateFormatList.forEach {

                if (it.contains(searchString)) return true
            }
        }
        return false
    }

    private fun matchesInText(searchWord: String, itemField: String?): Boolean {
        return itemField?.contains(searchWord) ?: false
    }
    /**
     * performFiltering()
     * This method filters the list of TransactionActivity objects based on
     * user search. If the search constraint is null or empty, it returns
     * the full list of transactions. Otherwise, it returns only those
     * transactions that contain the search term in any relevant field.
     *
     * @param constraint The user's search input. Can be null.
     *
     * @return List <TransactionActivity> A filtered list based on the search term.
     */
    fun performFiltering(constraint: CharSequence?): List<TransactionActivity> {
        // Whitespace-only input is not empty here: it trims to an empty query, which every amount
        // string contains, so all items pass. Both branches keep transactionsFull order and return
        // a new list.
        val filteredList =
            if (constraint == null || constraint.isEmpty()) {
                // If no search term is provided, return the full list
                transactionsFull.toMutableList()
            } else {
                 // Filter by matching search string to many fields in the transaction
                 // thru a custom method that looks for the search string in multiple
                 // places, including itemized string searches
                transactionsFull.filter { item ->
                    activityContainsSearchCriteria(item, constraint)
                }
            }
        return filteredList
    }

}
