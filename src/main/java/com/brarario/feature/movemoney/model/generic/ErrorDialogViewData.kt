/*
 * Carries an error dialog's title, message and close-button text as a Parcelable, so it can be put
 * in a Bundle.
 */
package com.brarario.feature.movemoney.model.generic

import android.os.Parcelable
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.helpers.StringResource
import kotlinx.parcelize.Parcelize

/**
 * Only message must be given, while title and close button fall back to generic resources.
 */
@Parcelize
data class ErrorDialogViewData(
    val title: StringResource = StringResource(R.string.alert_view_default_title),
    val message: StringResource,
    val closeButtonTitle: StringResource = StringResource(R.string.error_generic_ok)
) : Parcelable
