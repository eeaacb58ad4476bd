/*
 * Pairs each greeting name failure with its message resource; errorResource returns the private
 * constructor id, and NONE returns 0 because it has no message.
 */
package com.brarario.feature.profile.viewstate

import com.brarario.feature.common.viewstate.ErrorState
import com.brarario.feature.profile.ProfileResources

/** Error states for greeting name input.  */
enum class GreetingNameErrorState(private val resourceId: Int) : ErrorState {

    NONE(0),
    EMPTY(ProfileResources.string.greeting_name_error_empty),
    BAD_LENGTH(ProfileResources.string.greeting_name_error_bad_length),
    INVALID(ProfileResources.string.greeting_name_error_invalid),
    MISSING_SPACE(ProfileResources.string.greeting_name_error_missing_space);

    override val errorResource: Int
        get() = resourceId
}
