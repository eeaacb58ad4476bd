/*
 * Maps each user ID validation outcome to the string resource shown for it, exposed through the
 * ErrorState errorResource property.
 */
package com.brarario.feature.accountsecurity.viewstate

import com.brarario.feature.common.viewstate.ErrorState
import com.brarario.feature.profile.R

enum class UserIdErrorState(private val resourceId: Int) : ErrorState {
    /**
     * NONE carries 0 instead of a string resource, so its errorResource is 0.
     */
    NONE(0),
    EMPTY(R.string.user_id_error_empty),
    CONFIRM_EMPTY(R.string.user_id_error_confirm_empty),
    MISMATCH(R.string.user_id_error_mismatch),
    DUPLICATE(R.string.user_id_error_same_previous),
    BEGIN_WITH_X(R.string.user_id_error_begin_with_x),
    MISSING_SPACE(R.string.user_id_error_has_spaces),
    BAD_LENGTH(R.string.user_id_error_bad_length),
    CHAR_LENGTH_EXCEEDED(R.string.user_id_error_char_length_exceeded),
    MIN_ONE_LETTER(R.string.user_id_error_min_one_letter);

    override val errorResource: Int
        get() = resourceId
}
