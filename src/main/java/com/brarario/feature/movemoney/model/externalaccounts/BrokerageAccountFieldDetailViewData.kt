/*
 * Display state for one brokerage account field: a required visibility flag plus optional titles,
 * helper texts, confirm-field feedback, tooltip and message, all null by default. It is
 * Parcelable, so it can go into an Android Bundle.
 */
package com.brarario.feature.movemoney.model.externalaccounts

import android.os.Parcelable
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.generic.TextFieldFeedback
import kotlinx.parcelize.Parcelize

@Parcelize
data class BrokerageAccountFieldDetailViewData(
    val isVisible: Boolean,
    val fieldTitle: StringResource? = null,
    val confirmFieldTitle: StringResource? = null,
    val fieldHelperText: StringResource? = null,
    val confirmFieldHelperText: TextFieldFeedback? = null,
    val tooltip: String? = null,
    val message: String? = null
) : Parcelable
