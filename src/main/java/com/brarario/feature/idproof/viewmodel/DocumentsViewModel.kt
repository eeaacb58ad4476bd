/*
 * Backs a documents screen: it loads document search criteria and tax documents from the
 * repository, runs a document search for a chosen account plus a date sub-criterion, and turns
 * document lists into year-grouped header and document rows. Fetched criteria are kept in
 * searchCriteria and the chosen account in selectedAccountCriteria. A search reads the first to
 * supply the "Account Documents" id and stores the second, which getFilterCriteria and
 * searchForDocumentsByFilter later reuse. Results leave through flows, while spinner state and
 * error messages leave through LiveData. Each adapter build also refills the two public year
 * lists, so those lists always reflect the last build call.
 */
package com.brarario.feature.idproof.viewmodel

import event.Event
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.render.DateFormatUtils
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.idproof.models.AccountStatementModel
import com.brarario.feature.idproof.models.DocumentFilter
import com.brarario.feature.idproof.models.DocumentSearch
import com.brarario.feature.idproof.models.DocumentSearchResponse
import com.brarario.feature.idproof.models.DownloadableDocuments
import com.brarario.feature.idproof.models.SearchCriteria
import com.brarario.feature.idproof.models.SearchCriteriaResponse
import com.brarario.feature.idproof.models.StatementAdapterItem
import com.brarario.feature.idproof.network.StatementRepository
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Coroutines run in viewModelScope, so they are cancelled when the ViewModel is cleared; launches
 * without a dispatcher run on the main thread.
 */
class DocumentsViewModel(private val repo: StatementRepository, val accountId: String): ViewModel() {

    /**
     * Written only by searchForAccountsByCriteria and clearSelectedAccount; null makes
     * searchForDocumentsByFilter do nothing and getFilterCriteria return an empty list.
     */
    internal var selectedAccountCriteria: SearchCriteria? = null
        private set
    /**
     * Starts hidden; IO coroutines change it with postValue, and main-thread code sets value
     * directly.
     */
    private val _progressSpinnerIsVisible = MutableLiveData(false)

    /**
     * Backed by a StateFlow, so collectors get the latest value at once; null means not yet
     * fetched or cleared, and an empty list means a fetch is under way.
     */
    private val _documentSearchCriteria: MutableSharedFlow<List<SearchCriteria>?> = MutableStateFlow(null)
    val documentSearchCriteria: Flow<List<SearchCriteria>?> = _documentSearchCriteria

    /**
     * Null means no current results, either initially or after clearSelectedSearchResults.
     */
    private val _documentSearchResult: MutableStateFlow<List<DownloadableDocuments>?> = MutableStateFlow(null)

    /**
     * Starts as an empty list rather than null; clearSearchCriteria sets it to null, after which a
     * search sends a null first criteria id.
     */
    private var searchCriteria: List<SearchCriteria>? = listOf()
    private val _accountsWithDocumentsError = MutableSharedFlow<Event<Unit>>()

    private val _errorState = MutableLiveData<Event<String>>()

    // A replay of one keeps the answer for the list's collector, which starts only once the view is started.
    private val _accountsStatementDocumentResponse = MutableSharedFlow<List<AccountStatementModel>>(replay = 1)

    /**
     * Refilled on every adapter build with one year string per header row, in the order the
     * headers were added.
     */
    var taxFilterDocumentYearList  = ArrayList<String>()
    /**
     * Refilled on every adapter build with one "MMM yyyy" string per document, in US month names;
     * repeats are kept and the filter key does not narrow it.
     */
    var accountFilterDocumentYearList  = ArrayList<String>()
    /**
     * Holds the newest-first copy made by adapterStatementsDataForDisplaying; an empty input
     * leaves the previous copy in place.
     */
    internal var accountDocumentList = listOf<AccountStatementModel>()

    /**
     * Posted when the tax document fetch fails.
     */
    private val downloadError = "Issue loading Documents."

    /**
     * Returns the sub-criteria of the first "Account Documents" entry with leading "View All"
     * items dropped; dropWhile removes only a run at the start, so [View All, Checking, View All]
     * gives [Checking, View All]. Returns null when no such entry exists.
     */
    fun filterViewAll(criteriaList: List<SearchCriteria>?): List<SearchCriteria>? {
        return criteriaList?.firstOrNull { it.displayText == "Account Documents" }
            ?.subCriteria?.dropWhile { criteria -> criteria.displayText == "View All" }
    }

    /**
     * Runs on IO, so the spinner is changed with postValue; the returned Job lets a caller wait
     * for or cancel the fetch.
     */
    fun fetchAccountsWithDocuments(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            _progressSpinnerIsVisible.postValue(true)
            // Replacing the held value with an empty list tells collectors that criteria are
            // loading, as distinct from null.
            _documentSearchCriteria.emit(listOf())
            repo.getDocumentSearchCriteria().let { response ->
                if (response is NetworkResult.Success) {
                    val criteriaData = (response.response as SearchCriteriaResponse)
                    // Stores the criteria before emitting them, so a search that starts after
                    // collectors react can already read them.
                    setSearchCriteria(criteriaData.searchCriteria)
                    _progressSpinnerIsVisible.postValue(false)
                } else if (response is NetworkResult.Error) {
                    _progressSpinnerIsVisible.postValue(false)
                    _accountsWithDocumentsError.emit(Event(Unit))
                }
            }
        }
    }

    /**
     * Emitting an empty list first means the replayed value is cleared while the fetch runs, so a
     * view that starts collecting late never sees stale statements.
     */
    fun fetchStatementDocumentDetails(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            _progressSpinnerIsVisible.postValue(true)
            _accountsStatementDocumentResponse.emit(listOf())
            repo.getTaxDocuments().let { response ->
                if (response is NetworkResult.Success) {
                    _accountsStatementDocumentResponse.emit(response.response as List<AccountStatementModel>)
                } else if (response is NetworkResult.Error) {
                    _errorState.postValue(Event(downloadError))
                }
            }
            // Reached on both outcomes, so the spinner hides whether the fetch succeeded or
            // failed.
            _progressSpinnerIsVisible.postValue(false)
        }
    }

    fun clearSelectedAccount() {
        selectedAccountCriteria = null
    }

    fun clearSelectedSearchResults() {
        // Launched on the main thread; emitting into a StateFlow does not suspend, so the null
        // lands almost at once.
        viewModelScope.launch { _documentSearchResult.emit(null) }
    }

    fun clearSearchCriteria() {
        // Clears both the stored list and the emitted one, going through the same path as a
        // successful fetch.
        setSearchCriteria(null)
    }

    fun searchForDocumentsByFilter(documentFilter: DocumentFilter) {
        // Reuses the account stored by the last search; before any search this does nothing.
        searchForAccountsByCriteria(selectedAccountCriteria, documentFilter)
    }

    /**
     * Parses "MMM d yyyy" strings, as produced by parseToExpectedDateString, and falls back to the
     * current time for null or unparseable input. "Mar 5 2023" gives that date, while "2023-03-05"
     * gives now. Because of this fallback, undated documents sort first and group under the
     * current year.
     */
    fun getDate(statementDate: String?): Date {
        val format = statementDate?.let { getFormatter(it) }
        if (format != null) {
           return try {
                // Parses a second time, because getFormatter returns only the formatter and not
                // the date it parsed.
                format.parse(statementDate)
            } catch (exception: Exception) {
                Date()
            }
        }
        return Date()
    }

    /**
     * Returns the formatter only when a trial parse succeeds, which is how getDate decides between
     * the parsed date and the fallback.
     */
    private fun getFormatter(statementDate: String): SimpleDateFormat? {
        val simpleDateYear = SimpleDateFormat("MMM d yyyy", DateFormatUtils.getLocale())
        return try {
            simpleDateYear.parse(statementDate)
            simpleDateYear
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * Converts "2023-03-05" into "Mar 5 2023", with month names in the locale from
     * DateFormatUtils.getLocale(). This is the same pattern and locale that getDate reads back
     * when adapter rows are built.
     */
    private fun parseToExpectedDateString(dateString: String?): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", DateFormatUtils.getLocale()) // Input dates come as "yyyy-MM-dd"
        val outputFormat = SimpleDateFormat("MMM d yyyy", DateFormatUtils.getLocale())

        return try {
            val inputDate = dateString?.let { inputFormat.parse(it) }
            return if (inputDate != null) {
                outputFormat.format(inputDate)
            } else {
                // Fall back to the original string, or an empty one when there is none
                dateString ?: ""
            }
        } catch (e: ParseException) {
            // Unparseable input is returned unchanged
            dateString ?: ""
        }
    }

    /**
     * Lists the selected account's date filters with the "View All" entry moved to the end, and
     * omits it entirely when the flag check fails. For example, [Last 30 days (a), View All (v),
     * 2022 (b)] gives [a, b, v]. Entries that lack an id or display text are dropped.
     */
    fun getFilterCriteria(): List<DocumentFilter> {
        val viewAllCriteria = selectedAccountCriteria?.subCriteria?.firstOrNull {
            val (displayText) = Pair(it.displayText, it.id)
            // Takes the first sub-criterion whose text contains both "View" and "All" in any case,
            // such as "view all"; any later matches stay among the other filters.
            displayText?.contains("View", ignoreCase = true) == true && displayText.contains("All", ignoreCase = true) == true
        }

        // Excluding by id removes every entry that shares the id of the "View All" entry, not only
        // that entry itself.
        val otherFiltersCriteria = selectedAccountCriteria?.subCriteria?.filterNot { criteria ->
            criteria.id == viewAllCriteria?.id
        }?.mapNotNull { criteria ->
            val (id, displayText) = Pair(criteria.id, criteria.displayText)
            if (id != null && displayText != null) {
                DocumentFilter(id, displayText)
            } else null
        }

        val mutableCriteria = otherFiltersCriteria?.toMutableList()

        if (FFLDManager.enabledFor("digital-client-view-all-account-documents", true)) {
            val (viewAllId, displayText) = Pair(viewAllCriteria?.id, viewAllCriteria?.displayText)
            if (viewAllCriteria != null && viewAllId != null && displayText != null) {
                addFilterCriteria(mutableCriteria, viewAllCriteria, viewAllId, displayText)
            }
        }
        // An empty list is returned when no account is selected or it has no sub-criteria.
        return mutableCriteria ?: listOf()
    }

    /**
     * Appends at the end; does nothing when the list is null.
     */
    private fun addFilterCriteria(mutableCriteria: MutableList<DocumentFilter>?, viewAllCriteria: SearchCriteria?, viewAllId: String, displayText: String) =
        mutableCriteria?.add(DocumentFilter(viewAllId, displayText))

    private fun setSearchCriteria(criteria: List<SearchCriteria>?) {
        searchCriteria = criteria
        // Launched on the main thread, so the field is already updated before any collector sees
        // the emitted list.
        viewModelScope.launch {
            _documentSearchCriteria.emit(criteria)
        }
    }

    /**
     * Must be called on the main thread, because it sets the spinner's LiveData value directly; a
     * null account returns without touching any state. With a filter, the date sub-criterion is
     * matched by id. Without one, the first sub-criterion whose text contains "30" and "days" is
     * used, such as "Last 30 Days".
     */
    fun searchForAccountsByCriteria(selectedAccountCriteria: SearchCriteria?, documentFilter: DocumentFilter? = null) {
        selectedAccountCriteria?.let {
            _progressSpinnerIsVisible.value = true
            // Stored before the search starts, so later filter calls reuse this account even when
            // the search fails.
            this.selectedAccountCriteria = selectedAccountCriteria
            val selectedDatesCriteria = if (documentFilter != null) {
                selectedAccountCriteria.subCriteria?.firstOrNull {subCriteria -> subCriteria.id == documentFilter.id
                }
            } else {
                selectedAccountCriteria.subCriteria?.firstOrNull { subCriteria ->
                    val subCriteriaDisplayText = subCriteria.displayText

                    // Check if the display text contains "30" and "days" (case-insensitive)
                    subCriteriaDisplayText?.contains("30", ignoreCase = true) == true && subCriteriaDisplayText.contains("days", ignoreCase = true) == true
                }
            }

            // When no date sub-criterion matches, no request is sent, and the error is reported at
            // once.
            if (selectedDatesCriteria != null) {
                // Becomes null when criteria were never fetched or were cleared, and is then sent
                // as a null first id.
                val accountCriteria = searchCriteria?.firstOrNull {
                    it.displayText == "Account Documents"
                }
                viewModelScope.launch {
                    val searchParameters = DocumentSearch(
                        criteriaId1 = accountCriteria?.id,
                        criteriaId2 = selectedAccountCriteria.id,
                        criteriaId3 = selectedDatesCriteria.id
                    )

                    repo.searchForDocuments(searchParameters).let { response ->
                        if (response is NetworkResult.Success) {
                            val documentResponse = (response.response as DocumentSearchResponse).searchResults
                            // A successful reply with a null or empty list is reported as "No
                            // Search Results", and the previous results flow keeps its value.
                            if (!documentResponse.isNullOrEmpty()) {
                                _documentSearchResult.emit(documentResponse)
                            } else {
                                _errorState.postValue(Event("No Search Results"))
                            }
                        } else if (response is NetworkResult.Error) {
                            _errorState.postValue(Event("Search Result error"))
                        }
                    }
                    // Setting value directly is allowed here, because this coroutine runs on
                    // viewModelScope's main dispatcher.
                    _progressSpinnerIsVisible.value = false
                }

            } else {
                _errorState.postValue(Event("Search Result error"))
                _progressSpinnerIsVisible.value = false
            }
        }
    }
    /**
     * Replays the last emitted list, so a collector that starts later still receives the
     * statements.
     */
    val accountsStatementDocumentFlow: Flow<List<AccountStatementModel>>
        get() = _accountsStatementDocumentResponse

    val progressSpinnerIsVisible: LiveData<Boolean>
        get() = _progressSpinnerIsVisible

    val documentSearchResult: Flow<List<DownloadableDocuments>?>
        get() = _documentSearchResult
    val errorState: LiveData<Event<String>>
        get() = _errorState

    /**
     * Flattens each group's documents into statement models, typed by the group's display name and
     * with dates rewritten to "MMM d yyyy". The key picks the mode. An empty key gives all
     * documents, with a header at each change of year. A key of one to four characters, such as
     * "2023", gives a header at every change of year but documents only for that year. A longer
     * key gives only the documents whose US "MMM yyyy" matches it, such as "Mar 2023", each under
     * its year header.
     */
    fun adapterDataForStatements(accountDocumentList: List<DownloadableDocuments>?, validateKey: String): List<StatementAdapterItem> {
        if (accountDocumentList.isNullOrEmpty()) {
            return listOf()
        }

        var documentsList = listOf<AccountStatementModel>()
        accountDocumentList?.forEach { accountDocument ->
            val accountStatements = accountDocument.documents?.map { documentRecord ->
                AccountStatementModel(
                    type = accountDocument.displayName,
                    id = documentRecord.id,
                    date = parseToExpectedDateString(documentRecord.date),
                    name = documentRecord.documentName
                )
            } ?: listOf()

            // Prepending reverses the order of the groups but keeps the order inside each: groups
            // A[a1, a2] and B[b1] give [b1, a1, a2]. No date sort follows, so a year that returns
            // after another year gets a second header.
            documentsList = accountStatements + documentsList
        }

        taxFilterDocumentYearList.clear()
        accountFilterDocumentYearList.clear()

        val adapterData: MutableList<StatementAdapterItem> = mutableListOf()

        // Set to -1 so that the first document always starts a header.
        var lastYear = -1
        for (i in documentsList.indices) {
            val date = documentsList[i].date
            val docDate = getDate(date)

            val calendar = Calendar.getInstance()
            calendar.time = docDate
            val year = calendar[Calendar.YEAR]
            // Uses the US locale regardless of DateFormatUtils.getLocale(), so month keys must use
            // English abbreviations.
            val dateFormat: DateFormat = SimpleDateFormat("MMM yyyy", Locale.US)
            // With an empty key, a document whose year repeats falls through every branch here and
            // is added by the check below.
            if (lastYear != year && validateKey.isEmpty()) {
                lastYear = year
                adapterData.add(StatementAdapterItem.HeaderItem(year.toString()))
                taxFilterDocumentYearList.add(year.toString())
            }
            else if (validateKey.isNotEmpty() && validateKey.length < 5) {
                if (lastYear != year) {
                    lastYear = year
                    adapterData.add(StatementAdapterItem.HeaderItem(year.toString()))
                    taxFilterDocumentYearList.add(year.toString())
                }
                // Compares the key against the current year, so documents of 2023, 2023 and 2022
                // with key "2022" give headers for 2023 and 2022 and only the 2022 document.
                if (validateKey == lastYear.toString()) {
                    adapterData.add(StatementAdapterItem.DocumentItem(documentsList[i]))
                }
            } else if (validateKey == dateFormat.format(calendar.time)) {
                if (lastYear != year) {
                    lastYear = year
                    adapterData.add(StatementAdapterItem.HeaderItem(year.toString()))
                    taxFilterDocumentYearList.add(year.toString())
                }
                adapterData.add(StatementAdapterItem.DocumentItem(documentsList[i]))
            }
            if (validateKey.isEmpty()) {
                adapterData.add(StatementAdapterItem.DocumentItem(documentsList[i]))
            }
            accountFilterDocumentYearList.add(dateFormat.format(calendar.time))
        }
        return adapterData
    }

    /**
     * Follows the same key rules as adapterDataForStatements, but sorts the models newest first
     * before grouping, so each year gets only one header in descending order. An empty input
     * returns early and leaves the year lists and the stored list from the previous call
     * unchanged.
     */
    fun adapterStatementsDataForDisplaying(accountDocumentList: List<AccountStatementModel>, validateKey: String): List<StatementAdapterItem> {
        if (accountDocumentList.isNullOrEmpty()) {
            return listOf()
        } else {
            // Newest statements first
            val documentTimes = accountDocumentList.associateWith { getDate(it.date).time }
            // Dates are parsed once per model up front rather than in every comparison; comparing
            // o2 to o1 puts later times first.
            this.accountDocumentList = accountDocumentList.sortedWith { o1 : AccountStatementModel, o2 : AccountStatementModel ->
                documentTimes.getValue(o2).compareTo(documentTimes.getValue(o1))
            }
        }

        taxFilterDocumentYearList.clear()
        accountFilterDocumentYearList.clear()

        val adapterData: MutableList<StatementAdapterItem> = mutableListOf()

        var lastYear = -1
        for (i in this.accountDocumentList.indices) {
            val date = this.accountDocumentList[i].date
            val docDate = getDate(date)

            val calendar = Calendar.getInstance()
            calendar.time = docDate
            val year = calendar[Calendar.YEAR]
            val dateFormat: DateFormat = SimpleDateFormat("MMM yyyy", Locale.US)
            if (lastYear != year && validateKey.isEmpty()) {
                lastYear = year
                adapterData.add(StatementAdapterItem.HeaderItem(year.toString()))
                taxFilterDocumentYearList.add(year.toString())
            }
            else if (validateKey.isNotEmpty() && validateKey.length < 5) {
                if (lastYear != year) {
                    lastYear = year
                    adapterData.add(StatementAdapterItem.HeaderItem(year.toString()))
                    taxFilterDocumentYearList.add(year.toString())
                }
                if (validateKey == lastYear.toString()) {
                    adapterData.add(StatementAdapterItem.DocumentItem(this.accountDocumentList[i]))
                }
            } else if (validateKey == dateFormat.format(calendar.time)) {
                if (lastYear != year) {
                    lastYear = year
                    adapterData.add(StatementAdapterItem.HeaderItem(year.toString()))
                    taxFilterDocumentYearList.add(year.toString())
                }
                adapterData.add(StatementAdapterItem.DocumentItem(this.accountDocumentList[i]))
            }
            if (validateKey.isEmpty()) {
                adapterData.add(StatementAdapterItem.DocumentItem(this.accountDocumentList[i]))
            }
            // Added for every document, matched or not, so the month choices cover the whole list.
            accountFilterDocumentYearList.add(dateFormat.format(calendar.time))
        }
        return adapterData
    }
}
