/*
 * Ties each phone number failure to the message resource exposed as errorResource; NONE holds 0 in
 * place of a string id.
 */
package com.brarario.feature.profile.viewstate

import com.brarario.feature.common.viewstate.ErrorState
import com.brarario.feature.profile.ProfileResources

enum class PhoneNumberErrorState(private val resourceId: Int) : ErrorState {

    NONE(0),
    EMPTY(ProfileResources.string.phone_error_empty),
    BAD_LENGTH(ProfileResources.string.phone_error_bad_length),
    DUPLICATE(ProfileResources.string.phone_error_duplicate);

    override val errorResource: Int
        get() = resourceId
}
