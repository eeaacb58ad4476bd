package com.brarario.feature.preconditionsui.viewstate

import com.brarario.feature.preconditionsui.R

/**
 * Phone number validation outcomes, each tied to its message resource; NONE carries 0.
 */
enum class PhoneNumberErrorState(override val errorResource: Int): ErrorState {
    NONE(0),
    EMPTY(R.string.phone_error_empty),
    BAD_LENGTH(R.string.phone_error_bad_length),
    DUPLICATE(R.string.phone_error_duplicate)
}
