/*
 * Loads account or tax statement documents from the repository on the IO dispatcher and pushes
 * them through a shared flow, with a spinner flag and one-shot error events exposed as LiveData.
 * Separately, it turns a document list into adapter rows: documents sorted newest first, with a
 * header whenever the year changes, filtered by a key. While building those rows it also rebuilds
 * two filter lists, one of header years and one of month-year labels.
 */
package com.brarario.feature.idproof.viewmodel

import event.Event
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.idproof.models.AccountStatementModel
import com.brarario.feature.idproof.models.StatementAdapterItem
import com.brarario.feature.idproof.network.StatementRepository
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class StatementDocumentViewModel(private val repo : StatementRepository) : ViewModel() {

    private val downloadError = "Issue loading Documents."
    private val _progressSpinnerIsVisible = MutableLiveData(false)
    val progressSpinnerIsVisible: LiveData<Boolean> get() = _progressSpinnerIsVisible
    /**
     * Assigned only by a non-empty call to adapterStatementsDataForDisplaying, so reading it
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var accountDocumentList: List<AccountStatementModel>
    /**
     * Cleared and refilled on each non-empty adapter build with the year of every header row
     * added, so it lists only years that produced a header.
     */
    var taxFilterDocumentYearList: ArrayList<String> =
        ArrayList()
    /**
     * Gets one "MMM yyyy" label per sorted document, whatever the filter, so repeated months
     * appear more than once.
     */
    var accountFilterDocumentYearList: ArrayList<String> =
        ArrayList()

    /**
     * Created with no replay, so a value emitted while nothing is collecting is lost rather than
     * delivered later.
     */
    private val _accountsStatementDocumentResponse = MutableSharedFlow<List<AccountStatementModel>>()
    val accountsStatementDocumentFlow: Flow<List<AccountStatementModel>> = _accountsStatementDocumentResponse

    private val _errorState = MutableLiveData<Event<String>>()
    val errorState : LiveData<Event<String>> = _errorState


    fun fetchStatementDocumentDetails(documentType: String, accountId: String?) = viewModelScope.launch(
        Dispatchers.IO) {
        _progressSpinnerIsVisible.postValue(true)
        // The empty list goes out first so collectors clear old documents before the new load
        // finishes.
        _accountsStatementDocumentResponse.emit(emptyList())
        val response = when (documentType) {
            "Account Documents" -> {
                // A null accountId makes the response null, which falls into the error branch
                // below.
                accountId?.let { repo.getAccountDocuments(it) }
            }
            else -> {
                repo.getTaxDocuments()
            }
        }
        when (response) {
            is NetworkResult.Success -> {
                _accountsStatementDocumentResponse.emit(response.response)
            }

            else -> {
                _errorState.postValue(Event(downloadError))
            }
        }
        _progressSpinnerIsVisible.postValue(false)
    }

    /**
     * The formatter is returned only if the string parses as "MMM d yyyy" in the default locale,
     * so month names must match that locale; otherwise the result is null.
     */
    private fun getFormatter(statementDate: String): SimpleDateFormat? {
        val formatter = SimpleDateFormat("MMM d yyyy", Locale.getDefault())
        try {
            formatter.parse(statementDate)
        } catch (e: ParseException) {
            return null
        }
        return formatter
    }

    /**
     * A null or unparseable date falls back to the current time, so such a document sorts as
     * newest and is filed under the current year.
     */
    fun getDate(statementDate: String?): Date {
        val formatter = statementDate?.let { getFormatter(it) }
        return if (formatter != null) {
            try {
                formatter.parse(statementDate)!!
            } catch (e: java.lang.Exception) {
                Date()
            }
        } else {
            Date()
        }
    }

    fun adapterStatementsDataForDisplaying(
        accountDocumentList: List<AccountStatementModel>,
        validateKey : String
    ): List<StatementAdapterItem> {

        if (accountDocumentList.isEmpty()) {
            return emptyList()
        }

        this.accountDocumentList = accountDocumentList

        // Newest statements first
        val documentTimes = accountDocumentList.associateWith { getDate(it.date).time }
        // Times come from the map built once per document, so the sort does not parse any date
        // again.
        val comparator = Comparator<AccountStatementModel> { o1, o2 ->
            (documentTimes.getValue(o2) compareTo documentTimes.getValue(o1))
        }
        val sortedDocuments = accountDocumentList.sortedWith(comparator)
        taxFilterDocumentYearList.clear()
        accountFilterDocumentYearList.clear()
        var year: Int
        var calendar: Calendar
        // Starting at -1 ensures the first document always opens a header.
        var lastyear = -1
        lateinit var sdf: DateFormat
        val documentItems = ArrayList<StatementAdapterItem>()
        sortedDocuments.forEach {
            val date = getDate(it.date)
            calendar = Calendar.getInstance()
            calendar.time = date

            year = calendar.get(Calendar.YEAR)
            sdf = SimpleDateFormat("MMM yyyy", Locale.US)
            // An empty key keeps every document with a header per year. A key shorter than five
            // characters, such as "2023", keeps headers for all years but only that year's
            // documents. A longer key, such as "Mar 2023", keeps only that month and only its
            // year's header.
            if (lastyear != year && validateKey.length == 0) {
                documentItems.add(StatementAdapterItem.HeaderItem(year.toString()))
                taxFilterDocumentYearList.add(year.toString())
                lastyear = year

            } else if (validateKey.length < 5) {
                if (lastyear != year) {
                    documentItems.add(StatementAdapterItem.HeaderItem(year.toString()))
                    taxFilterDocumentYearList.add(year.toString())
                    lastyear = year
                }

                if (validateKey == lastyear.toString()) {
                    documentItems.add(StatementAdapterItem.DocumentItem(it))
                }
            } else {
                // sdf formats with Locale.US, so a month key must use US abbreviations even though
                // parsing uses the default locale.
                if (validateKey == sdf.format(calendar.time)) {

                    if (lastyear != year) {
                        documentItems.add(StatementAdapterItem.HeaderItem(year.toString()))
                        taxFilterDocumentYearList.add(year.toString())
                        lastyear = year
                    }

                    documentItems.add(StatementAdapterItem.DocumentItem(it))
                }
            }

            if (validateKey.length == 0) {

                documentItems.add(StatementAdapterItem.DocumentItem(it))
            }

            // This runs for every document, so the month list ignores the filter key.
            accountFilterDocumentYearList.add(sdf.format(calendar.time))
        }

        return documentItems
    }
}
