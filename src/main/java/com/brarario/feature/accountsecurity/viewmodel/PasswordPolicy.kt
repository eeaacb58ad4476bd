/*
 * Maps each password policy to the validation errors that break it. isSatisfied reports a policy
 * as met only when the given error set holds none of that policy's errors.
 */
package com.brarario.feature.accountsecurity.viewmodel

import com.brarario.feature.accountsecurity.viewstate.UpdatePasswordErrorState

/**
 * Defines individual password policies displayed on the Update Password screen.
 */
enum class PasswordPolicy {
    LENGTH, LETTER, NUMBER_OR_SYMBOL;


    fun isSatisfied(errors: Set<UpdatePasswordErrorState>?) : Boolean = when {
        // A null error set leaves every policy unmet rather than met.
        errors == null -> false

        this == LENGTH ->
            !errors.contains(UpdatePasswordErrorState.BAD_LENGTH) &&
                    !errors.contains(UpdatePasswordErrorState.CHAR_LENGTH_EXCEEDED)


        this == LETTER -> !errors.contains(UpdatePasswordErrorState.UPDATE_PASSWORD_ONE_LOWERCASE) &&
                !errors.contains(UpdatePasswordErrorState.UPDATE_PASSWORD_ONE_UPPERCASE)

        this == NUMBER_OR_SYMBOL -> !errors.contains(UpdatePasswordErrorState.UPDATE_PASSWORD_NO_NUMBER_NO_SYMBOL)


        else -> false
    }
}
