/*
 * Turns the history, scheduled and recurring activity lists into display rows for three sections.
 * Each public method first sets the stored activity lists and the response state. It then rebuilds
 * all three row lists through updateTransactionActivityItemViews and returns them wrapped in a
 * TransactionActivityViewDataHolder. The response state decides what each section holds: a loading
 * row, a full-failure message, or dated activity rows with partial-failure and no-activity
 * messages around them. Searches always start from the unfiltered copies stored by the last
 * constructDataHolders call, so a search term never narrows an earlier search result.
 */
package com.brarario.feature.movemoney

import collections.ListFactory
import app.render.DateFormatUtils
import com.brarario.feature.movemoney.enums.ActivityResponseState
import com.brarario.feature.movemoney.enums.TransactionActivityType
import com.brarario.feature.movemoney.helpers.TransactionFilterUtil
import com.brarario.feature.movemoney.model.TransactionActivity
import com.brarario.feature.movemoney.model.pending
import com.brarario.feature.movemoney.model.activity.ActivityList
import com.brarario.feature.movemoney.model.activity.TransactionActivityViewDataHolder
import com.brarario.feature.movemoney.model.generic.TransactionDataHolder
import com.brarario.feature.movemoney.model.generic.TransactionDataHolderActivity
import com.brarario.feature.movemoney.model.generic.TransactionDataHolderActivityHeader
import com.brarario.feature.movemoney.model.generic.TransactionDataHolderLoadingIndicator
import com.brarario.feature.movemoney.model.generic.TransactionDataHolderNoSearchResults
import com.brarario.feature.movemoney.model.generic.TransactionDataHolderRecurringActivity
import com.brarario.feature.movemoney.model.generic.TransactionMessageDataHolderFullFail
import com.brarario.feature.movemoney.model.generic.TransactionMessageDataHolderNoActivities
import com.brarario.feature.movemoney.model.generic.TransactionMessageDataHolderPartialFail
import java.text.SimpleDateFormat

class TransactionActivityDataHandler {

    /**
     * Rows last built for each section. createResponseObject returns these, so they must be
     * rebuilt after any change to the activity lists or the state.
     */
    private var recentTransactionActivityDataHolders: List<TransactionDataHolder> = emptyList()
    private var upcomingTransactionActivityDataHolders: List<TransactionDataHolder> = emptyList()
    private var recurringTransactionActivityDataHolders: List<TransactionDataHolder> = emptyList()

    /**
     * Chooses the kind of rows every section gets. NOT_STARTED matches no branch in
     * getTransactionDataHoldersForActivityType, so in that state each section is built as an empty
     * list.
     */
    private var activityResponseState: ActivityResponseState = ActivityResponseState.NOT_STARTED
    /**
     * Activities currently shown, which a search may have narrowed. The recurring builder also
     * reads the upcoming list to pair each recurring item with an upcoming one.
     */
    private var recentTransactionActivities: List<TransactionActivity> = emptyList()
    private var upcomingTransactionActivities: List<TransactionActivity> = emptyList()
    private var recurringTransactionActivities: List<TransactionActivity> = emptyList()

    /**
     * Unfiltered copies of the lists, taken in constructDataHolders, so each new search term
     * filters the full data.
     */
    private var preFilterRecentTransactionActivities: List<TransactionActivity> = emptyList()
    private var preFilterUpcomingTransactionActivities: List<TransactionActivity> = emptyList()
    private var preFilterRecurringTransactionActivities: List<TransactionActivity> = emptyList()

    private var recentTruncated = false
    private var upcomingTruncated = false

    /**
     * Due dates are parsed with incomingDateFormat and shown in headers with headerDateFormat,
     * both using the locale from DateFormatUtils.
     */
    private val incomingDateFormat: String = "yyyy-MM-dd"
    private val currentYearDateFormat: String = "EEEE, MMMM dd"
    private val headerDateFormat: String = "MMMM d, yyyy"

    /**
     * Wraps the current three row lists as they stand, so each public method calls it only after
     * rebuilding them.
     */
    private fun createResponseObject(): TransactionActivityViewDataHolder {
        return TransactionActivityViewDataHolder(
            recentTransactionActivityDataHolders,
            upcomingTransactionActivityDataHolders,
            recurringTransactionActivityDataHolders
        )
    }

    /**
     * Parses a due date string with the incoming pattern and formats the result with the header
     * pattern. The output is a full month name, the day without a leading zero and a four-digit
     * year.
     */
    private fun formatDateAsString(dateAsString: String?): String {
        if (dateAsString != null) {
            SimpleDateFormat(incomingDateFormat, DateFormatUtils.locale()).parse(dateAsString)
                ?.let {
                    return SimpleDateFormat(headerDateFormat, DateFormatUtils.locale()).format(it)
                }
        }

        return currentYearDateFormat
    }

    /**
     * Gives an empty-list message only when the whole fetch succeeded and this section has no
     * activities. Under partial success an empty section is covered by the partial-failure message
     * instead, and every other state gets null.
     */
    private fun getDataHolderMessageNoActivity(transactionActivityType: TransactionActivityType, theseTransactionActivities: List<TransactionActivity>): TransactionMessageDataHolderNoActivities? {
        if (theseTransactionActivities.isEmpty() && activityResponseState == ActivityResponseState.SUCCEEDED_FULLY) {
            val stringArg = when (transactionActivityType) {
                TransactionActivityType.HISTORY ->
                    MoveMoneyResources.string.activity_no_history_transactions_to_display

                TransactionActivityType.SCHEDULED ->
                    MoveMoneyResources.string.activity_no_scheduled_transactions_to_display

                TransactionActivityType.RECURRING ->
                    MoveMoneyResources.string.activity_no_recurring_transactions_to_display
            }

            return TransactionMessageDataHolderNoActivities(stringArg)
        }

        return null
    }

    /**
     * Under partial success this always returns a message, chosen by which lists are empty. If
     * both lists are empty it uses activity_partial_fail. If only this section is empty it uses
     * the _on_recent or _on_upcoming text. If this section has activities it uses the
     * _recent_and_all or _upcoming_and_all text. HISTORY picks the recent variants and any other
     * type picks the upcoming ones.
     */
    private fun getDataHolderMessagePartialFailed(
        transactionActivityType: TransactionActivityType,
        theseTransactionActivities: List<TransactionActivity>,
        thoseTransactionActivities: List<TransactionActivity>
    ): TransactionMessageDataHolderPartialFail? {
        if (activityResponseState == ActivityResponseState.SUCCEEDED_PARTIALLY) {
            return if (theseTransactionActivities.isEmpty()) {
                if (thoseTransactionActivities.isEmpty()) {
                    TransactionMessageDataHolderPartialFail(MoveMoneyResources.string.activity_partial_fail)
                } else {
                    if (transactionActivityType == TransactionActivityType.HISTORY) {
                        TransactionMessageDataHolderPartialFail(MoveMoneyResources.string.activity_partial_fail_on_recent)
                    } else {
                        TransactionMessageDataHolderPartialFail(MoveMoneyResources.string.activity_partial_fail_on_upcoming)
                    }
                }
            } else {
                if (transactionActivityType == TransactionActivityType.HISTORY) {
                    TransactionMessageDataHolderPartialFail(MoveMoneyResources.string.activity_partial_fail_recent_and_all)
                } else {
                    TransactionMessageDataHolderPartialFail(MoveMoneyResources.string.activity_partial_fail_upcoming_and_all)
                }
            }
        }

        return null
    }

    /**
     * Puts a header row before an activity whenever its header text differs from the previous
     * activity's. Only neighbouring activities share a header, so the input order decides the
     * grouping. For example, pending A and B, then C and D due on day one, then E due on day two
     * give: Pending, A, B, day-one header, C, D, day-two header, E. Returns null instead of an
     * empty list when there are no activities.
     */
    private fun getDataHoldersHeaderAndActivity(theseTransactionActivities: List<TransactionActivity>): List<TransactionDataHolder>? {
        // The empty start value makes the first activity open a header.
        var currentHeader = ""
        val transactionDataHolders = mutableListOf<TransactionDataHolder>()

        theseTransactionActivities.forEach { thisTransactionActivity ->
            val thisHeader: String = if (thisTransactionActivity.pending()) {
                "Pending"
            } else {
                // Activities that are not pending are grouped by their due date, formatted as
                // header text.
                formatDateAsString(thisTransactionActivity.dueDate)
            }

            if (thisHeader != currentHeader) {
                transactionDataHolders.add(TransactionDataHolderActivityHeader(thisHeader))
                currentHeader = thisHeader
            }

            // Each activity gets exactly one row, placed after the header it needs.
            transactionDataHolders.add(TransactionDataHolderActivity(thisTransactionActivity))
        }

        return if (transactionDataHolders.isEmpty()) null else transactionDataHolders
    }

    /**
     * Builds one row per recurring activity, paired with the upcoming activity that shares its
     * recurringId. If none matches, the pair is null. The inner loop does not stop at a match, so
     * when several upcoming activities share the id, the last one in the list wins. During a
     * search the upcoming list is the filtered one, so a filtered-out upcoming item leaves its
     * recurring row unpaired.
     */
    private fun getRecurringActivities(theseTransactionActivities: List<TransactionActivity>): List<TransactionDataHolder> {
        val transactionDataHolders = mutableListOf<TransactionDataHolder>()

        theseTransactionActivities.forEach { thisActivity ->
            var foundRecurringActivityInUpcoming: TransactionActivity? = null

            this.upcomingTransactionActivities.forEach { thisUpcomingActivity ->
                if (thisUpcomingActivity.recurringId == thisActivity.recurringId) {
                    foundRecurringActivityInUpcoming = thisUpcomingActivity
                }
            }

            transactionDataHolders.add(TransactionDataHolderRecurringActivity(thisActivity, foundRecurringActivityInUpcoming))
        }

        // The row list is empty only when the input was. In that case the no-activity message is
        // added only on full success.
        if (transactionDataHolders.isEmpty()) {
            val transactionDataHolderMessageNoActivities =
                getDataHolderMessageNoActivity(TransactionActivityType.RECURRING, theseTransactionActivities)

            if (transactionDataHolderMessageNoActivities != null) {
                transactionDataHolders.add(transactionDataHolderMessageNoActivities)
            }
        }

        return transactionDataHolders
    }

    /**
     * LOADING gives a single loading row carrying the type's content-description ids. FAILED gives
     * a single full-failure message, and either success state gives the built rows.
     */
    private fun getTransactionDataHoldersForActivityType(transactionActivityType: TransactionActivityType): List<TransactionDataHolder> {
        val transactionDataHolders = mutableListOf<TransactionDataHolder>()

        if (this.activityResponseState == ActivityResponseState.LOADING) {
            transactionDataHolders.add(TransactionDataHolderLoadingIndicator(transactionActivityType.getLoadingContentDescriptionId(), transactionActivityType.getFinishLoadingContentDescriptionId()))
        } else if (this.activityResponseState == ActivityResponseState.FAILED) {
            transactionDataHolders.add(TransactionMessageDataHolderFullFail(MoveMoneyResources.string.activity_full_fail))
        } else if (this.activityResponseState == ActivityResponseState.SUCCEEDED_PARTIALLY || this.activityResponseState == ActivityResponseState.SUCCEEDED_FULLY) {
            transactionDataHolders.addAll(getTransactionDataHoldersForSucceeded(transactionActivityType))
        }

        return transactionDataHolders
    }

    /**
     * The recurring section skips headers and partial-failure text. For history and scheduled, the
     * section's own list supplies the rows and the other list is used only to choose the
     * partial-failure text.
     */
    private fun getTransactionDataHoldersForSucceeded(transactionActivityType: TransactionActivityType): List<TransactionDataHolder> {
        val transactionDataHolders = mutableListOf<TransactionDataHolder>()

        if (transactionActivityType == TransactionActivityType.RECURRING) {
            val recurringActivities = getRecurringActivities(this.recurringTransactionActivities)
            transactionDataHolders.addAll(recurringActivities)

            return transactionDataHolders
        }

        val thisTransactionActivities = if (transactionActivityType == TransactionActivityType.HISTORY) {
            this.recentTransactionActivities
        } else {
            this.upcomingTransactionActivities
        }

        val thoseTransactionActivities = if (transactionActivityType == TransactionActivityType.HISTORY) {
            this.upcomingTransactionActivities
        } else {
            this.recentTransactionActivities
        }

        // Partial failure message
        val transactionDataHolder =
            getDataHolderMessagePartialFailed(transactionActivityType, thisTransactionActivities, thoseTransactionActivities)

        // Rows are ordered as: partial-failure message, then headed activities, then the
        // no-activity message. Under partial success the last of these is always null.
        if (transactionDataHolder != null) {
            transactionDataHolders.add(transactionDataHolder)
        }

        // Current List
        val headerAndActivity = getDataHoldersHeaderAndActivity(thisTransactionActivities)

        if (headerAndActivity != null) {
            transactionDataHolders.addAll(headerAndActivity)
        }

        // No activity message
        val transactionDataHolder2 =
            getDataHolderMessageNoActivity(transactionActivityType, thisTransactionActivities)

        if (transactionDataHolder2 != null) {
            transactionDataHolders.add(transactionDataHolder2)
        }

        return transactionDataHolders
    }

    /**
     * Clears the recent and upcoming lists, both displayed and pre-filter, before a loading or
     * failure state. A search made afterwards therefore finds nothing in those two sections until
     * constructDataHolders supplies data again.
     */
    private fun resetResponse() {
        this.recentTransactionActivities = listOf()
        this.upcomingTransactionActivities = listOf()
        this.preFilterRecentTransactionActivities = listOf()
        this.preFilterUpcomingTransactionActivities = listOf()

        this.recentTruncated = false
        this.upcomingTruncated = false
    }

    /**
     * Rebuilds all three sections from the current fields. It must run after the state or lists
     * change and before createResponseObject.
     */
    private fun updateTransactionActivityItemViews() {
        this.recentTransactionActivityDataHolders =
            getTransactionDataHoldersForActivityType(TransactionActivityType.HISTORY)

        this.upcomingTransactionActivityDataHolders =
            getTransactionDataHoldersForActivityType(TransactionActivityType.SCHEDULED)

        this.recurringTransactionActivityDataHolders =
            getTransactionDataHoldersForActivityType(TransactionActivityType.RECURRING)
    }

    /**
     * Entry point for fetched data. Because the displayed lists are replaced with the unfiltered
     * ones, calling it drops any active search.
     */
    fun constructDataHolders(list: ActivityList): TransactionActivityViewDataHolder {
        this.recentTransactionActivities = list.historicalActivities
        this.upcomingTransactionActivities = list.scheduledActivities
        this.recurringTransactionActivities = list.recurringActivities

        // These copies are what getFilteredDataHolders restores before every search.
        this.preFilterRecentTransactionActivities = this.recentTransactionActivities
        this.preFilterUpcomingTransactionActivities = this.upcomingTransactionActivities
        this.preFilterRecurringTransactionActivities = this.recurringTransactionActivities

        this.activityResponseState = list.state

        updateTransactionActivityItemViews()

        return createResponseObject()
    }

    /**
     * Terms shorter than three characters only restore the full lists. For example, "ab" shows
     * everything, while "abc" runs TransactionFilterUtil over each of the three lists separately.
     */
    fun getFilteredDataHolders(searchTerm: String): TransactionActivityViewDataHolder {
        // Start again from the unfiltered lists
        recentTransactionActivities = preFilterRecentTransactionActivities
        upcomingTransactionActivities = preFilterUpcomingTransactionActivities
        recurringTransactionActivities = preFilterRecurringTransactionActivities

        // Don't search if < 3 characters
        if (searchTerm.length >= 3) {
            recentTransactionActivities = TransactionFilterUtil(recentTransactionActivities).performFiltering(searchTerm)
            upcomingTransactionActivities = TransactionFilterUtil(upcomingTransactionActivities).performFiltering(searchTerm)
            recurringTransactionActivities = TransactionFilterUtil(recurringTransactionActivities).performFiltering(searchTerm)
        }

        updateTransactionActivityItemViews()

        // Checked after the rebuild so it replaces whatever rows were built, including loading,
        // failure or no-activity rows, whenever a filter ran and left the list empty.
        if (searchTerm.length >= 3 && recentTransactionActivities.isEmpty()) {
            recentTransactionActivityDataHolders = ListFactory.of(TransactionDataHolderNoSearchResults())
        }

        if (searchTerm.length >= 3 && upcomingTransactionActivities.isEmpty()) {
            upcomingTransactionActivityDataHolders = ListFactory.of(TransactionDataHolderNoSearchResults())
        }

        if (searchTerm.length >= 3 && recurringTransactionActivities.isEmpty()) {
            recurringTransactionActivityDataHolders = ListFactory.of(TransactionDataHolderNoSearchResults())
        }

        return createResponseObject()
    }

    /**
     * Sets FAILED after clearing, so each of the three sections shows only the full-failure
     * message.
     */
    fun getTimedOutResponse(): TransactionActivityViewDataHolder {
        resetResponse()

        this.activityResponseState = ActivityResponseState.FAILED

        updateTransactionActivityItemViews()

        return createResponseObject()
    }

    /**
     * Call before starting a fetch. After clearing, LOADING makes each of the three sections show
     * only a loading indicator row until constructDataHolders or getTimedOutResponse replaces it.
     */
    fun prepareForSync(): TransactionActivityViewDataHolder {
        resetResponse()

        this.activityResponseState = ActivityResponseState.LOADING

        updateTransactionActivityItemViews()

        return createResponseObject()
    }
}
