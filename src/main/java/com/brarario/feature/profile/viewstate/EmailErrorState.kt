/*
 * Maps each way an email entry can fail its checks to the string resource shown for it, exposed
 * through the shared ErrorState contract as errorResource. NONE carries 0 instead of a string id,
 * so errorResource returns 0 when there is no error.
 */
package com.brarario.feature.profile.viewstate

import com.brarario.feature.common.viewstate.ErrorState
import com.brarario.feature.profile.ProfileResources

enum class EmailErrorState(private val resourceId: Int) : ErrorState {

    NONE(0),
    EMPTY(ProfileResources.string.email_error_empty),
    NO_AT_SIGN(ProfileResources.string.email_error_missing_at_sign),
    NO_LOCAL_PART(ProfileResources.string.email_error_missing_local),
    NO_DOMAIN(ProfileResources.string.email_error_missing_domain),
    CHAR_LENGTH_EXCEEDED(ProfileResources.string.email_error_exceeded_character_length),
    DUPLICATE(ProfileResources.string.email_error_duplicate_email_address),
    MULTIPLE(ProfileResources.string.email_error_multiple),
    INVALID_FALL_THROUGH(ProfileResources.string.email_error_invalid_email_address_fallthrough);

    override val errorResource: Int
        get() = resourceId
}
