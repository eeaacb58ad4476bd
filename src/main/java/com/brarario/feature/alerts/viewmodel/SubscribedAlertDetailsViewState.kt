/*
 * Holds what the alert details screen renders, built by the view model from one pending
 * subscription. Fields marked RawValue are written by parcelize as plain values instead of through
 * generated Parcelable code.
 */
package com.brarario.feature.alerts.viewmodel

import android.os.Parcelable

import androidx.annotation.StringRes

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

import com.brarario.feature.alerts.network.model.AlertSubscriptionContact
import com.brarario.feature.alerts.network.model.AlertSubscriptionMultipleChoiceItem
import com.brarario.feature.alerts.network.model.AlertSubscriptionType
import com.brarario.feature.alerts.network.model.AutoAlertItems
import com.brarario.feature.common.util.StyleableFormattableString

/**
 * Equality is structural, which isModified relies on to compare this with the state recorded at
 * load. The lists hold the same element objects as the pending subscription.
 */
@Parcelize
data class SubscribedAlertDetailsViewState(
    @StringRes val titleText: Int?,
    val descriptionText: @RawValue StyleableFormattableString?,
    val tooltipInfo: @RawValue SubscribedAlertDetailsTooltipInfo?,
    val allowsStatusToggle: Boolean,
    val requiresStartDate: Boolean,
    val subscriptionStatus: Boolean,
    val subscriptionType: AlertSubscriptionType?,
    val selectedTransactionType: List<AlertSubscriptionMultipleChoiceItem>? = null,
    val startDateDisplayString: @RawValue StyleableFormattableString? = null,
    val selectedFrequency: String?,
    val contactMethods: List<AlertSubscriptionContact>?,
    val transactionMethods: List<AlertSubscriptionMultipleChoiceItem>?,
    val autoAlertsItems: List<AutoAlertItems>?= null,
    val saveButtonVisible: Boolean
) : Parcelable
