/*
 * Gives each income input error its message resource through errorResource; NONE holds 0, while
 * EMPTY and BAD_LENGTH hold real string ids.
 */
package com.brarario.feature.profile.viewstate

import com.brarario.feature.common.viewstate.ErrorState
import com.brarario.feature.profile.ProfileResources

/** Error states for income input.  */
enum class IncomeErrorState(private val resourceId: Int): ErrorState {

    NONE(0),
    EMPTY(ProfileResources.string.income_error_empty),
    BAD_LENGTH(ProfileResources.string.income_error_bad_length);

    override val errorResource: Int
        get() = resourceId
}
