/*
 * Looks up a document's URL by id, downloads the PDF behind it and exposes the outcome as events
 * plus a spinner flag. fetchDocumentUrl shows the spinner and, on success, passes the URL model to
 * downloadPDF, which emits the byte stream or a download error. Lookup failures and download
 * failures go to separate flows, and each result path hides the spinner.
 */
package com.brarario.feature.idproof.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.idproof.models.DocumentUrlModel
import com.brarario.feature.idproof.network.StatementRepository
import event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import java.io.InputStream

class OpenDocumentViewModel(
    private val documentId: String?,
    val documentName: String?,
    val documentDate: String?,
    private val repo: StatementRepository,
) : ViewModel() {

    /**
     * replay = 1 keeps the latest stream for a collector that subscribes after the emission.
     */
    private val _openDocumentURLResponse = MutableSharedFlow<Event<InputStream>>(replay = 1)
    val openDocumentURLResponse: SharedFlow<Event<InputStream>> = _openDocumentURLResponse

    private val _openDocumentURLError = MutableSharedFlow<Event<Unit>>(replay = 1)
    val openDocumentURLError: SharedFlow<Event<Unit>> = _openDocumentURLError

    /**
     * No replay: emit waits for current collectors, and with none subscribed the event is dropped.
     */
    private val _fetchDocumentURLError = MutableSharedFlow<Event<Unit>>()
    val fetchDocumentURLError: SharedFlow<Event<Unit>> = _fetchDocumentURLError

    private val _progressSpinnerIsVisible = MutableLiveData(false)
    val progressSpinnerIsVisible: LiveData<Boolean> = _progressSpinnerIsVisible

    fun downloadPDF(urlModel: DocumentUrlModel) {
        // A null url returns early, reported like a failed download, and the spinner is hidden.
        val url = urlModel.url ?: run {
            _progressSpinnerIsVisible.postValue(false)
            _openDocumentURLError.tryEmit(Event(Unit))
            return
        }
        // A separate coroutine on viewModelScope's default dispatcher, so the caller's coroutine
        // ends without waiting for the download.
        viewModelScope.launch {
            when (val result = repo.downloadPdf(url)) {
                is NetworkResult.Success -> _openDocumentURLResponse.emit(Event(result.response.byteStream()))
                is NetworkResult.Error -> _openDocumentURLError.emit(Event(Unit))
            }
            _progressSpinnerIsVisible.postValue(false)
        }
    }

    fun fetchDocumentUrl() = viewModelScope.launch(Dispatchers.IO) {
        // postValue because this coroutine runs on an IO thread.
        _progressSpinnerIsVisible.postValue(true)
        // A null documentId skips the request and is handled exactly like an error.
        when (val result = documentId?.let { repo.getDocumentUrl(it) }) {
            is NetworkResult.Success -> downloadPDF(result.response)
            is NetworkResult.Error -> {
                _progressSpinnerIsVisible.postValue(false)
                _fetchDocumentURLError.emit(Event(Unit))
            }
            null -> {
                _progressSpinnerIsVisible.postValue(false)
                _fetchDocumentURLError.emit(Event(Unit))
            }
        }
    }

}
