package com.brarario.feature.accountsecurity.viewmodel

import com.brarario.feature.accountsecurity.viewstate.UpdatePasswordErrorState

/**
 * The password fields of the Update Password screen.
 */
enum class PasswordField {
    /**
     * errorToDisplay returns null when errors is null or has no matching field error; on equal
     * priority, the first in set iteration order wins.
     */
    CURRENT, NEW, REENTER;

    /**
     * Returns the single most critical error message to be displayed on this field
     * at a given time. This will be the error with the lowest priority among the
     * currently set errors.
     */
    fun errorToDisplay(errors: Set<UpdatePasswordErrorState>?) : UpdatePasswordErrorState? =
            errors?.filter{ it.field==this && it.isFieldError }
                    ?.minByOrNull { it.priority }
}
