/*
 * Represents whether an input field passes validation and, if it does not, which error resource
 * applies.
 */
package com.brarario.feature.pointofentry.firsttimelogin.model

import android.content.Context
import androidx.annotation.StringRes

sealed class FieldValidationState {
    object Valid : FieldValidationState()
    data class Invalid(val showError: Boolean, @StringRes val errorResId: Int) : FieldValidationState()

    /**
     * Returns empty text for Valid, and for Invalid when showError is false.
     */
    fun getErrorString(context: Context) = if (this is Invalid && this.showError) context.getString(this.errorResId) else ""
}
