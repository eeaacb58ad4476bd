/*
 * Checks the three entries of a password-change form and collects every rule they break into a
 * set; an empty set means all rules pass.
 */
package com.brarario.feature.accountsecurity.util

import com.brarario.feature.accountsecurity.viewstate.UpdatePasswordErrorState

class PasswordValidator(
    private val current: String,
    private val new: String,
    private val reenter: String
) {
    /**
     * Checks never stop early, so an empty new password with a non-empty re-entry yields seven
     * errors at once, mismatch included.
     */
    fun validate(): Set<UpdatePasswordErrorState> {
        val errors = mutableSetOf<UpdatePasswordErrorState>()

        if (current.isEmpty()) {
            errors.add(UpdatePasswordErrorState.UPDATE_PASSWORD_ENTER_CURRENT_PASSWORD)
        }

        if (new.isEmpty()) {
            errors.add(UpdatePasswordErrorState.UPDATE_PASSWORD_ENTER_NEW_PASSWORD)
        }

        if (reenter.isEmpty()) {
            errors.add(UpdatePasswordErrorState.UPDATE_PASSWORD_RE_ENTER_NEW_PASSWORD)
        }

        if (new != reenter) {
            errors.add(UpdatePasswordErrorState.UPDATE_PASSWORD_MISMATCH)
        }

        // matches needs the whole string to match, hence the surrounding .* on each pattern.
        if (!new.matches(".*[a-z].*".toRegex())) {
            errors.add(UpdatePasswordErrorState.UPDATE_PASSWORD_ONE_LOWERCASE)
        }

        if (!new.matches(".*[A-Z].*".toRegex())) {
            errors.add(UpdatePasswordErrorState.UPDATE_PASSWORD_ONE_UPPERCASE)
        }

        // Length counts UTF-16 chars, so lengths 8 to 24 inclusive pass both checks.
        if (new.length < 8) {
            errors.add(UpdatePasswordErrorState.BAD_LENGTH)
        }

        if (new.length > 24) {
            errors.add(UpdatePasswordErrorState.CHAR_LENGTH_EXCEEDED)
        }

        // Any digit or non-word character, such as "!" or a space, satisfies this check;
        // underscore counts as a word character and does not.
        if (!new.matches(".*[\\d\\W].*".toRegex())) {
            errors.add(UpdatePasswordErrorState.UPDATE_PASSWORD_NO_NUMBER_NO_SYMBOL)
        }

        return errors
    }
}
