/*
 * Drives an alert details screen: it keeps one Alert in LiveData and rebuilds the whole view state
 * from it whenever that alert changes, and it runs the network calls behind the screen's buttons.
 * setAlert seeds the state. The button handlers turn the alert type into an action code, and
 * takeActionOnAlert starts the repository call. On success the alert is rewritten with the code it
 * received, which updates the title suffixes and hides the action buttons. Each outcome is
 * reported through actionTakenEvent with a retry callback where it applies, and loading shows
 * through isLoadingEvent. Signing alerts also request an SSO cookie, exposed through
 * quickTokenHttpCookie.
 */
package com.brarario.feature.alerts.viewmodel

import event.Event
import android.graphics.Typeface
import android.text.style.StyleSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.render.DateFormatUtils
import com.dalvenia.mobilebanking.ftbcore.extensions.launchSafely
import com.dalvenia.mobilebanking.ftbcore.extensions.launchWithHandler
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.alerts.network.AlertsRepositoryImp
import com.brarario.feature.alerts.network.model.Alert
import com.brarario.feature.alerts.network.model.AlertAction
import com.brarario.feature.alerts.network.model.AlertType
import com.brarario.feature.alerts.network.model.TakeAlertAction
import com.brarario.feature.alerts.ui.adapters.AlertDetailsAdapter
import com.brarario.feature.alerts.util.AlertUtils
import com.brarario.feature.common.adapters.TransactionListDataItem
import com.brarario.feature.common.util.StyleableFormattableString
import com.brarario.feature.common.util.StyleableStringSpan
import com.brarario.feature.profile.BuildConfig
import com.brarario.feature.profile.R
import java.net.HttpCookie
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.Logger
import listitem.FTDSTransactionListItemViewHolder

/**
 * Every public action does nothing until setAlert supplies an alert: the button handlers and
 * takeActionOnAlert read _alert.value and stop on null, and markAlertReadIfNeeded returns unless
 * read is exactly false.
 */
internal class AlertDetailsViewModel(private val repository: AlertsRepositoryImp) : ViewModel() {

    /**
     * Single source of truth for the screen; every write here, whether from setAlert or from a
     * network result, re-runs the map below and rebuilds the whole view state.
     */
    private val _alert: MutableLiveData<Alert?> = MutableLiveData(null)

    /**
     * Counts failed SSO retries for signing alerts; it starts at 0, rises only in the ECONSENT_SSO
     * failure path and returns to 0 only through resetTrialCount.
     */
    private val _trialCount: MutableLiveData<Int> = MutableLiveData(0)
    val trialCount: LiveData<Int> = _trialCount

    /**
     * Derived with map, so it is recomputed while observed and each time _alert changes; a null
     * alert yields a null state rather than an empty one.
     */
    private val _alertDetailsViewState: LiveData<AlertDetailsViewState?> =
        _alert.map { alert ->
            alert ?: return@map null

            val alertTitle =
                getAlertTitle(alert)

            val alertDetailItems =
                buildDetailItemsFromAlert(alert)

            val descriptionText =
                getDescriptionTextForAlert(alert)

            // Only fraud and wire-authorization alerts carry a transaction list; every other type,
            // signing alerts included, gets null here.
            val transactions =
                when (alert.type) {
                    AlertType.ACTIONABLE_FRAUD_ALERT.type -> getFraudTransactionsForAlert(alert)
                    AlertType.PBWIRE_AUTH_ALERT.type -> getWireTransactionsForAlert(alert)
                    else -> null
                }

            AlertDetailsViewState(
                titleText = alertTitle,
                detailItems = alertDetailItems,
                descriptionText = descriptionText,
                transactions = transactions,
                primaryActionTextRes = getPrimaryActionTextRes(alert),
                destructiveActionTextRes = getDestructiveActionTextRes(alert),
                relatedActions = buildRelatedActionsFromAlert(alert)
            )
        }
    val alertDetailsViewState: LiveData<AlertDetailsViewState?> = _alertDetailsViewState

    /**
     * Carries the alert copy with read set to true once the server confirms the read call; stays
     * null until then.
     */
    private val _alertMarkedReadEvent: MutableLiveData<Event<Alert>?> = MutableLiveData(null)
    val alertMarkedReadEvent: LiveData<Event<Alert>?> = _alertMarkedReadEvent

    /**
     * Holds the cookie returned by the SSO call for signing alerts; set on success and cleared by
     * clearToken, which the failure path also calls.
     */
    private val _quickTokenHttpCookie: MutableLiveData<HttpCookie?> =
        MutableLiveData<HttpCookie?>(null)
    val quickTokenHttpCookie: LiveData<HttpCookie?> = _quickTokenHttpCookie

    private val _actionTakenEvent: MutableLiveData<Event<ActionTakenEvent>?> = MutableLiveData(null)
    val actionTakenEvent: LiveData<Event<ActionTakenEvent>?> = _actionTakenEvent

    /**
     * Wrapped booleans for a progress indicator: true before each repository call in
     * makeSsoCookieCall and makeTakeActionCall, false after it on both outcomes.
     */
    private val _isLoadingEvent: MutableLiveData<Event<Boolean>?> = MutableLiveData(null)
    val isLoadingEvent: LiveData<Event<Boolean>?> = _isLoadingEvent

    companion object {
        /**
         * Pattern for the sent-date row: full month name, day, year, a literal at, then 12-hour
         * time with an AM/PM marker, in the locale from DateFormatUtils.
         */
        private const val ALERT_DETAIL_DATE_FORMAT = "MMMM d, y 'at' h:mm a"
        const val KEY_SET_COOKIE = "Set-Cookie"
        const val APPLY_HUB_COOKIE_NAME = "QUICK_TOKEN"
    }

    /**
     * Maps an action code and its outcome to the result dialog's title, message and button
     * resources plus the button callback. On failure the callback re-runs takeActionOnAlert with
     * the same code, so a retry goes through the full network path again; on success the callback
     * does nothing. A code not listed leaves all three resources at 0 and the callback empty.
     */
    private fun buildActionTakenEvent(action: String, wasSuccessful: Boolean): ActionTakenEvent {
        var primaryActionAction: (() -> Unit)? = null
        var primaryActionText = 0
        var body = 0
        var title = 0

        when (action) {
            "CONFIRM_PURCHASES" -> {
                // Purchase confirmation has its own resource set, built by setupPurchaseKeyRes, so
                // this branch returns at once.
                return setupPurchaseKeyRes(wasSuccessful, action)
            }
            "CONFIRM_TRANS" -> {
                primaryActionText = if (wasSuccessful) {
                    title =
                        R.string.alert_details_private_bank_authorize_transaction_success_title
                    body = R.string.alert_details_private_bank_authorize_transaction_success_desc
                    primaryActionAction = {}
                    R.string.button_dismiss
                } else {
                    title =
                        R.string.alert_details_private_bank_authorize_transaction_failure_title
                    body = R.string.alert_details_private_bank_authorize_transaction_failure_desc
                    primaryActionAction = { takeActionOnAlert(action) }
                    R.string.button_try_again
                }
            }
            "CONFIRM_FRAUD" -> {
                primaryActionText = if (wasSuccessful) {
                    title =
                        R.string.alert_details_fraud_block_card_action_success_title
                    body = R.string.alert_details_fraud_block_card_action_success_message
                    primaryActionAction = {}
                    R.string.button_dismiss
                } else {
                    title =
                        R.string.alert_details_fraud_block_card_action_failure_title
                    body = R.string.alert_details_fraud_block_card_action_failure_message
                    primaryActionAction = { takeActionOnAlert(action) }
                    R.string.button_try_again
                }
            }
            "DENY_TRANS" -> {
                primaryActionText = if (wasSuccessful) {
                    title =
                        R.string.alert_details_private_bank_reject_transaction_success_title
                    body = R.string.alert_details_private_bank_reject_transaction_success_desc
                    primaryActionAction = {}
                    R.string.button_dismiss
                } else {
                    title =
                        R.string.alert_details_private_bank_reject_transaction_failure_title
                    body = R.string.alert_details_private_bank_reject_transaction_failure_desc
                    primaryActionAction = { takeActionOnAlert(action) }
                    R.string.button_try_again
                }
            }
            "ECONSENT_SSO" -> {
                // Signing alerts: after the take-action call has finished, this starts the SSO
                // cookie request in a new coroutine, and only when the alert has an id.
                _alert.value?.id?.let { id ->
                    viewModelScope.launchSafely {
                        val ssoSuccess = makeSsoCookieCall()
                        if (!ssoSuccess) {
                            title = R.string.alert_details_sign_documents_error_dialog_title
                            body =
                                R.string.alert_details_sign_documents_error_dialog_description
                            // Retries are counted: with the count at 0 or 1 a retry callback is
                            // set and the count increases, so from the third failure on the button
                            // text becomes got_it with an empty callback.
                            primaryActionText = if ((_trialCount.value ?: 0) < 2) {
                                primaryActionAction =
                                    { takeActionOnAlert(action) }
                                _trialCount.value = (_trialCount.value ?: 0) + 1
                                R.string.button_try_again
                            } else {
                                primaryActionAction = {}
                                R.string.got_it
                            }
                        }
                    }
                }
            }
            else -> {}
        }

        return ActionTakenEvent(
            alert = _alert.value,
            wasSuccessful = wasSuccessful,
            titleRes = title,
            messageRes = body,
            confirmButtonTextRes = primaryActionText,
            onConfirmButtonPressed = primaryActionAction ?: {}
        )
    }

    /**
     * Fetches the SSO cookie and reports success as a Boolean. Loading is switched on first and
     * off on both outcomes; on error the early return also clears the stored cookie, so
     * quickTokenHttpCookie never keeps an older token after a failed call.
     */
    private suspend fun makeSsoCookieCall(): Boolean {

        var result = false
        _isLoadingEvent.value = Event(true)
        when (val response = repository.callSSOCookieForWebView()) {

            is NetworkResult.Success -> {
                _quickTokenHttpCookie.value = response.response
                result = true
            }
            is NetworkResult.Error -> {
                Logger.log("Failed to take action")
                _isLoadingEvent.value = Event(false)
                clearToken()
                return false
            }
        }
        _isLoadingEvent.value = Event(false)

        return result
    }

    /**
     * Builds up to two rows in a fixed order, date then account. A missing or unparseable sentDate
     * omits the date row and a null account omits the account row, so the list can be empty.
     */
    private fun buildDetailItemsFromAlert(alert: Alert): List<AlertDetailsAdapter.AlertDetailsItem> {
        return mutableListOf<AlertDetailsAdapter.AlertDetailsItem>()
            .also { result ->
                with(alert) {
                    sentDate?.let { sentDate ->
                        AlertUtils.parseDateString(sentDate)?.let { date ->
                            AlertDetailsAdapter.AlertDetailsItem(
                                icon = R.drawable.ic_calendar_today,
                                title = R.string.alert_details_date_and_time,
                                description = SimpleDateFormat(ALERT_DETAIL_DATE_FORMAT, DateFormatUtils.getLocale()).format(date)
                            ).also { result.add(it) }
                        }
                    }

                    account?.let { account ->
                        AlertDetailsAdapter.AlertDetailsItem(
                            icon = R.drawable.ic_accounts_outline,
                            title = R.string.alert_details_account,
                            description = "${account.accountDisplayName} x${account.accountNumberLastFour}"
                        ).also { result.add(it) }
                    }
                }
            }
    }

    /**
     * Collected in an insertion-ordered set, so duplicates from the server collapse and the
     * server's order is kept. Names that match no AlertAction constant make valueOf throw and are
     * dropped. MANAGE_ALERT is always added and ASK_US only when the build flag is on; if the
     * server already sent either, it keeps its earlier position.
     */
    private fun buildRelatedActionsFromAlert(alert: Alert): List<AlertAction> =
        mutableSetOf<AlertAction>().also { relatedActions ->

            alert.actions?.forEach { actionString ->
                try {
                    val action = AlertAction.valueOf(actionString)
                    relatedActions.add(action)
                } catch (e: Exception) {
                    Logger.log("Ignoring unsupported alert action from BFF.")
                }
            }

            relatedActions.add(AlertAction.MANAGE_ALERT)

            if (BuildConfig.enabledAskUsRelatedActions) {
                relatedActions.add(AlertAction.ASK_US)
            }

        }.toList()

    /**
     * The title gets a styled suffix by state. An expired alert with no action taken gets the
     * expired suffix, and any non-empty actionTaken gets the completed suffix. Fraud alerts judge
     * expiry by expired == true, signing alerts by actionable == false, and wire alerts have only
     * the completed case. For example, a fraud alert with expired true and a null actionTaken
     * shows its title followed by the expired suffix. An empty-string actionTaken matches neither
     * case and shows the plain title.
     */
    private fun getAlertTitle(alert: Alert): StyleableFormattableString =
        when (alert.type) {

            AlertType.ACTIONABLE_FRAUD_ALERT.type ->

                when {

                    alert.expired == true &&
                            alert.actionTaken == null -> {
                        val suffix =
                            R.string.alert_details_expired_title_suffix

                        StyleableFormattableString(
                            formatString = "${alert.title} %s",
                            arguments = listOf(StyleableStringSpan(suffix))
                        )
                    }

                    !alert.actionTaken.isNullOrEmpty() -> {
                        val suffix =
                            R.string.alert_details_completed_title_suffix

                        StyleableFormattableString(
                            formatString = "${alert.title} %s",
                            arguments = listOf(StyleableStringSpan(suffix))
                        )
                    }

                    else -> StyleableFormattableString(alert.title ?: "")
                }

            AlertType.SIGNATURE_REQUIRED_ALERT.type ->

                when {

                    alert.actionable == false &&
                            alert.actionTaken == null -> {

                        val suffix =
                            R.string.alert_details_expired_title_suffix

                        StyleableFormattableString(
                            formatString = "${alert.title} %s",
                            arguments = listOf(StyleableStringSpan(suffix))
                        )
                    }

                    !alert.actionTaken.isNullOrEmpty() -> {
                        val suffix =
                            R.string.alert_details_completed_title_suffix

                        StyleableFormattableString(
                            formatString = "${alert.title} %s",
                            arguments = listOf(StyleableStringSpan(suffix))
                        )
                    }

                    else -> StyleableFormattableString(alert.title ?: "")
                }

            AlertType.PBWIRE_AUTH_ALERT.type ->

                when {

                    !alert.actionTaken.isNullOrEmpty() -> {
                        val suffix =
                            R.string.alert_details_completed_title_suffix

                        StyleableFormattableString(
                            formatString = "${alert.title} %s",
                            arguments = listOf(StyleableStringSpan(suffix))
                        )
                    }

                    else -> StyleableFormattableString(alert.title ?: "")
                }

            else ->
                StyleableFormattableString(alert.title ?: "")
        }

    /**
     * Fraud alerts append one of two suffixes to the text. The expired suffix is used when the
     * alert expired unanswered or the card was blocked with CONFIRM_FRAUD; the active suffix is
     * used otherwise, including after CONFIRM_PURCHASES. Signing alerts use whole resources for
     * the expired and completed states, and a count-dependent resource with a bold date while
     * still open.
     */
    private fun getDescriptionTextForAlert(alert: Alert): StyleableFormattableString {
        return when (alert.type) {

            AlertType.ACTIONABLE_FRAUD_ALERT.type -> {

                val isAlertExpired =
                    alert.expired == true &&
                            alert.actionTaken == null

                val isCardBlocking =
                    alert.actionTaken == "CONFIRM_FRAUD"

                when {

                    isAlertExpired || isCardBlocking -> {

                        val suffix =
                            R.string.alert_details_fraud_description_expired_suffix

                        StyleableFormattableString(
                            formatString = "${alert.text} %s",
                            arguments = listOf(StyleableStringSpan(suffix))
                        )
                    }

                    else -> {

                        val suffix =
                            R.string.alert_details_fraud_description_active_suffix

                        StyleableFormattableString(
                            formatString = "${alert.text} %s",
                            arguments = listOf(StyleableStringSpan(suffix))
                        )
                    }
                }
            }

            AlertType.SIGNATURE_REQUIRED_ALERT.type -> {

                when {

                    alert.actionable == false &&
                            alert.actionTaken == null -> {

                        StyleableFormattableString(
                            R.string.alert_details_sign_documents_description_expired
                        )
                    }

                    !alert.actionTaken.isNullOrEmpty() -> {

                        StyleableFormattableString(
                            R.string.alert_details_sign_documents_description_completed
                        )
                    }

                    else -> {

                        // Only the first product's expiration is used, so the list order decides
                        // which date is shown.
                        val earliestExpiration =
                            alert.products?.firstOrNull()?.expiration

                        // Expiration strings are read as UTC, while desiredFormat keeps the
                        // device's default zone, so the shown day is the local calendar day of
                        // that instant.
                        val parsableFormat =
                            SimpleDateFormat(
                                "yyyy-MM-dd'T'HH:mm:ss",
                                DateFormatUtils.getLocale()
                            ).apply {
                                timeZone = TimeZone.getTimeZone("UTC")
                            }

                        val desiredFormat =
                            SimpleDateFormat(
                                "MMMM d",
                                DateFormatUtils.getLocale()
                            )

                        val parsedDate =
                            earliestExpiration?.let { parsableFormat.parse(it) }

                        val formattedDate =
                            parsedDate?.let { desiredFormat.format(it) }

                        // More than one product picks the plural text; one, zero or a null list
                        // picks the singular.
                        val docCountRes =
                            when {
                                (alert.products?.size ?: 0) > 1 -> R.string.alert_details_sign_documents_description_plural
                                else -> R.string.alert_details_sign_documents_description_singular
                            }

                        // The single argument is the formatted date in bold; without an expiration
                        // it is an empty string.
                        val spans = listOf(
                            StyleableStringSpan(
                                text = formattedDate.orEmpty(),
                                styleSpan = StyleSpan(Typeface.BOLD)
                            )
                        )

                        StyleableFormattableString(
                            formatString = docCountRes,
                            arguments = spans
                        )
                    }
                }
            }

            else -> StyleableFormattableString(alert.text ?: "")
        }
    }

    /**
     * The primary button shows only while the alert can still be acted on: signing alerts unless
     * actionable is explicitly false, fraud alerts unless expired is explicitly true, and wire
     * alerts whenever no action was taken. A null result hides the button, and any recorded
     * actionTaken hides it for all three types.
     */
    private fun getPrimaryActionTextRes(alert: Alert): Int? =
        when (alert.type) {

            AlertType.SIGNATURE_REQUIRED_ALERT.type ->
                when {
                    alert.actionable != false &&
                            alert.actionTaken == null ->
                        R.string.alert_details_sign_documents_action
                    else -> null
                }

            AlertType.ACTIONABLE_FRAUD_ALERT.type ->
                when {
                    alert.expired != true &&
                            alert.actionTaken == null -> R.string.alert_details_keep_card_active_action
                    else -> null
                }

            AlertType.PBWIRE_AUTH_ALERT.type ->
                when {
                    alert.actionTaken == null -> R.string.alert_details_authorize_transaction_action
                    else -> null
                }

            else -> null
        }

    /**
     * A destructive choice exists only for fraud alerts (block card) and wire alerts (reject),
     * under the same conditions as their primary button, so for those types both buttons appear
     * and disappear together.
     */
    private fun getDestructiveActionTextRes(alert: Alert): Int? =
        when (alert.type) {

            AlertType.ACTIONABLE_FRAUD_ALERT.type ->
                when {
                    alert.expired != true &&
                            alert.actionTaken == null -> R.string.alert_details_block_card_action
                    else -> null
                }

            AlertType.PBWIRE_AUTH_ALERT.type ->
                when {
                    alert.actionTaken == null -> R.string.alert_details_reject_transaction_action
                    else -> null
                }

            else -> null
        }

    /**
     * Builds a sectioned list. Transactions are grouped by their raw date string and the groups
     * are ordered newest first; each group becomes a header item of type 0 followed by its rows of
     * type 1. Dates are parsed as yyyy-MM-dd, a form in which string order matches date order.
     * Three transactions on two dates give five items. A null transaction list gives null, not an
     * empty list.
     */
    private fun getFraudTransactionsForAlert(alert: Alert): List<TransactionListDataItem<Any>>? =

        alert.fraudTransactions?.groupBy { transaction ->
            transaction.transactionDate
        }?.toSortedMap(Comparator { firstDate, secondDate ->
            // Newest date first; a missing date sorts as smaller
            if (firstDate != null && secondDate != null) secondDate.compareTo(firstDate) else -1
        })
            ?.flatMap { (transactionDate, transactions) ->

                val formattedDate =
                    SimpleDateFormat("yyyy-MM-dd", DateFormatUtils.getLocale())
                        .let { format -> transactionDate?.let { format.parse(it) } }
                        ?.let { AlertUtils.formatForDisplay(it) }
                        .orEmpty()

                val dateHeaderItem =
                    TransactionListDataItem<Any>(
                        itemType = 0,
                        primaryText = formattedDate
                    )

                // Each row shows the amount in the default locale's currency format behind a minus
                // sign, and the type description lowercased then capitalized, so PURCHASE becomes
                // Purchase.
                val transactionsForDate = transactions.map { transaction ->
                    TransactionListDataItem<Any>(
                        itemType = 1,
                        primaryText = transaction.description.orEmpty(),
                        formattedAmountText = NumberFormat.getCurrencyInstance().format(transaction.amount?.toBigDecimal())
                            .let { "- $it" },
                        tertiaryText = transaction.transactionTypeDescription?.lowercase(DateFormatUtils.getLocale())
                            ?.capitalize(DateFormatUtils.getLocale()),
                        transactionType = FTDSTransactionListItemViewHolder.Type.WITHDRAW,
                        data = transaction
                    )
                }

                // Return a flattened list of the date header followed by its transactions.
                mutableListOf<TransactionListDataItem<Any>>().also { result ->
                    result.add(dateHeaderItem)
                    result.addAll(transactionsForDate)
                }
            }

    /**
     * Same sectioning and ordering as the fraud list, with rows built from the wire fields.
     */
    private fun getWireTransactionsForAlert(alert: Alert): List<TransactionListDataItem<Any>>? =

        alert.wireTransactions?.groupBy { transaction ->
            transaction.transactionDate
        }?.toSortedMap(Comparator { firstDate, secondDate ->
            // Newest date first; a missing date sorts as smaller
            if (firstDate != null && secondDate != null) secondDate.compareTo(firstDate) else -1
        })
            ?.flatMap { (transactionDate, transactions) ->

                val formattedDate =
                    SimpleDateFormat("yyyy-MM-dd", DateFormatUtils.getLocale())
                        .let { format -> transactionDate?.let { format.parse(it) } }
                        ?.let { AlertUtils.formatForDisplay(it) }

                val dateHeaderItem =
                    TransactionListDataItem<Any>(
                        itemType = 0,
                        primaryText = formattedDate.orEmpty()
                    )

                // The amount is forced to two decimals with a literal dollar sign, so 12.5 becomes
                // - $12.50; the primary text joins payee name and account number with a space.
                val transactionsForDate = transactions.map { transaction ->
                    TransactionListDataItem<Any>(
                        itemType = 1,
                        primaryText = "${transaction.payeeName} ${transaction.payeeAccountNumber}",
                        formattedAmountText = "- ${'$'}${transaction.amount?.setScale(2)}",
                        tertiaryText = transaction.transactionType,
                        transactionType = FTDSTransactionListItemViewHolder.Type.WITHDRAW,
                        data = transaction
                    )
                }

                // Return a flattened list of the date header followed by its transactions.
                mutableListOf<TransactionListDataItem<Any>>().also { result ->
                    result.add(dateHeaderItem)
                    result.addAll(transactionsForDate)
                }
            }

    /**
     * Runs one action call end to end: loading on, repository call, loading off, then the result
     * event. On success the alert copy gets the action code and a UTC timestamp ending in Z and is
     * written back to _alert, which rebuilds the view state. Failure leaves the alert untouched
     * and only logs. The event is built after _alert is updated, so it carries the updated alert.
     */
    private suspend fun makeTakeActionCall(takeAlertAction: TakeAlertAction) {
        _isLoadingEvent.value = Event(true)
        val success = when (val response =
            repository.takeActionOnAlert(takeAlertAction)) {

            is NetworkResult.Success -> {
                _alert.value?.copy(
                    actionTaken = takeAlertAction.action,
                    actionTakenDate = SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss'Z'",
                        DateFormatUtils.getLocale()
                    ).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
                )?.let { _alert.value = it }

                true
            }
            is NetworkResult.Error -> {
                Logger.log("Failed to take action (${takeAlertAction.action}) on alert ${takeAlertAction.alertId}.")
                false
            }
        }

        _isLoadingEvent.value = Event(false)

        _actionTakenEvent.value =
            Event(buildActionTakenEvent(takeAlertAction.action, success))
    }

    /**
     * Result resources for CONFIRM_PURCHASES, the keep-card-active choice; as with the other
     * codes, failure offers a retry that re-runs the same action.
     */
    private fun setupPurchaseKeyRes(
        wasSuccessful: Boolean,
        action: String
    ): ActionTakenEvent {
        lateinit var primaryActionAction: () -> Unit
        val primaryActionText: Int
        val body: Int
        val title: Int
        if (wasSuccessful) {
            title =
                R.string.alert_details_fraud_keep_card_active_action_success_title
            body = R.string.alert_details_fraud_keep_card_active_action_success_message
            primaryActionAction = {}
            primaryActionText = R.string.button_dismiss
        } else {
            title =
                R.string.alert_details_sign_documents_error_dialog_title
            body =
                R.string.alert_details_fraud_keep_card_active_action_failure_message
            primaryActionAction = { takeActionOnAlert(action) }
            primaryActionText = R.string.button_try_again
        }

        return ActionTakenEvent(
            alert = _alert.value,
            wasSuccessful = wasSuccessful,
            titleRes = title,
            messageRes = body,
            confirmButtonTextRes = primaryActionText,
            onConfirmButtonPressed = primaryActionAction
        )
    }

    /**
     * Entry point for every action code; it does nothing without an alert id and otherwise starts
     * makeTakeActionCall in viewModelScope.
     */
    internal fun takeActionOnAlert(action: String) {
        _alert.value?.id?.let { alertId ->
            viewModelScope.launchSafely { makeTakeActionCall(TakeAlertAction(alertId, action)) }
        }
    }

    fun clearToken() {
        _quickTokenHttpCookie.value = null
    }

    fun getAlert(): Alert? {
        return _alert.value
    }

    /**
     * Maps the alert type to the destructive code: block card for fraud alerts and reject for wire
     * alerts; other types do nothing.
     */
    fun handleDestructiveButtonPress() {
        when (_alert.value?.type) {

            AlertType.ACTIONABLE_FRAUD_ALERT.type -> {
                takeActionOnAlert("CONFIRM_FRAUD")
            }

            AlertType.PBWIRE_AUTH_ALERT.type -> {
                takeActionOnAlert("DENY_TRANS")
            }
        }
    }

    /**
     * Primary codes are keep card for fraud alerts, authorize for wire alerts, and ECONSENT_SSO
     * for signing alerts, which also requests the SSO cookie after the action call; other types do
     * nothing.
     */
    fun handlePrimaryButtonPress() {
        when (_alert.value?.type) {

            AlertType.ACTIONABLE_FRAUD_ALERT.type -> {
                takeActionOnAlert("CONFIRM_PURCHASES")
            }

            AlertType.PBWIRE_AUTH_ALERT.type -> {
                takeActionOnAlert("CONFIRM_TRANS")
            }

            AlertType.SIGNATURE_REQUIRED_ALERT.type -> {
                takeActionOnAlert("ECONSENT_SSO")
            }
        }
    }

    /**
     * Acts only when read is exactly false; null or true skip the call. The coroutine posts values
     * and works from the alert captured at call time, so the posted copy is that alert with read
     * set to true. Exceptions thrown inside are logged by the handler, and an error result is only
     * logged and leaves the alert unread.
     */
    fun markAlertReadIfNeeded() {
        val alert = _alert.value.takeIf { it?.read == false } ?: return
        val errorHandler = CoroutineExceptionHandler { _, throwable ->
            Logger.log("Exception occurred while marking alert read: $throwable")
        }

        viewModelScope.launchWithHandler(errorHandler) {
            when (val response = repository.markAlertRead(alert.id ?: "")) {
                is NetworkResult.Success -> {
                    alert.copy(read = true).let { updatedAlert ->
                        _alert.postValue(updatedAlert)
                        _alertMarkedReadEvent.postValue(Event(updatedAlert))
                    }
                }
                is NetworkResult.Error -> {
                    Logger.log("Failed to mark alert read.")
                }
            }
        }
    }


    /**
     * Uses postValue, so observers receive the reset later, on the main thread.
     */
    fun resetTrialCount() {
        _trialCount.postValue(0)
    }

    /**
     * Replaces the alert outright and rebuilds the view state; it does not reset the trial count
     * or the stored cookie.
     */
    fun setAlert(alert: Alert) {
        _alert.value = alert
    }
}
