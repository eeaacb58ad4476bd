/*
 * Loads an account's transactions page by page from the repository and turns them into a display
 * list with section headers. getMoreTransactions is the entry point: it keeps the account id,
 * skips calls while a load runs, and on refresh resets paging before loadNextPage starts a
 * coroutine. processNetworkResponse appends the page or stores null on error under
 * TRANSACTIONS_KEY. That store drives transactions, which unifiedTransactionList maps into
 * headers, rows or a placeholder. pageNumber, maxPageNumber, loading and the swipe flag are shared
 * by these steps.
 */
package com.brarario.feature.dashboard.ui.transactions

import alert.FTDSAlertView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.accounts.models.Transaction
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.dashboard.network.accountdetails.AccountDetailsRepository
import com.brarario.feature.dashboard.ui.accountsummary.model.UnifiedAccountSummaryTransactionListItem
import com.brarario.feature.dashboard.ui.dashboard.model.DashboardPlaceholderItem
import event.Event
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

private const val TRANSACTIONS_KEY = "account_details_state_key"

private const val SWIPE_REFRESH_ACTIVE = "swipe_refresh_active_key"

internal class AllTransactionsViewModel(
    private val state: SavedStateHandle,
    private val repo: AccountDetailsRepository
) : ViewModel() {

    val loading = MutableLiveData<Boolean>(false)

    /**
     * Backed by the saved state, so the list survives process recreation; a stored null marks a
     * failed load.
     */
    val transactions: LiveData<List<Transaction>> = state.getLiveData<List<Transaction>>(TRANSACTIONS_KEY)

    val swipeRefreshActive: LiveData<Boolean> = state.getLiveData(SWIPE_REFRESH_ACTIVE, false)
    private val _errorState = MutableLiveData<Event<String>>()

    /**
     * Int.MAX_VALUE means the last page is not known yet; it is lowered only when an empty page
     * comes back.
     */
    var maxPageNumber = Int.MAX_VALUE

    /**
     * The next page to request, starting at 0; it grows only on a successful response.
     */
    private var pageNumber = 0
    /**
     * Read only when the map rebuilds the list, so a new query takes effect on the next change to
     * transactions.
     */
    var searchQuery: String = ""

    /**
     * Holds the last non-blank id, so swipe refresh and later pages can be requested without
     * passing an id.
     */
    private var activeAccountId: String = ""

    val unifiedTransactionList: LiveData<List<UnifiedAccountSummaryTransactionListItem>> =
        transactions.map { list ->
            buildUnifiedTransactionList(list)
        }

    /**
     * An exception in the load coroutine is absorbed here after the swipe indicator and the
     * loading flag are cleared.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        state[SWIPE_REFRESH_ACTIVE] = false
        loading.value = false
    }

    /**
     * Resets paging so the next request is page 0 with no known end; the stored list stays until a
     * new page replaces it.
     */
    private fun clearNonTransactionData() {
        pageNumber = 0
        maxPageNumber = Int.MAX_VALUE
        loading.value = false
        state[SWIPE_REFRESH_ACTIVE] = false
    }

    /**
     * With no account yet there is nothing to load, so the indicator is simply dismissed.
     */
    val swipeRefreshListener: () -> Unit = {
        if (activeAccountId.isNotBlank()) {
            getMoreTransactions(refresh = true)
        } else {
            state[SWIPE_REFRESH_ACTIVE] = false
        }
    }

    private fun processNetworkResponse(
        result: NetworkResult<List<Transaction>>,
        currentTransactions: MutableList<Transaction>
    ) {
        when (result) {
            is NetworkResult.Success -> {
                // Example: pages 0 and 1 have data, then page 2 is empty: pageNumber becomes 3 and
                // maxPageNumber 2, so hasMorePages turns false.
                pageNumber++
                // An empty page means the previous page was the last one
                if (result.response.isEmpty()) maxPageNumber = pageNumber - 1
                currentTransactions.addAll(result.response)
                // Cleared before the state write so the rebuild triggered by that write sees no
                // load running and may show the empty placeholder.
                loading.value = false
                state[TRANSACTIONS_KEY] = currentTransactions
            }

            is NetworkResult.Error -> {
                // 401 responses get no error message
                if (result.httpCode != 401) {
                    _errorState.value = Event("Issue loading transactions.")
                }
                loading.value = false
                // pageNumber is not advanced, so the next attempt asks for the same page.
                state[TRANSACTIONS_KEY] = null
            }
        }
    }

    private fun buildUnifiedTransactionList(
        list: List<Transaction>?
    ): List<UnifiedAccountSummaryTransactionListItem> {
        if (list == null) {
            return listOf(
                UnifiedAccountSummaryTransactionListItem(
                    errorEmptyState = DashboardPlaceholderItem(
                        "Unable to Load",
                        "There was an issue loading the screen. Please pull down to refresh and try again.",
                        FTDSAlertView.Type.ERROR
                    )
                )
            )
        }

        val result = mutableListOf<UnifiedAccountSummaryTransactionListItem>()

        // Case-insensitive substring match on display name, description or the amount's string
        // form; a blank query keeps everything.
        val filteredList = if (searchQuery.isNotBlank()) {
            list.filter {
                it.accountDisplayName?.contains(searchQuery, ignoreCase = true) == true ||
                    it.description?.contains(searchQuery, ignoreCase = true) == true ||
                    it.amount.toString().contains(searchQuery, ignoreCase = true)
            }
        } else {
            list
        }


        // Only "pending" and "processed" groups are shown; other statuses and a null status drop
        // out of the list.
        val groupedByStatus = filteredList.groupBy { it.status?.lowercase(Locale.getDefault()) }
        val pendingTransactions = groupedByStatus["pending"]
        val processedTransactions = groupedByStatus["processed"]

        if (!pendingTransactions.isNullOrEmpty()) {
            result.add(
                UnifiedAccountSummaryTransactionListItem(
                    headerText = "Pending",
                )
            )
            pendingTransactions
                .sortedByDescending { it.expectedPostingDate }
                .forEach { transaction ->
                    result.add(UnifiedAccountSummaryTransactionListItem(transaction = transaction))
                }
        }


        if (!processedTransactions.isNullOrEmpty()) {
            // Newest cycle date first; groupBy keeps first-seen order, so day groups stay newest
            // first, and transactions without a date fall under an empty header placed last.
            val groupedByDate = processedTransactions
                .sortedByDescending { it.cycleDate }
                .groupBy { transaction ->
                    transaction.cycleDate?.let {
                        // Fixed US locale gives an English weekday, month, day and year header
                        // whatever the device language.
                        SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.US).format(it)
                    } ?: ""
                }


            groupedByDate.forEach { (dateHeader, transactionsForDate) ->
                result.add(UnifiedAccountSummaryTransactionListItem(headerText = dateHeader))

                transactionsForDate.forEach { transaction ->
                    result.add(UnifiedAccountSummaryTransactionListItem(transaction = transaction))
                }
            }
        }

        // Also shows when a search filters out every row; while a load runs an empty result stays
        // empty instead.
        if (result.isEmpty() && loading.value == false) {
            result.add(
                UnifiedAccountSummaryTransactionListItem(
                    errorEmptyState = DashboardPlaceholderItem(
                        "No Recent Transactions",
                        "This account doesn't have any related transactions yet.",
                        FTDSAlertView.Type.INFORMATIONAL
                    )
                )
            )
        }


        return result
    }

    private fun getCurrentAllTransactions(refresh: Boolean): MutableList<Transaction> {
        // A refresh starts from a new list so the first page replaces old data; otherwise pages
        // append to the stored list, or to a new one after an error left null.
        return (if (refresh) null
        else state.get<MutableList<Transaction>>(TRANSACTIONS_KEY)) ?: mutableListOf()
    }

    private fun hasMorePages(): Boolean = pageNumber < maxPageNumber

    private fun loadNextPage(refresh: Boolean) {
        // Set before launching so a call arriving meanwhile is turned away by the check in
        // getMoreTransactions.
        loading.value = true
        viewModelScope.launch(exceptionHandler) {
            if (refresh) {
                state[SWIPE_REFRESH_ACTIVE] = true
            }
            val response = repo.getMoreTransactions(activeAccountId, pageNumber)
            if (refresh) {
                state[SWIPE_REFRESH_ACTIVE] = false
            }
            processNetworkResponse(response, getCurrentAllTransactions(refresh))
        }
    }

    fun clearData() {
        clearNonTransactionData()
        // An empty list rather than null, so the screen shows the no-transactions placeholder, not
        // the error one.
        state[TRANSACTIONS_KEY] = mutableListOf<Transaction>()
    }

    fun getMoreTransactions(accountId: String = "", refresh: Boolean = false) {
        if (accountId.isNotBlank()) {
            activeAccountId = accountId
        }
        // Only one load at a time; a refresh asked for during a load just hides its indicator.
        if (loading.value == true) {
            if (refresh) state[SWIPE_REFRESH_ACTIVE] = false
            return
        }
        if (refresh) {
            clearNonTransactionData()
            state[SWIPE_REFRESH_ACTIVE] = true
        }
        if (hasMorePages()) {
            // Nothing is requested once the last page is known, unless a refresh reset paging
            // first.
            loadNextPage(refresh)
        }
    }

    /**
     * Positions follow the unified list, so header and placeholder rows return null.
     */
    fun getTransactionByPosition(position: Int): Transaction? = if (position >= 0 && position < (unifiedTransactionList.value?.size ?: 0)) {
        unifiedTransactionList.value?.get(position)?.transaction
    } else {
        null
    }
}
