/*
 * Holds the title, message and FTDSAlertView.Type of an inline alert in a Parcelable data class.
 */
package com.brarario.feature.movemoney.model.generic

import alert.FTDSAlertView
import android.os.Parcelable
import com.brarario.feature.movemoney.helpers.StringResource
import kotlinx.parcelize.Parcelize

@Parcelize
data class InlineAlertViewData(
    val title: StringResource,
    val message: StringResource,
    val type: FTDSAlertView.Type
) : Parcelable
