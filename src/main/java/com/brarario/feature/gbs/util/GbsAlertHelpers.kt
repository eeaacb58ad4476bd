package com.brarario.feature.gbs.util

import alert.FTDSAlertView
import androidx.appcompat.widget.LinearLayoutCompat
import textinput.FTDSTextInputLayout

/** Shows (or, with show false, hides) one alert in this banner layout. */
internal fun LinearLayoutCompat.showAlert(
    title: String,
    message: String,
    show: Boolean,
    type: FTDSAlertView.Type = FTDSAlertView.Type.ERROR,
) = app.overwrite.showAlert(this, title, message, show, type)

/** Shows the maintenance warning for the named feature in this banner layout. */
internal fun LinearLayoutCompat.showWarning(featureName: String) = app.overwrite.showWarning(this, featureName)

/** Sets the field's feedback style and text together (null text hides the feedback row). */
internal fun FTDSTextInputLayout.showFeedback(
    feedbackType: FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType,
    feedbackText: CharSequence?,
) {
    this.feedbackType = feedbackType
    this.feedbackText = feedbackText
}
