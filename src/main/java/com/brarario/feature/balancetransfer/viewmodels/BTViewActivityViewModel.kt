/*
 * Builds and publishes a card's balance transfer activity list for a screen. fetchActivities loads
 * transfers from the repository, groups them under date headers and emits a flat list of adapter
 * items through transferActivities, with loadingIndicatorActive set around each network call.
 * cancelBalanceTransfer deletes one activity, then fetches the list again and signals success with
 * an Event. Alert banner errors are kept as a set that a feature flag and fetch failures add to or
 * remove from, and the flag is read both at construction and on every fetch.
 */
package com.brarario.feature.balancetransfer.viewmodels

import event.Event
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.balancetransfer.fragments.adapters.BTAdapterDataHolder
import com.brarario.feature.balancetransfer.fragments.adapters.BTDataHolderDateHeader
import com.brarario.feature.balancetransfer.fragments.adapters.BTDataHolderTransferActivity
import com.brarario.feature.balancetransfer.fragments.adapters.BTDataHolderTransferDetails
import com.brarario.feature.balancetransfer.model.network.BTActivity
import com.brarario.feature.balancetransfer.network.BalanceTransferRepository
import com.brarario.feature.balancetransfer.utils.AlertBannerErrorType
import com.brarario.feature.balancetransfer.utils.ViewActivityErrorType
import com.brarario.feature.featureflags.FFLDManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class BTViewActivityViewModel(
    private val repo: BalanceTransferRepository,
    private val viewActivityDataInterface: BTViewActivityDataInterface
) : ViewModel() {

    private val _transferActivities = MutableStateFlow<List<BTAdapterDataHolder>>(listOf())
    val transferActivities: StateFlow<List<BTAdapterDataHolder>> = _transferActivities.asStateFlow()

    private val _loadingIndicatorActive = MutableStateFlow(false)
    val loadingIndicatorActive: StateFlow<Boolean> = _loadingIndicatorActive.asStateFlow()

    private val _showCancelSuccessMessage = MutableStateFlow(Event(false))
    val showCancelSuccessMessage: StateFlow<Event<Boolean>> = _showCancelSuccessMessage.asStateFlow()

    private val _alertBannerError = MutableStateFlow<Set<AlertBannerErrorType>>(emptySet())
    val alertBannerError: StateFlow<Set<AlertBannerErrorType>> = _alertBannerError.asStateFlow()

    /**
     * No replay is configured, so a cancel failure reaches only collectors active when it is
     * emitted.
     */
    private val _networkError = MutableSharedFlow<ViewActivityErrorType>()
    val networkError: SharedFlow<ViewActivityErrorType> = _networkError.asSharedFlow()

    init {
        handleFeatureFlags()
    }

    /**
     * The current set is read at once but emitted from a launched coroutine; converting back to a
     * set means adding a type that is already present leaves the banners unchanged.
     */
    private fun addAlertBannerError(errorType: AlertBannerErrorType) {
        val currentErrors = _alertBannerError.value.toMutableList()
        currentErrors.add(errorType)
        viewModelScope.launch {
            _alertBannerError.emit(currentErrors.toSet())
        }
    }

    private fun handleFeatureFlags() {
        val flagState = FFLDManager.stringVariation(
            "digital-balance-transfer-status",
            "ENABLED"
        )

        // Only the exact value "INTERMITTENT_VENDOR_ISSUES" shows the vendor banner; any other
        // string, including "ENABLED", removes it.
        when (flagState) {
            "INTERMITTENT_VENDOR_ISSUES" -> addAlertBannerError(
                AlertBannerErrorType.INTERMITTENT_VENDOR_ISSUES
            )
            else -> removeAlertBannerError(AlertBannerErrorType.INTERMITTENT_VENDOR_ISSUES)
        }
    }

    private fun removeAlertBannerError(errorType: AlertBannerErrorType) {
        val currentErrors = _alertBannerError.value.toMutableList()
        currentErrors.remove(errorType)
        viewModelScope.launch {
            _alertBannerError.emit(currentErrors.toSet())
        }
    }

    fun cancelBalanceTransfer(activity: BTActivity) {
        viewModelScope.launch {
            _loadingIndicatorActive.emit(true)
            // The card GUID comes from the data interface, not from the activity, so the delete
            // and the refetch below target the same card.
            when (val result =
                repo.deleteActivity(activity.id, viewActivityDataInterface.dalveNiaCardGuid)) {
                is NetworkResult.Success -> {
                    // fetchActivities clears the loading indicator on this path
                    fetchActivities(viewActivityDataInterface.dalveNiaCardGuid)
                    // fetchActivities only launches a coroutine and returns, so this success Event
                    // is emitted before the refreshed list arrives.
                    _showCancelSuccessMessage.emit(Event(true))
                }
                is NetworkResult.Error -> {
                    _networkError.emit(ViewActivityErrorType.CANCEL_ACTIVITY_FAILED)
                    // On failure no refetch runs, so the indicator has to be cleared here.
                    _loadingIndicatorActive.emit(false)
                }
            }
        }
    }

    fun fetchActivities(creditCardGuid: String) {

        // Reading the flag again on each fetch lets a changed flag value show or hide the vendor
        // banner without recreating the view model.
        handleFeatureFlags()

        viewModelScope.launch {
            _loadingIndicatorActive.emit(true)
            when (val result = repo.getActivities(creditCardGuid)) {
                is NetworkResult.Success -> {

                    // A successful fetch clears any banner left by an earlier failed fetch.
                    removeAlertBannerError(AlertBannerErrorType.FETCH_ACTIVITY_FAILED)

                    var currentDate: Date? = null
                    val activityList = ArrayList<BTAdapterDataHolder>()
                    val transfers = result.response.balanceTransfers
                    if (transfers.isNotEmpty()) {
                        for (transfer in transfers) {
                            // A header is added whenever the date differs from the previous
                            // transfer's, so only adjacent equal dates share one header. With
                            // dates A, A, B the list is header A, two activity/details pairs,
                            // header B, one pair. Date equality compares exact instants. Leading
                            // transfers with a null date get no header because currentDate starts
                            // as null.
                            if (transfer.requestDate != currentDate) {
                                currentDate = transfer.requestDate
                                // The format gives the full month name, a two-digit day and a
                                // four-digit year in US English; a null date after a non-null one
                                // gives a header with an empty label.
                                val fmtDate = transfer.requestDate?.let {
                                    val dateFmt =
                                        SimpleDateFormat(
                                            "MMMM dd, yyyy",
                                            Locale.US
                                        )
                                    dateFmt.format(it)
                                } ?: ""
                                val dateObj = BTDataHolderDateHeader(fmtDate)
                                activityList.add(dateObj)
                            }

                            // Each transfer adds two rows: its activity row, then a details row
                            // paired with the card details.
                            val activityObj = BTDataHolderTransferActivity(transfer)
                            activityList.add(activityObj)
                            val dalveNiaCardDetails = viewActivityDataInterface.dalveNiaCardDetails
                            val transferDetailsObj = BTDataHolderTransferDetails(transfer, dalveNiaCardDetails)
                            activityList.add(transferDetailsObj)
                        }
                    }
                    // This replaces the previous list; an empty response emits an empty list,
                    // while an error leaves the old list in place.
                    _transferActivities.emit(activityList)
                }
                is NetworkResult.Error -> addAlertBannerError(
                    AlertBannerErrorType.FETCH_ACTIVITY_FAILED
                )
            }
            // Runs after either outcome, ending the loading state set above.
            _loadingIndicatorActive.emit(false)
        }
    }

}
