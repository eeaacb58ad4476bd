package com.brarario.feature.accountsecurity.viewstate

import com.brarario.feature.common.viewstate.ErrorState
import com.brarario.feature.profile.R

/**
 * The checks a password change fails (PasswordValidator), each with its message.
 */
enum class UpdatePasswordErrorState(private val resourceId: Int) : ErrorState {
    NONE(0),
    UPDATE_PASSWORD_ENTER_CURRENT_PASSWORD(R.string.update_password_error_enter_current_password),
    UPDATE_PASSWORD_ENTER_NEW_PASSWORD(R.string.update_password_error_enter_new_password),
    UPDATE_PASSWORD_RE_ENTER_NEW_PASSWORD(R.string.update_password_error_reenter_new_password),
    UPDATE_PASSWORD_MISMATCH(R.string.update_password_error_password_mismatch),
    UPDATE_PASSWORD_ONE_LOWERCASE(R.string.update_password_error_one_lowercase),
    UPDATE_PASSWORD_ONE_UPPERCASE(R.string.update_password_error_one_uppercase),
    UPDATE_PASSWORD_NO_NUMBER_NO_SYMBOL(R.string.update_password_error_number_symbol),
    BAD_LENGTH(R.string.update_password_error_eight_characters),
    CHAR_LENGTH_EXCEEDED(R.string.update_password_error_twenty_four_characters);

    override val errorResource: Int
        get() = resourceId
}
