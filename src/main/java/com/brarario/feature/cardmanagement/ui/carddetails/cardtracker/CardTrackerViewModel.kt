/*
 * Fetches a card's shipment tracking data through the repository and publishes it to the screen as
 * a CardTrackerUIMapper, together with loading, error and inactive signals on flows.
 * getTrackingDetails drives the main path: it raises loading, calls the repository, and then
 * either builds the mapper (createUIMapper, which has addTrackerHistory fill in the stepper and
 * dates) or hands the failure to onError, which tells a 404 tracking-not-found body apart from
 * other errors. checkCardTrackingLDFlag runs on its own and emits the feature flag value. The
 * shared flows keep no replay, so values emitted while nobody is collecting are dropped.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.cardtracker

import util.DateComparisons
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.render.DateFormatUtils

import event.Event

import logging.Logger


import com.dalvenia.mobilebanking.ftbcore.extensions.parseDate
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.cardmanagement.R
import com.brarario.feature.cardmanagement.launchDarkly.CardManagementFeatureFlagUtils
import com.brarario.feature.cardmanagement.ui.carddetails.cardtracker.model.CardTrackerUIMapper
import com.brarario.feature.cardmanagement.ui.model.carddetail.ErrorResponse

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class CardTrackerViewModel(
    private val cardTrackerRepo: CardTrackerRepositoryImpl,
) : ViewModel() {

    /**
     * Starts false, is set true before the fetch, and is reset to false on the success, error and
     * exception paths of getTrackingDetails.
     */
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    private val _uiMapper: MutableSharedFlow<CardTrackerUIMapper> = MutableSharedFlow()
    val uiMapper: SharedFlow<CardTrackerUIMapper> = _uiMapper

    private val _cardTrackerLDFlagObserver: MutableSharedFlow<Boolean> = MutableSharedFlow()
    val cardTrackerLDFlagObserver: SharedFlow<Boolean> = _cardTrackerLDFlagObserver

    private val _onError: MutableSharedFlow<Boolean> = MutableSharedFlow()
    val onError: SharedFlow<Boolean> = _onError

    /**
     * Emits only when a 404 body decodes with the tracking-not-found error code.
     */
    private val _cardTrackerInactive: MutableSharedFlow<Event<Boolean>> = MutableSharedFlow()
    val cardTrackerInactive: SharedFlow<Event<Boolean>> = _cardTrackerInactive

    // Swallows uncaught exceptions from the launched coroutine
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, _ ->
    }

    /**
     * Emits the flag value again on each call, so a collector gets one value per call.
     */
    fun checkCardTrackingLDFlag() {
        viewModelScope.launch {
            _cardTrackerLDFlagObserver.emit(isCardTrackerEnabled())
        }
    }

    //get Card Tracking Details
    fun getTrackingDetails(cardId: String) {
        viewModelScope.launch(coroutineExceptionHandler) {
            try {
                _loading.emit(true)
                val cardTrackingResult = cardTrackerRepo.getCardTrackingDetails(cardId)
                when (cardTrackingResult) {
                    is NetworkResult.Success<CardTrackingResponse> -> {
                        val response = cardTrackingResult.response
                        createUIMapper(response)
                        _loading.emit(false)
                    }

                    is NetworkResult.Error<CardTrackingResponse> -> {
                        onError(cardTrackingResult)
                        _loading.emit(false)
                    }
                }
            } catch (e: Exception) {
                _loading.emit(false)
                Logger.d(e)
                _onError.emit(true)
            }
        }
    }

    //Create UI Mapper
    private fun createUIMapper(response: CardTrackingResponse) {
        // When orderDetails is null, no mapper and no error are emitted, but loading still returns
        // to false.
        response.orderDetails?.let { order ->
            val estimatedDelivery = order.estimatedDeliveryDate?.let { it.parseDate() }
            val uiMapper = CardTrackerUIMapper(
                trackingNumber = order.trackingNumber,
                trackingURL = order.trackingUrl,
                shippingToAddress = response.cardholderAddress,
                estimatedDelivery = DateFormatUtils.formatShortDate(estimatedDelivery),
                shipMethod = order.shipMethod,
            )
            // The history is written into the same mapper object before it is emitted, so
            // collectors receive the stepper fields already set.
            addTrackerHistory(response.orderEvents, order, uiMapper)
            // The mapper is emitted in a separate coroutine, so it can arrive after loading has
            // already been set to false.
            viewModelScope.launch {
                _uiMapper.emit(uiMapper)
            }
        }
    }

    private fun addTrackerHistory(
        orderEvents: ArrayList<DebitCardTrackingOrderEvent>?,
        orderDetails: DebitCardTrackingOrderDetails?,
        uiMapper: CardTrackerUIMapper,
    ) {
        // The capacity of 3 is only an initial size. Events are read in list order, and each
        // matched state overwrites the drawable and description, so the last qualifying event sets
        // the stepper. For example, ORDERED then SHIPPED gives "card on its way" with two dates.
        val historyDates = ArrayList<String>(3)
        orderEvents?.forEach { orderEvent ->
            if (orderEvent.completedAt != null && orderEvent.state != null) {
                when (orderEvent.state) {
                    CardTrackingOrderEventState.ORDERED -> {
                        uiMapper.eventStepperDrawable = R.drawable.access
                        uiMapper.stepperDescription =
                            R.string.card_tracker_we_have_ordered_your_card
                        historyDates.add(formatDateStringToShortDate(orderEvent.completedAt))
                    }

                    CardTrackingOrderEventState.SHIPPED,
                    CardTrackingOrderEventState.OUT_FOR_DELIVERY,
                    -> {
                        uiMapper.eventStepperDrawable = R.drawable.access
                        uiMapper.stepperDescription =
                            R.string.card_tracker_card_on_its_way
                        // The exception flag comes from the order-level delivery status, not from
                        // this event.
                        uiMapper.shippedDeliveryException =
                            orderDetails?.deliveryStatus == CardTrackerOrderDeliveryStatus.EXCEPTION
                        historyDates.add(formatDateStringToShortDate(orderEvent.completedAt))
                    }

                    // A completed event clears the exception flag, and its drawable and message
                    // stay null unless the status is DELIVERED or RETURNED.
                    CardTrackingOrderEventState.COMPLETED -> {
                        uiMapper.eventStepperDrawable = getDrawableForDeliverStatus(orderDetails)
                        uiMapper.stepperDescription = getMessageForComplete(orderDetails)
                        uiMapper.shippedDeliveryException = false
                        uiMapper.isReturned =
                            orderDetails?.deliveryStatus == CardTrackerOrderDeliveryStatus.RETURNED
                        historyDates.add(formatDateStringToShortDate(orderEvent.completedAt))
                    }
                }
            }
        }
        uiMapper.trackingHistoryDates = historyDates
    }

    /**
     * When the flag lookup returns null, the tracker is treated as enabled.
     */
    fun isCardTrackerEnabled(): Boolean {
        // Get the flag value
        val isCardTrackerEnabled =
            CardManagementFeatureFlagUtils.getFlagValue("digital-card-management-debit-card-tracking-enabled") ?: true
        return isCardTrackerEnabled
    }

    /**
     * A 404 with the tracking-not-found code emits the inactive event, and a 404 with any other or
     * unreadable body emits a generic error. A 404 with a null errorBody emits nothing, and any
     * other HTTP code emits a generic error.
     */
    private fun onError(error: NetworkResult.Error<CardTrackingResponse>) {
        viewModelScope.launch {
            if (error.httpCode == ERROR_CODE_404) {
                error.originalException.errorBody?.let {
                    // A decoding failure becomes null here, which falls through to the generic
                    // error.
                    val errorResponse = runCatching {
                        DateComparisons.createJson(false)
                            .decodeFromString(ErrorResponse.serializer(), it)
                    }.getOrNull()
                    if (errorResponse?.errorCode == ERROR_TRACKING_INFO_NOT_FOUND) {
                        _cardTrackerInactive.emit(Event(true))
                    } else {
                        _onError.emit(true)
                    }
                }
            } else {
                _onError.emit(true)
            }
        }
    }

    /**
     * DELIVERED and RETURNED use the same drawable, and any other or missing status gives null.
     */
    private fun getDrawableForDeliverStatus(orderDetails: DebitCardTrackingOrderDetails?): Int? {
        return when (orderDetails?.deliveryStatus) {
            CardTrackerOrderDeliveryStatus.DELIVERED -> R.drawable.access
            CardTrackerOrderDeliveryStatus.RETURNED -> R.drawable.access
            else -> null
        }
    }

    private fun getMessageForComplete(orderDetails: DebitCardTrackingOrderDetails?): Int? {
        return when (orderDetails?.deliveryStatus) {
            CardTrackerOrderDeliveryStatus.DELIVERED -> R.string.card_tracker_new_card_is_here
            CardTrackerOrderDeliveryStatus.RETURNED -> R.string.card_tracker_card_has_been_returned
            else -> null
        }
    }

    /**
     * Parses the raw event timestamp with parseDate, then formats it for display.
     */
    private fun formatDateStringToShortDate(dateString: String): String {
        return DateFormatUtils.formatShortDate(dateString.parseDate())
    }
}
