/*
 * Describes the feedback shown under a text field. Each subclass fixes an FTDSTextInputLayout
 * feedback type and passes its optional message on as feedbackText, so callers pick the case and
 * read type and text from the base.
 */
package com.brarario.feature.movemoney.model.generic

import android.os.Parcelable
import com.brarario.feature.movemoney.helpers.StringResource
import kotlinx.parcelize.Parcelize
import textinput.FTDSTextInputLayout

sealed class TextFieldFeedback(
    val type: FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType,
    val feedbackText: StringResource? = null
) : Parcelable {

    /**
     * Parcelize writes only message, and the constructor restores type, so a parcelled Error
     * always comes back as ERROR.
     */
    @Parcelize
    data class Error(val message: StringResource? = null) : TextFieldFeedback(
        FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR,
        message
    )
    @Parcelize
    data class Success(val message: StringResource? = null) : TextFieldFeedback(
        FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.SUCCESS,
        message
    )

    @Parcelize
    data class Helper(val message: StringResource? = null) : TextFieldFeedback(
        FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.NORMAL,
        message
    )
}
