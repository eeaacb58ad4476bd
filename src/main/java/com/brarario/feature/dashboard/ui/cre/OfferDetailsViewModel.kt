/*
 * Loads disclosure text for an offer on a background dispatcher and publishes it to the screen
 * through shared flows. Each fetchDisclosures call sends exactly one value: the body text on
 * `disclosures`, or a DashboardException on `exception`, both for a blank body and for a network
 * error. The label and link read from the optional offer, with a fixed label as the fallback.
 */
package com.brarario.feature.dashboard.ui.cre

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import event.Event
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.marketing.analytics.contracts.AnalyticsProviding
import com.brarario.core.marketing.analytics.providers.AnalyticsProvider
import com.brarario.core.marketing.cre.model.offers.CREOfferAttributes
import com.brarario.feature.dashboard.util.DashboardException
import com.brarario.feature.dashboard.util.failureToException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

const val EMPTY_DISCLOSURE_DATA = "Empty disclosures data"
const val NOTICES_DISCLOSURES = "Notices and Disclosures"

class OfferDetailsViewModel(
  private val dataSource: OfferDataSource,
  val offer: CREOfferAttributes.Standard?,
  private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
  val analytics: AnalyticsProviding = AnalyticsProvider()
): ViewModel() {
  /**
   * replay = 1 keeps the newest event, so a collector that subscribes later still receives it.
   */
  private val _openPdfUrlResponse = MutableSharedFlow<Event<PdfUrlModel>>(replay = 1)
  private val _openPdfUrlError = MutableSharedFlow<Event<Unit>>(replay = 1)
  /**
   * These have no replay and no buffer, so a value emitted while nothing is collecting is dropped;
   * collect before calling fetchDisclosures.
   */
  private val _disclosures = MutableSharedFlow<String>()
  private val _exception = MutableSharedFlow<DashboardException>()
  private val _progressSpinnerIsVisible = MutableLiveData(false)

  var didLaunchBrowser = false

  val openPdfUrlResponse: SharedFlow<Event<PdfUrlModel>> get() = _openPdfUrlResponse
  val openPdfUrlError: SharedFlow<Event<Unit>> get() = _openPdfUrlError
  val progressSpinnerIsVisible: LiveData<Boolean> get() = _progressSpinnerIsVisible

  fun fetchDisclosures(path: String) {
    viewModelScope.launch(dispatcher) {

      when (val result = dataSource.fetchDisclosures(path)) {

        is NetworkResult.Success -> {
          // The success payload is assumed to be an OkHttp ResponseBody; string() reads the whole
          // body at once.
          val disclosures = (result.response as ResponseBody).string()
          // Whitespace-only text counts as empty, so a body of "  \n" becomes an
          // EMPTY_DISCLOSURE_DATA exception rather than a blank sheet.
          if (disclosures.isBlank()) {
            val exception = DashboardException(errorMessage = EMPTY_DISCLOSURE_DATA)
            _exception.emit(exception)
          } else {
            _disclosures.emit(disclosures)
          }
        }

        is NetworkResult.Error -> _exception.emit(result.failureToException())
      }
    }
  }

  val disclosures: SharedFlow<String> get() = _disclosures
  val exception: SharedFlow<DashboardException> get() = _exception

  /**
   * The fallback applies when offer is null or its disclosureLabel is null; in both cases the
   * result is "Notices and Disclosures".
   */
  val noticesDisclosuresLabel
    get() = offer?.disclosureLabel ?: NOTICES_DISCLOSURES
  
  val noticesDisclosuresLink
    get() = offer?.disclosureLink
}
