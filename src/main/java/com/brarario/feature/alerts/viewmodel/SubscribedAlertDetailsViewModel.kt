/*
 * Keeps the editable state of one alert subscription for a details screen and saves it through the
 * alerts repository. A subscription comes in through setSubscribedAlert or
 * setPendingSubscribedAlert, and the pending LiveData drives viewState. Its mapping also seeds the
 * amount text, the working lists, frequency and the isModified baselines. The update methods
 * change those working values and the error map, and updateAlertDetailsOnSave writes them back
 * into the pending object in place. Each save launches a repository call, toggles networkActivity
 * and reports the outcome through loadFailedEvent.
 */
package com.brarario.feature.alerts.viewmodel

import com.brarario.core.formatting.AmountFormat
import event.Event
import android.graphics.Typeface
import android.text.style.StyleSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.marketing.analytics.contracts.AnalyticsProviding
import com.brarario.core.marketing.analytics.providers.AnalyticsProvider
import com.brarario.feature.alerts.network.AlertsRepositoryImp
import com.brarario.feature.alerts.network.model.AlertContactType
import com.brarario.feature.alerts.network.model.AlertSubscription
import com.brarario.feature.alerts.network.model.AlertSubscriptionContact
import com.brarario.feature.alerts.network.model.AlertSubscriptionMultipleChoiceItem
import com.brarario.feature.alerts.network.model.AlertSubscriptionType
import com.brarario.feature.alerts.network.model.AlertTransactionType
import com.brarario.feature.alerts.network.model.AmountAlert
import com.brarario.feature.alerts.network.model.AutoAlertItems
import com.brarario.feature.alerts.network.model.AutoSubscribeAlert
import com.brarario.feature.alerts.network.model.BillPayAlert
import com.brarario.feature.alerts.network.model.GenericActionableAlert
import com.brarario.feature.alerts.network.model.MultipleChoiceAlert
import com.brarario.feature.alerts.network.model.SubscriptionAlertType
import com.brarario.feature.alerts.network.model.TimeDaysAlert
import com.brarario.feature.alerts.network.model.TimeDetailAlert
import com.brarario.feature.alerts.viewstate.SubscribedAlertDetailsErrorState
import com.brarario.feature.common.event.NetworkEvent
import com.brarario.feature.common.util.StyleableFormattableString
import com.brarario.feature.common.util.StyleableStringSpan
import com.brarario.feature.common.util.notifyObserver
import com.brarario.feature.common.util.titleCaseLocal
import com.brarario.feature.common.util.toLocalDate
import com.brarario.feature.profile.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import logging.Logger
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.EnumMap

const val EARLY_PAY = "EARLY_PAY"

class SubscribedAlertDetailsViewModel(
    private val alertsRepository: AlertsRepositoryImp,
    val analytics: AnalyticsProviding = AnalyticsProvider()
) : ViewModel() {
    /**
     * The subscription being edited. Null means nothing is loaded and makes viewState emit null.
     */
    private val _pendingAlertSubscription: MutableLiveData<AlertSubscription?> = MutableLiveData()
    val pendingAlertSubscription: LiveData<AlertSubscription?> = _pendingAlertSubscription
    /**
     * The argument of setSubscribedAlert. After a successful save, the pending value is passed to
     * its apply method.
     */
    private var alertSubscription: AlertSubscription? = null

    /**
     * Starts null because the pending LiveData above was just created and has no value yet. The
     * two setters fill it in later.
     */
    private val _selectedStartDate: MutableLiveData<LocalDate?> = MutableLiveData(pendingAlertSubscription.value?.startDate?.toLocalDate())
    val selectedStartDate: LiveData<LocalDate?> = _selectedStartDate

    /**
     * The amount as the user typed it. It stays apart from the pending object until
     * updateAlertDetailsOnSave parses it.
     */
    private val _amountValue : MutableLiveData<String?> = MutableLiveData()
    val amountValue : LiveData<String?> = _amountValue

    /**
     * Built with map during initialization. The mapping lambda runs only while viewState has an
     * active observer, each time the pending value is set, so the fields it assigns are filled
     * there and not here.
     */
    private val _viewState: LiveData<SubscribedAlertDetailsViewState?> = loadViewState()
    val viewState: LiveData<SubscribedAlertDetailsViewState?> = _viewState

    /**
     * Baselines for isModified, refreshed each time the view state is rebuilt.
     */
    private var currentSubscribedAlertDetailsViewState: SubscribedAlertDetailsViewState? = null
    private var currentAlertSubscription: AlertSubscription? = null

    /**
     * Working lists seeded by loadViewState with toMutableList. Each is a new list holding the
     * same element objects as the pending subscription, so toggling enabled on an element also
     * changes the pending object.
     */
    private var selectedContactMethods: List<AlertSubscriptionContact>? = null
    private var selectedTransactionTypes: List<AlertSubscriptionMultipleChoiceItem>? = null
    private var autoAlertItems: List<AutoAlertItems>? = null

    /**
     * Maps each error to true while that error is present. The EnumMap starts empty, so an absent
     * key means the error was never checked. The map is changed in place, and LiveData does not
     * see that by itself, so each change is followed by notifyObserver.
     */
    private val _errorStateList: MutableLiveData<MutableMap<SubscribedAlertDetailsErrorState, Boolean>> =
        MutableLiveData(EnumMap(SubscribedAlertDetailsErrorState::class.java))
    val errorStateList: LiveData<MutableMap<SubscribedAlertDetailsErrorState, Boolean>> =
        _errorStateList

    /**
     * Carries save outcomes, success as well as failure, each wrapped in Event. The NetworkEvent
     * holds a success flag and a message resource.
     */
    internal val _loadFailedEvent: MutableLiveData<Event<NetworkEvent>> = MutableLiveData()
    val loadFailedEvent: LiveData<Event<NetworkEvent>> = _loadFailedEvent

    /**
     * True from the moment a save's exception handler is created until the response or the
     * exception has been handled.
     */
    internal val _networkActivity = MutableLiveData(false)
    val networkActivity: LiveData<Boolean> = _networkActivity

    /**
     * The ten bill pay tooltip items that getTooltipInfo uses for BP_BILL_PAY_REQUIRED.
     */
    private val textListItems = listOf(
        R.string.alert_subscription_required_bill_pay_alert_tooltip_body_item_1,
        R.string.alert_subscription_required_bill_pay_alert_tooltip_body_item_2,
        R.string.alert_subscription_required_bill_pay_alert_tooltip_body_item_3,
        R.string.alert_subscription_required_bill_pay_alert_tooltip_body_item_4,
        R.string.alert_subscription_required_bill_pay_alert_tooltip_body_item_5,
        R.string.alert_subscription_required_bill_pay_alert_tooltip_body_item_6,
        R.string.alert_subscription_required_bill_pay_alert_tooltip_body_item_7,
        R.string.alert_subscription_required_bill_pay_alert_tooltip_body_item_8,
        R.string.alert_subscription_required_bill_pay_alert_tooltip_body_item_9,
        R.string.alert_subscription_required_bill_pay_alert_tooltip_body_item_10
    )

    /**
     * Sets each recorded error to false. Keys stay in the map, and errors that were never checked
     * stay absent.
     */
    fun clearErrors() {
        _errorStateList.value?.replaceAll { _, _ -> false }
        _errorStateList.notifyObserver()
    }

    /**
     * Seeded from the loaded frequency, falling back to days. On save it is written to both of
     * those fields of the pending object.
     */
    var frequency: String? = null
        private set

    /**
     * Returns a one-element list with the early pay item type when checked, and an empty list
     * otherwise.
     */
    fun getAlertItemsList(isChecked: Boolean): List<String> {
        return if (isChecked) listOf("EARLY_PAY") else emptyList()
    }

    /**
     * Each flag put here is true when its error is present. The contact check runs for every
     * subscription type. The amount, start date and transaction type checks run only when the
     * current view state has the matching type, and flags for other types keep their old values. A
     * null working list counts as nothing enabled, so it flags the error.
     */
    fun initialValidation() {
        val isContactsValid: Boolean =
            selectedContactMethods?.firstOrNull { it.enabled == true } == null
        _errorStateList.value?.put(
            SubscribedAlertDetailsErrorState.CONTACT_METHOD_NOT_SELECTED,
            isContactsValid
        )

        // Stricter than updateAmountField: text that is empty, not a number or below one is
        // flagged. For example, "0.50" parses to 0.50, which is below ONE, so it is invalid. "abc"
        // gives null and is invalid too, while "1" passes.
        if (viewState.value?.subscriptionType == AlertSubscriptionType.AMOUNT_ALERT_SUBSCRIPTION) {
            val amountString = amountValue.value
            val amount = amountString?.toBigDecimalOrNull()
            val isAmountInvalid = amountString.isNullOrEmpty() ||
                    amount == null ||
                    amount < BigDecimal.ONE
            _errorStateList.value?.put(
                SubscribedAlertDetailsErrorState.AMOUNT_SUBSCRIPTION_AMOUNT_FIELD_EMPTY,
                isAmountInvalid
            )
        }

        if (viewState.value?.subscriptionType == AlertSubscriptionType.TIME_DETAIL_PERIOD_ALERT_SUBSCRIPTION) {
            // True when no date has been chosen, which flags the date error.
            val isDateSelected = selectedStartDate.value == null
            _errorStateList.value?.put(
                SubscribedAlertDetailsErrorState.TIME_DETAIL_PERIOD_SUBSCRIPTION_DATE_NOT_SELECTED,
                isDateSelected
            )
        }

        if (viewState.value?.subscriptionType == AlertSubscriptionType.MULTIPLE_CHOICE_ALERT_SUBSCRIPTION) {
            val isTransTypesValid: Boolean =
                selectedTransactionTypes?.firstOrNull { it.enabled == true } == null
            _errorStateList.value?.put(
                SubscribedAlertDetailsErrorState.MULTIPLE_CHOICE_SUBSCRIPTION_TRANSACTION_TYPE_NOT_SELECTED,
                isTransTypesValid
            )
        }

        _errorStateList.notifyObserver()
    }

    /**
     * Compared with equals against the values recorded the last time the view state was built. The
     * amount is compared as typed, since it reaches the pending subscription only on save.
     */
    val isModified: Boolean
        get() = currentAlertSubscription != pendingAlertSubscription.value
                || currentAlertSubscription?.amount?.toPlainString().orEmpty() != amountValue.value.orEmpty()
                || currentSubscribedAlertDetailsViewState != viewState.value

    /**
     * A null pending value makes viewState emit null while it is observed.
     */
    fun resetAlertSubscription() {
        _pendingAlertSubscription.value = null
        // Cleared right away, together with the pending value.
        _amountValue.value = null
    }

    /**
     * Creating the handler posts networkActivity true before the coroutine starts, and the handler
     * reports any uncaught exception as a failed update. Each save method below follows this same
     * launch pattern with its own repository call.
     */
    fun saveAmountAlerts(actionableAlert: AmountAlert) {
        viewModelScope.launch(coroutineExceptionHandler()) {
            saveAmountSubscription(actionableAlert)
        }
    }

    fun saveAutoAlerts(actionableAlert: AutoSubscribeAlert) {
        viewModelScope.launch(coroutineExceptionHandler()) {
            saveAutoAlertSubscription(actionableAlert)
        }
    }

    fun saveBillPayOrInformationAlerts(actionableAlert: BillPayAlert) {
        viewModelScope.launch(coroutineExceptionHandler()) {
            saveBillPayOrInfoSubscription(actionableAlert)
        }
    }

    fun saveGenericOrDocumentAlerts(actionableAlert: GenericActionableAlert) {
        viewModelScope.launch(coroutineExceptionHandler()) {
            saveGenericOrDocsSubscription(actionableAlert)
        }
    }

    fun saveMultipleChoiceAlerts(actionableAlert: MultipleChoiceAlert) {
        viewModelScope.launch(coroutineExceptionHandler()) {
            saveMultipleChoiceSubscription(actionableAlert)
        }
    }

    fun saveTimeDaysAlerts(actionableAlert: TimeDaysAlert) {
        viewModelScope.launch(coroutineExceptionHandler()) {
            saveTimeDaysSubscription(actionableAlert)
        }
    }

    fun saveTimeDetailAlerts(actionableAlert: TimeDetailAlert) {
        viewModelScope.launch(coroutineExceptionHandler()) {
            saveTimeDetailSubscription(actionableAlert)
        }
    }

    /**
     * The start date is set before the pending value because setting the pending value rebuilds
     * the observed view state, and startDateDisplayString reads the selected date. In the reverse
     * order, the previous date would be rendered. Unlike setSubscribedAlert, this keeps the
     * argument itself as pending and leaves alertSubscription as it was.
     */
    fun setPendingSubscribedAlert(pendingSubscribedAlert: AlertSubscription) {
        _selectedStartDate.value = pendingSubscribedAlert.startDate?.toLocalDate()
        _pendingAlertSubscription.value = pendingSubscribedAlert
    }

    fun setSubscribedAlert(subscribedAlert: AlertSubscription) {
        _selectedStartDate.value = subscribedAlert.startDate?.toLocalDate()
        // The pending value comes from deepCopy rather than from the argument itself, and the
        // argument is kept for getResponseForAlerts.
        _pendingAlertSubscription.value = subscribedAlert.deepCopy
        this.alertSubscription = subscribedAlert
    }

    /**
     * Writes the working values into the pending object in place without setting the LiveData, so
     * viewState is not rebuilt. Amount text that does not parse is stored as null. Days and
     * frequency both receive the same value, and the start date is stored in LocalDate.toString's
     * ISO year-month-day form.
     */
    fun updateAlertDetailsOnSave() {
        pendingAlertSubscription.value?.amount = amountValue.value?.toBigDecimalOrNull()
        pendingAlertSubscription.value?.alertContacts = selectedContactMethods
        pendingAlertSubscription.value?.multipleChoiceItems = selectedTransactionTypes
        pendingAlertSubscription.value?.days = frequency
        pendingAlertSubscription.value?.frequency = frequency
        pendingAlertSubscription.value?.autoAlertItems = autoAlertItems
        pendingAlertSubscription.value?.startDate = selectedStartDate.value?.toString()
    }

    /**
     * Flags only an empty field; the below-one and non-numeric checks happen in initialValidation.
     * Returns the pending subscription as it is.
     */
    fun updateAmountField(amount: String?): AlertSubscription? {
        _amountValue.value = amount
        _errorStateList.value?.put(
            SubscribedAlertDetailsErrorState.AMOUNT_SUBSCRIPTION_AMOUNT_FIELD_EMPTY,
            amount.isNullOrEmpty()
        )
        _errorStateList.notifyObserver()
        return pendingAlertSubscription.value
    }

    /**
     * A contact is matched by comparing its type string with the enum constant's name. If none
     * matches, nothing is toggled, but the error flag is still recomputed.
     */
    fun updateContactMethod(contactType: AlertContactType, selected: Boolean): AlertSubscription? {
        selectedContactMethods?.firstOrNull { it.type == contactType.name }?.enabled = selected
        val isContactsValid: Boolean =
            selectedContactMethods?.firstOrNull { it.enabled == true } == null
        _errorStateList.value?.put(
            SubscribedAlertDetailsErrorState.CONTACT_METHOD_NOT_SELECTED,
            isContactsValid
        )
        _errorStateList.notifyObserver()
        return pendingAlertSubscription.value
    }

    fun updateFrequency(frequency: String?) {
        this.frequency = frequency
    }

    fun updateSelectedStartDate(date: LocalDate) {
        _selectedStartDate.value = date
        _errorStateList.value?.put(
            SubscribedAlertDetailsErrorState.TIME_DETAIL_PERIOD_SUBSCRIPTION_DATE_NOT_SELECTED,
            false
        )
        _errorStateList.notifyObserver()
    }

    /**
     * Only the three purchase types named below take the requested value; any other matched type
     * is forced to false. For example, selecting GAS_PURCHASE enables it, while selecting any
     * other type disables it. The working list is then assigned to the pending object in place.
     */
    fun updateTransactionType(
        transactionType: AlertTransactionType,
        selected: Boolean
    ): AlertSubscription? {
        selectedTransactionTypes?.firstOrNull { it.type == transactionType.name }?.enabled =
            when (transactionType.name) {
                "PHONE_OR_ONLINE_PURCHASE", "INTERNATIONAL_PURCHASE", "GAS_PURCHASE" -> {
                    selected
                }

                else -> {
                    false
                }
            }
        val isTransTypesValid: Boolean =
            selectedTransactionTypes?.firstOrNull { it.enabled == true } == null
        _errorStateList.value?.put(
            SubscribedAlertDetailsErrorState.MULTIPLE_CHOICE_SUBSCRIPTION_TRANSACTION_TYPE_NOT_SELECTED,
            isTransTypesValid
        )
        _errorStateList.notifyObserver()
        pendingAlertSubscription.value?.multipleChoiceItems = selectedTransactionTypes
        return pendingAlertSubscription.value
    }

    /**
     * Posting networkActivity true is a side effect of building the handler, so each call marks
     * the start of a save. The handler logs the exception, posts a failure event and clears
     * networkActivity.
     */
    private fun coroutineExceptionHandler(): CoroutineExceptionHandler {
        _networkActivity.postValue(true)
        return CoroutineExceptionHandler { _, exception: Throwable ->
            Logger.logException("Exception occurred while retrieving alerts: $exception")

            _loadFailedEvent.postValue(Event(NetworkEvent(false, R.string.update_alert_failure)))
            _networkActivity.postValue(false)
        }
    }

    /**
     * Builds the arguments for the alert type's description format. ATM and current balance alerts
     * get the title-cased account name followed by " x" and the last four digits; a last four of
     * 1234 ends in " x1234". Payment due alerts get the days text, and any other type gets the
     * formatted amount. A missing account, days or amount gives an empty list.
     */
    private fun AlertSubscription.getAlertDescriptionArguments(): List<StyleableStringSpan> {
        return when (getAlertType()) {
            SubscriptionAlertType.ATM_TRANSACTION,
            SubscriptionAlertType.CURRENT_BALANCE -> {
                account?.let {
                    listOf(
                        StyleableStringSpan(
                            "${it.accountDisplayName.titleCaseLocal()} x${it.accountNumberLastFour}"
                        )
                    )
                } ?: emptyList()
            }

            SubscriptionAlertType.PAYMENT_DUE -> {
                days?.let {
                    listOf(StyleableStringSpan(it))
                } ?: emptyList()
            }

            else -> {
                amount?.let {
                    listOf(StyleableStringSpan(AmountFormat.formatAmountOrEmpty(it)))
                } ?: emptyList()
            }
        }
    }

    /**
     * Only required bill pay alerts hide the save button.
     */
    private val AlertSubscription.allowsSave: Boolean
        get() = when (getAlertType()) {
            SubscriptionAlertType.BP_BILL_PAY_REQUIRED -> false
            else -> true
        }

    /**
     * Required bill pay and security alerts cannot be switched on or off.
     */
    private val AlertSubscription.allowsTogglingActiveState: Boolean
        get() = when (getAlertType()) {
            SubscriptionAlertType.BP_BILL_PAY_REQUIRED,
            SubscriptionAlertType.SECURITY_ALERT -> false

            else -> true
        }

    /**
     * Returns an empty list rather than null, unlike the contact and multiple choice helpers
     * below.
     */
    private fun AlertSubscription.getAutoAlertsList(): List<AutoAlertItems> {
        return if (autoAlertItems.isNullOrEmpty()) {
            emptyList()
        } else {
            autoAlertItems as List<AutoAlertItems>
        }
    }

    /**
     * Null or empty contacts give null. Push contacts move to the front, and because sortedWith is
     * stable, pairs the comparator calls equal keep their original order.
     */
    private fun AlertSubscription.getContactMethodsList(): List<AlertSubscriptionContact>? {
        return if (alertContacts.isNullOrEmpty()) {
            null
        } else {
            // Push contacts are listed first
            alertContacts?.sortedWith(Comparator<AlertSubscriptionContact> { o1, o2 ->
                when {
                    o1.type == "PUSH_CONTACT" -> -1
                    o2.type == "PUSH_CONTACT" -> 1
                    else -> 0
                }
            })
        }
    }

    private fun AlertSubscription.getMultipleChoiceList(): List<AlertSubscriptionMultipleChoiceItem>? {
        return if (multipleChoiceItems.isNullOrEmpty()) {
            null
        } else {
            multipleChoiceItems
        }
    }

    /**
     * Only time detail period subscriptions need a start date.
     */
    private fun AlertSubscription.getRequiresStartDate(): Boolean = when (getSubscriptionType()) {
        AlertSubscriptionType.TIME_DETAIL_PERIOD_ALERT_SUBSCRIPTION -> true
        else -> false
    }

    /**
     * networkActivity is cleared first, whatever the result. On success, the pending value goes to
     * the original subscription's apply and a success event is posted. On error, a failure event
     * is posted, and any other result posts nothing.
     */
    private fun getResponseForAlerts(response: NetworkResult<Unit>) {
        _networkActivity.postValue(false)
        when(response) {
            is NetworkResult.Success -> {
                alertSubscription?.apply(_pendingAlertSubscription.value)
                _loadFailedEvent.postValue(Event(NetworkEvent(
                    true,
                    R.string.update_alert_success
                )))
            }
            is NetworkResult.Error -> {
                Logger.logError("Failed to load alerts from BFF:")
                _loadFailedEvent.postValue(Event(NetworkEvent(
                    false,
                    R.string.update_alert_failure
                )))
            }

            else -> Unit

        }
    }

    /**
     * The chosen date in the locale's long date style, or the prompt resource when no date is
     * chosen.
     */
    private val startDateDisplayString: StyleableFormattableString
        get() {
            val date = _selectedStartDate.value
            return date?.let {
                StyleableFormattableString(
                    it.format(
                        DateTimeFormatter.ofLocalizedDate(
                            FormatStyle.LONG
                        )
                    )
                )
            } ?: StyleableFormattableString(R.string.alert_subscription_set_start_date_prompt)
        }

    /**
     * Uses the alert type's description as the format, or an empty format when the type is null,
     * filled with the arguments from getAlertDescriptionArguments.
     */
    private fun AlertSubscription.getSubscribedAlertDescription(): StyleableFormattableString {
        return StyleableFormattableString(
            getAlertType()?.description ?: "",
            getAlertDescriptionArguments()
        )
    }

    /**
     * Only security and required bill pay alerts have a tooltip; any other type returns null. In
     * both, the body header is the format "%s" filled with one bold span from a header resource.
     */
    private fun AlertSubscription.getTooltipInfo(): SubscribedAlertDetailsTooltipInfo? {
        return when (getAlertType()) {
            SubscriptionAlertType.SECURITY_ALERT -> {
                // The security tooltip passes the same resource as both cell text and title.
                SubscribedAlertDetailsTooltipInfo(
                    SubscriptionAlertType.SECURITY_ALERT.name,
                    R.string.alert_subscribed_security_alert_tooltip_cell_title,
                    R.string.alert_subscribed_security_alert_tooltip_cell_title,
                    StyleableFormattableString(
                        "%s",
                        listOf(
                            StyleableStringSpan(
                                R.string.alert_subscription_security_alerts_tooltip_body_header,
                                StyleSpan(Typeface.BOLD)
                            )
                        )
                    ),
                    listOf(
                        R.string.alert_subscription_security_alerts_tooltip_body_item_1,
                        R.string.alert_subscription_security_alerts_tooltip_body_item_2,
                        R.string.alert_subscription_security_alerts_tooltip_body_item_3,
                        R.string.alert_subscription_security_alerts_tooltip_body_item_4,
                        R.string.alert_subscription_security_alerts_tooltip_body_item_5,
                        R.string.alert_subscription_security_alerts_tooltip_body_item_6,
                        R.string.alert_subscription_security_alerts_tooltip_body_item_7,
                        R.string.alert_subscription_security_alerts_tooltip_body_item_8,
                        R.string.alert_subscription_security_alerts_tooltip_body_item_9,
                        R.string.alert_subscription_security_alerts_tooltip_body_item_10
                    )
                )
            }

            SubscriptionAlertType.BP_BILL_PAY_REQUIRED -> {
                SubscribedAlertDetailsTooltipInfo(
                    SubscriptionAlertType.BP_BILL_PAY_REQUIRED.name,
                    R.string.alert_subscribed_bp_bill_pay_required_title,
                    R.string.alert_subscription_required_bill_pay_alert_tooltip_title,
                    StyleableFormattableString(
                        "%s",
                        listOf(
                            StyleableStringSpan(
                                R.string.alert_subscription_required_bill_pay_alert_tooltip_body_header,
                                StyleSpan(Typeface.BOLD)
                            )
                        )
                    ),
                    textListItems
                )
            }

            else -> null
        }
    }

    /**
     * Maps each pending value to a view state, or to null when there is none. Besides building the
     * state, it reseeds the amount text, the working lists, frequency and both baselines, so
     * setting the pending value discards unsaved edits.
     */
    private fun loadViewState(): LiveData<SubscribedAlertDetailsViewState?> {
        return pendingAlertSubscription.map { subscribedAlert ->
            subscribedAlert ?: return@map null
            // Rounded to two places with HALF_UP: 12.345 becomes "12.35" and 5 becomes "5.00". A
            // null amount clears the text.
            _amountValue.value = subscribedAlert.amount?.setScale(2, RoundingMode.HALF_UP)?.toPlainString()
            // A copy of the pending object as loaded, so isModified sees the edits made to it.
            currentAlertSubscription = subscribedAlert.deepCopy
            autoAlertItems = subscribedAlert.autoAlertItems?.toMutableList()
            selectedContactMethods = subscribedAlert.alertContacts?.toMutableList()
            selectedTransactionTypes = subscribedAlert.multipleChoiceItems?.toMutableList()
            // Prefers frequency and falls back to days when frequency is null.
            frequency = subscribedAlert.frequency ?: subscribedAlert.days
            val result = SubscribedAlertDetailsViewState(
                titleText = subscribedAlert.getAlertType()?.title,
                descriptionText = subscribedAlert.getSubscribedAlertDescription(),
                tooltipInfo = subscribedAlert.getTooltipInfo(),
                allowsStatusToggle = subscribedAlert.allowsTogglingActiveState,
                requiresStartDate = subscribedAlert.getRequiresStartDate(),
                subscriptionStatus = subscribedAlert.active == true,
                subscriptionType = subscribedAlert.getSubscriptionType(),
                selectedTransactionType = selectedTransactionTypes,
                startDateDisplayString = startDateDisplayString,
                selectedFrequency = frequency,
                saveButtonVisible = subscribedAlert.allowsSave,
                contactMethods = subscribedAlert.getContactMethodsList(),
                transactionMethods = subscribedAlert.getMultipleChoiceList(),
                autoAlertsItems = subscribedAlert.getAutoAlertsList()
            )
            // Recorded so that isModified can compare the live view state with the one built here.
            currentSubscribedAlertDetailsViewState = result
            return@map result
        }
    }

    private suspend fun saveAmountSubscription(actionableAlert: AmountAlert) {
        val response = alertsRepository.saveAmountSubscription(actionableAlert)
        getResponseForAlerts(response)
    }

    private suspend fun saveAutoAlertSubscription(actionableAlert: AutoSubscribeAlert) {
        // The early pay item is updated from the request before the response is checked, so this
        // also happens when the save fails.
        val result = alertsRepository.saveAutoSubscribeAlertSub(actionableAlert)
        updateAutoAlerts(actionableAlert)
        getResponseForAlerts(result)
    }

    private suspend fun saveBillPayOrInfoSubscription(actionableAlert: BillPayAlert) {
        val response = alertsRepository.saveBillPayOrInformationSub(actionableAlert)
        getResponseForAlerts(response)

    }

    private suspend fun saveGenericOrDocsSubscription(actionableAlert: GenericActionableAlert) {
        val response = alertsRepository.saveGenericOrDocumentSub(actionableAlert)
        getResponseForAlerts(response)

    }

    private suspend fun saveMultipleChoiceSubscription(actionableAlert: MultipleChoiceAlert) {
        val response = alertsRepository.saveMultipleChoiceSubscription(actionableAlert)
        getResponseForAlerts(response)
    }

    private suspend fun saveTimeDaysSubscription(actionableAlert: TimeDaysAlert) {
        val response = alertsRepository.saveTimeDaysSubscription(actionableAlert)
        getResponseForAlerts(response)
    }

    private suspend fun saveTimeDetailSubscription(actionableAlert: TimeDetailAlert) {
        val response = alertsRepository.saveTimeDetailSubscription(actionableAlert)
        getResponseForAlerts(response)
    }

    /**
     * Sets the early pay item's enabled flag from the alert's active flag, if that item exists.
     * Then it assigns the working list to the pending object in place.
     */
    private fun updateAutoAlerts(alert: AutoSubscribeAlert) {
        autoAlertItems?.find { it.type == "EARLY_PAY" }?.apply {
            enabled = alert.active
        }
        pendingAlertSubscription.value?.autoAlertItems = autoAlertItems
    }
}
