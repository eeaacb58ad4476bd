/*
 * Maps failures in loading the profile and in the network requests that change greeting name,
 * email, phone and income data to alert message resources, read through errorResource. NONE holds
 * 0 instead of a string id.
 */
package com.brarario.feature.profile.viewstate

import com.brarario.feature.common.viewstate.ErrorState
import com.brarario.feature.profile.ProfileResources

enum class ProfileInformationErrorState(private val resourceId: Int) : ErrorState {

    NONE(0),
    PROFILE_INFO(ProfileResources.string.loading_error_alert_message),
    NETWORK_CODE(ProfileResources.string.profile_error_network_code),
    GREETING_NAME_UPDATE(ProfileResources.string.profile_error_greeting_name_network),
    EMAIL_ADDRESS_CREATE(ProfileResources.string.profile_error_email_address_create_network),
    EMAIL_ADDRESS_UPDATE(ProfileResources.string.profile_error_email_address_update_network),
    /**
     * EMAIL_ADDRESS_NO_MATCHING and EMAIL_ADDRESS_DELETE_NO_MATCHING point at the same string, so
     * both show the same message even though code can still tell the two states apart.
     */
    EMAIL_ADDRESS_NO_MATCHING(ProfileResources.string.profile_error_email_address_no_matching),
    EMAIL_ADDRESS_DELETE(ProfileResources.string.profile_error_email_address_delete_network),
    EMAIL_ADDRESS_DELETE_NO_MATCHING(ProfileResources.string.profile_error_email_address_no_matching),
    PHONE_CREATE(ProfileResources.string.profile_error_phone_create_network),
    PHONE_UPDATE(ProfileResources.string.profile_error_phone_update_network),
    /**
     * Unlike the email pair above, the update and delete no-matching states for phones each have
     * their own string resource.
     */
    PHONE_NO_MATCHING(ProfileResources.string.profile_error_phone_no_matching),
    PHONE_DELETE(ProfileResources.string.profile_error_phone_delete_network),
    PHONE_DELETE_NO_MATCHING(ProfileResources.string.profile_error_phone_delete_no_matching),
    INCOME_UPDATE(ProfileResources.string.profile_income_update_network);

    override val errorResource: Int
        get() = resourceId
}
