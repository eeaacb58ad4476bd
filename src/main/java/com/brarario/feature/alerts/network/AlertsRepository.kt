/*
 * Declares the suspending network calls for the alerts feature: fetching alerts, subscriptions,
 * unread counts and payment-due data, saving each kind of alert subscription, acting on or marking
 * alerts read, and getting a webview cookie. Each call wraps its outcome in a NetworkResult; the
 * save and action calls carry only Unit, so they report success or failure without data.
 */
package com.brarario.feature.alerts.network

import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.alerts.network.model.AccountGroupName
import com.brarario.feature.alerts.network.model.AlertSubscriptionsResponse
import com.brarario.feature.alerts.network.model.Alerts
import com.brarario.feature.alerts.network.model.AlertsCount
import com.brarario.feature.alerts.network.model.AmountAlert
import com.brarario.feature.alerts.network.model.AutoSubscribeAlert
import com.brarario.feature.alerts.network.model.BillPayAlert
import com.brarario.feature.alerts.network.model.GenericActionableAlert
import com.brarario.feature.alerts.network.model.MultipleChoiceAlert
import com.brarario.feature.alerts.network.model.PaymentDueResponse
import com.brarario.feature.alerts.network.model.SaveContactMethodRequest
import com.brarario.feature.alerts.network.model.TakeAlertAction
import com.brarario.feature.alerts.network.model.TimeDaysAlert
import com.brarario.feature.alerts.network.model.TimeDetailAlert

interface AlertsRepository {
    suspend fun getAlerts(): NetworkResult<Alerts>

    suspend fun getAlertSubscriptions(): NetworkResult<AlertSubscriptionsResponse>

    suspend fun takeActionOnAlert(action: TakeAlertAction): NetworkResult<Unit>

    /**
     * Each alert subscription type has its own save call taking its own model, so callers pick the
     * method matching the alert's type.
     */
    suspend fun saveMultipleChoiceSubscription(alert: MultipleChoiceAlert): NetworkResult<Unit>

    suspend fun saveContactMethods(alert: SaveContactMethodRequest): NetworkResult<Unit>

    suspend fun saveAmountSubscription(alert: AmountAlert): NetworkResult<Unit>

    suspend fun saveBillPayOrInformationSub(alert: BillPayAlert): NetworkResult<Unit>

    suspend fun saveTimeDaysSubscription(alert: TimeDaysAlert): NetworkResult<Unit>

    suspend fun saveTimeDetailSubscription(alert: TimeDetailAlert): NetworkResult<Unit>

    suspend fun saveAutoSubscribeAlertSub(alert: AutoSubscribeAlert): NetworkResult<Unit>

    suspend fun saveGenericOrDocumentSub(alert: GenericActionableAlert): NetworkResult<Unit>

    /**
     * Returns the cookie as a plain String inside the result.
     */
    suspend fun ssoCookieForWebview(): NetworkResult<String>

    suspend fun markAlertRead(alertId: String): NetworkResult<Unit>
    suspend fun getUnReadAlerts(): NetworkResult<AlertsCount>
    /**
     * The AccountGroupName argument selects which payment-due data is requested.
     */
    suspend fun getPaymentDueAlert(alert: AccountGroupName): NetworkResult<PaymentDueResponse>
}
