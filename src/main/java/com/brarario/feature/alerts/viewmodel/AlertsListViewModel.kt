/*
 * Loads alerts through the repository, keeps them in LiveData and builds a date-sectioned list for
 * display. fetchAlerts runs loadAlerts in viewModelScope. A Success result publishes the alerts, a
 * false load-failed event and a flag event. An Error result or a thrown exception publishes an
 * empty list and a true load-failed event. The two update methods replace one alert by id in the
 * stored list, and setupAlertsData builds its sections from that stored list only when it is
 * called.
 */
package com.brarario.feature.alerts.viewmodel

import androidx.lifecycle.viewModelScope
import com.dalvenia.mobilebanking.ftbcore.extensions.launchWithHandler

import event.Event
import app.render.DateFormatUtils
import logging.Logger
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.alerts.network.AlertsRepositoryImp
import com.brarario.feature.alerts.network.model.Alert
import com.brarario.feature.alerts.network.model.Alerts
import com.brarario.feature.alerts.ui.adapters.ManageAlertsDataItem
import com.brarario.feature.alerts.util.AlertUtils
import com.brarario.feature.launchdarklyflags.FeatureStatus
import com.brarario.feature.launchdarklyflags.FeatureStatusFlag
import com.brarario.feature.launchdarklyflags.ProfileLaunchDarklyProvider
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope

/**
 * With 8 sorted alerts and showRecentOnly, the first 5 are kept; with 3 alerts, all 3 are kept.
 */
internal const val MAX_RECENT_ALERTS_TO_SHOW = 5

internal class AlertsListViewModel(
    private val alertsRepository: AlertsRepositoryImp
) : ViewModel() {

    private val _alerts: MutableLiveData<Alerts> = MutableLiveData()
    val alerts: LiveData<Alerts> = _alerts

    val manageAlertFlagEvent = MutableLiveData<Event<FeatureStatus>>()

    private val _manageAlertsDataItem: MutableLiveData<List<ManageAlertsDataItem>> =
        MutableLiveData()
    val manageAlertsDataItem: LiveData<List<ManageAlertsDataItem>> = _manageAlertsDataItem

    private val _loadFailedEvent = MutableLiveData<Event<Boolean>>()
    val loadFailedEvent: LiveData<Event<Boolean>> = _loadFailedEvent

    /**
     * Set once in init, with its own MainScope rather than viewModelScope.
     */
    private var ldProvider: ProfileLaunchDarklyProvider? = null

    init {
        ldProvider = ProfileLaunchDarklyProvider(MainScope())
    }

    /**
     * A null provider or a null flag value both count as ENABLED.
     */
    private fun getShouldShowManageAlertFlag(): FeatureStatus {
        return ldProvider?.getFlagValue(FeatureStatusFlag.ManageAlerts())
            ?: FeatureStatus.ENABLED // in case flag value is null
    }

    /**
     * Only Success and Error are handled, so any other result leaves every LiveData unchanged; the
     * flag event is posted only on success.
     */
    private suspend fun loadAlerts() {
        val result = alertsRepository.getAlerts()
        if (result is NetworkResult.Success) {
            val alerts = result.response
            // The alerts are set at once while the events are posted, so observers can see the new
            // alerts before the load-failed or flag events arrive.
            _alerts.setValue(Alerts(alerts.alerts))
            _loadFailedEvent.postValue(Event(false))
            manageAlertFlagEvent.postValue(Event(getShouldShowManageAlertFlag()))
        } else if (result is NetworkResult.Error) {
            Logger.error("Failed to load alerts from BFF:")
            _alerts.setValue(Alerts(emptyList()))
            _loadFailedEvent.postValue(Event(true))
        }
    }

    fun fetchAlerts() {
        // Covers exceptions thrown by the repository call and publishes the same failure state as
        // an Error result, but through postValue.
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            Logger.log(
                "Exception occurred while retrieving alerts: $exception"
            )
            Logger.log(
                "Failed to load alerts from BFF:: ${exception.message}"
            )
            _loadFailedEvent.postValue(Event(true))
            _alerts.postValue(Alerts(emptyList()))
        }

        viewModelScope.launchWithHandler(exceptionHandler) {
            loadAlerts()
        }
    }

    fun markAlertReadIfNeeded(alert: Alert) {
        // Does nothing when no alerts are loaded yet or no alert has the same id.
        _alerts.value?.alerts?.let { alertsList ->
            val fullAlert = alertsList.find { it.id == alert.id } ?: return

            // Compared to true, so a null read counts as unread and gets marked.
            if (fullAlert.read == true) return

            val updatedAlert = fullAlert.copy(read = true)
            val updatedList = alertsList.toMutableList()
            updatedList[alertsList.indexOf(fullAlert)] = updatedAlert

            // The sectioned list is not rebuilt here; setupAlertsData must run again to show the
            // change.
            _alerts.setValue(Alerts(updatedList))
        }
    }

    fun setupAlertsData(
        showRecentOnly: Boolean
    ) {
        // Sorts a copy, so the published Alerts keeps its order.
        val alerts = _alerts.value?.alerts?.toMutableList() ?: mutableListOf()
        val manageAlertListItems = mutableListOf<ManageAlertsDataItem>()

        // sort by date in desc order.
        if (alerts.size > 1) {
            alerts.sortWith(object : Comparator<Alert> {
                override fun compare(o1: Alert, o2: Alert): Int {
                    // Arguments are swapped (o2, o1) so the newest sentDate comes first.
                    return DateFormatUtils.compareValues(o2.sentDate, o1.sentDate)
                }
            })
        }
        // The recent-only branches skip the 31-day filter and keep alerts without a sentDate; the
        // other branch drops those alerts.
        val filteredAlerts = when {
            showRecentOnly && alerts.size < MAX_RECENT_ALERTS_TO_SHOW -> alerts.subList(
                fromIndex = 0,
                toIndex = alerts.size
            )
            showRecentOnly -> alerts.subList(
                fromIndex = 0,
                toIndex = MAX_RECENT_ALERTS_TO_SHOW
            )
            else -> alerts.filter {
                !AlertUtils.isDatePast31Days(it.sentDate ?: return@filter false)
            }.toMutableList()
        }

        // group the filtered alerts by their formatted sent date, keeping the sorted order.
        val groupedMap = filteredAlerts.groupBy {
            it.sentDate?.let { AlertUtils.formatDate(it) }
        }

        // groupBy keeps the order in which keys first appear, so sections follow the newest-first
        // sort; each title comes from the group's first alert, and the null-date group gets an
        // empty title.
        groupedMap.forEach { group ->
            manageAlertListItems.add(
                ManageAlertsDataItem.SectionHeader(
                    title = group.value[0].sentDate?.let { AlertUtils.formatForDisplay(it) } ?: ""
                )
            )

            group.value.forEach { alert ->
                manageAlertListItems.add(
                    ManageAlertsDataItem.ManageAlertsItem(alert)
                )
            }
        }

        // Replaces the whole list at once, even when it is empty.
        _manageAlertsDataItem.setValue(manageAlertListItems)
    }

    fun updateAlertForActionTaken(alert: Alert) {
        // Unlike markAlertReadIfNeeded, the passed alert replaces the stored one as given, at the
        // same position; an unknown id changes nothing.
        _alerts.value?.alerts?.let { alertsList ->
            val fullAlert = alertsList.find { it.id == alert.id } ?: return

            val updatedAlert = alert
            val updatedList = alertsList.toMutableList()
            updatedList[alertsList.indexOf(fullAlert)] = updatedAlert

            _alerts.setValue(Alerts(updatedList))
        }
    }

}
