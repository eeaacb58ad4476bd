/*
 * Runs the account-opening network calls in `viewModelScope` and publishes their outcomes on
 * shared flows instead of returning them. `makeSSORequest` fetches a token response, pulls the
 * QUICK_TOKEN cookie out of its headers and emits it on `cookie`; on failure it emits on
 * `exception`. `downloadPDF` sends a cookie string with the request and emits either the PDF
 * stream with a file name or an error event. `cookie` and `exception` have no replay, so only
 * collectors already subscribed receive them. The PDF flows replay their latest value, wrapped in
 * `Event`.
 */
package com.brarario.feature.accountopen.viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.accountopen.extensions.general.failureToException
import com.brarario.feature.accountopen.models.AccountOpenException
import com.brarario.feature.accountopen.models.AccountOpenPdf
import com.brarario.feature.accountopen.models.CookiePair
import com.brarario.feature.accountopen.models.account.AccountType
import com.brarario.feature.accountopen.network.repository.AccountOpenDataSource
import com.brarario.feature.accountopen.util.Environment
import event.Event
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

internal class AccountOpenViewModel(
    private val dataSource: AccountOpenDataSource,
    private var accountToOpen: AccountType,
    private val environment: Environment,
) :
    ViewModel() {
    /**
     * Read once at construction; a later `updateAccountToOpen` does not change this value.
     */
    val applyLink: String? = accountToOpen.applyLink
    val applyBaseUrl: String = environment.openAccountBaseUrl
    private val _cookie = MutableSharedFlow<CookiePair>()
    val cookie: SharedFlow<CookiePair>
        get() = _cookie
    private val _openPdfResponse = MutableSharedFlow<Event<AccountOpenPdf>>(replay = 1)
    val openPdfResponse: SharedFlow<Event<AccountOpenPdf>> = _openPdfResponse
    private val _openPdfError = MutableSharedFlow<Event<Unit>>(replay = 1)
    val openPdfError: SharedFlow<Event<Unit>> = _openPdfError
    private val _exception = MutableSharedFlow<AccountOpenException>()
    val exception: SharedFlow<AccountOpenException>
        get() = _exception

    fun downloadPDF(url: String, cookieString: String) {
        viewModelScope.launch {
            when (val response = dataSource.downloadPdf(url, cookieString)) {
                is NetworkResult.Success -> {
                    // The name comes from the URL's last path segment without ".pdf", so
                    // ".../docs/terms.pdf" becomes "terms.pdf". With no path segment, today's date
                    // in yyyy-MM-dd form is used as the name.
                    val pdfName = Uri.parse(url).lastPathSegment?.removeSuffix(".pdf") ?: DateTimeFormatter.ofPattern("yyyy-MM-dd").format(
                        LocalDate.now())
                    _openPdfResponse.emit(
                        Event(
                            AccountOpenPdf(
                                response.response.byteStream(),
                                "$pdfName.pdf"
                            )
                        )
                    )
                }

                is NetworkResult.Error -> _openPdfError.emit(Event(Unit))
            }
        }
    }

    fun makeSSORequest() {
        viewModelScope.launch {
            when (val response = dataSource.getOpenAccountToken()) {
                is NetworkResult.Success -> {
                    // Keeps only "name=value" of the first header value that holds the quick token
                    val raw = response.rawResponse?.headers?.find { it.second.contains("QUICK_TOKEN") }?.let {
                        // Splitting at only the first "=" keeps any "=" inside the value. For
                        // "QUICK_TOKEN=abc; Path=/" the parts are "QUICK_TOKEN" and "abc; Path=/",
                        // and the cookie becomes "QUICK_TOKEN=abc".
                        it.second.split(Regex("="), 2).let { cookie ->
                            CookiePair(
                                "${cookie[0]}=${cookie[1].split(";")[0]}",
                                environment.openAccountCookieUrl
                            )
                        }
                    }
                    if (raw != null) {
                        _cookie.emit(raw)
                    } else {
                        // A successful response with no matching header is still reported as an
                        // error.
                        _exception.emit(AccountOpenException(errorMessage = "Cookie not found"))
                    }
                }

                is NetworkResult.Error -> {
                    _exception.emit(response.failureToException())
                }
            }
        }
    }

    /**
     * Only replaces the stored account; `applyLink` keeps the value taken from the original
     * account.
     */
    fun updateAccountToOpen(accountToOpen: AccountType) {
        this.accountToOpen = accountToOpen
    }

}
