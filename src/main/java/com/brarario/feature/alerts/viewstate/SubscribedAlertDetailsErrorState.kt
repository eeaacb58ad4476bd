/*
 * Lists the error cases of the subscribed alert details screen, each bound to a string resource
 * that errorResource returns through the ErrorState interface.
 */
package com.brarario.feature.alerts.viewstate

import androidx.annotation.StringRes
import com.brarario.feature.common.viewstate.ErrorState
import com.brarario.feature.profile.R

enum class SubscribedAlertDetailsErrorState(@StringRes private val resourceId: Int) : ErrorState {
    CONTACT_METHOD_NOT_SELECTED(R.string.alert_subscribed_contact_method_not_selected),
    AMOUNT_SUBSCRIPTION_AMOUNT_FIELD_EMPTY(R.string.alert_subscribed_amount_amount_field_empty),
    MULTIPLE_CHOICE_SUBSCRIPTION_TRANSACTION_TYPE_NOT_SELECTED(R.string.alert_subscribed_multiple_choice_transaction_type_not_selected),
    TIME_DETAIL_PERIOD_SUBSCRIPTION_DATE_NOT_SELECTED(R.string.alert_subscribed_time_detail_period_date_not_selected);

    @get:StringRes
    override val errorResource: Int
        get() = resourceId
}
