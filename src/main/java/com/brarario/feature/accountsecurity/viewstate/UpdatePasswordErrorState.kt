package com.brarario.feature.accountsecurity.viewstate

import com.brarario.feature.common.viewstate.ErrorState
import com.brarario.feature.accountsecurity.viewmodel.PasswordField
import com.brarario.feature.profile.R

/**
 * The checks a password change fails (PasswordValidator), each with its message.
 */
enum class UpdatePasswordErrorState(
    private val resourceId: Int,
    val field: PasswordField? = null
) : ErrorState {
    NONE(0),
    UPDATE_PASSWORD_ENTER_CURRENT_PASSWORD(R.string.update_password_error_enter_current_password, PasswordField.CURRENT),
    UPDATE_PASSWORD_ENTER_NEW_PASSWORD(R.string.update_password_error_enter_new_password, PasswordField.NEW),
    UPDATE_PASSWORD_RE_ENTER_NEW_PASSWORD(R.string.update_password_error_reenter_new_password, PasswordField.REENTER),
    UPDATE_PASSWORD_MISMATCH(R.string.update_password_error_password_mismatch, PasswordField.REENTER),
    UPDATE_PASSWORD_ONE_LOWERCASE(R.string.update_password_error_one_lowercase, PasswordField.NEW),
    UPDATE_PASSWORD_ONE_UPPERCASE(R.string.update_password_error_one_uppercase, PasswordField.NEW),
    UPDATE_PASSWORD_NO_NUMBER_NO_SYMBOL(R.string.update_password_error_number_symbol, PasswordField.NEW),
    BAD_LENGTH(R.string.update_password_error_eight_characters, PasswordField.NEW),
    CHAR_LENGTH_EXCEEDED(R.string.update_password_error_twenty_four_characters, PasswordField.NEW);

    override val errorResource: Int
        get() = resourceId

    /** NONE belongs to no field. */
    val isFieldError: Boolean
        get() = this.field != null

    /** Lower shows first: the order above, e.g. an empty field before a mismatch. */
    val priority: Int
        get() = ordinal
}
