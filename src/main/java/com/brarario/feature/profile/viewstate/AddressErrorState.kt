package com.brarario.feature.profile.viewstate

import com.brarario.feature.common.viewstate.ErrorState
import com.brarario.feature.profile.ProfileResources

/**
 * The checks an address form fails, each with the message shown for it (0: none, or shown another
 * way, e.g. several errors at once or the invalid-character sheets of AddressViewModel).
 */
enum class AddressErrorState(override val errorResource: Int) : ErrorState {
    NONE(0),
    EMPTY_STREET_ADDRESS(ProfileResources.string.address_error_empty_street_address),
    EMPTY_CITY(ProfileResources.string.address_error_empty_city),
    EMPTY_STATE(ProfileResources.string.address_error_empty_state),
    EMPTY_ZIP_CODE(ProfileResources.string.address_error_empty_zip),
    EMPTY_START_DATE(ProfileResources.string.address_error_empty_date),
    EMPTY_END_DATE(ProfileResources.string.address_error_empty_date),
    EMPTY_LINKED_ACCOUNTS(0),
    STREET_ADDRESS_BAD_LENGTH(ProfileResources.string.address_error_street_address_length),
    APT_SUITE_BAD_LENGTH(ProfileResources.string.address_error_apt_suite_length),
    CITY_BAD_LENGTH(ProfileResources.string.address_error_city_length),
    ZIP_CODE_BAD_LENGTH(ProfileResources.string.address_error_zip_length),
    STREET_ADDRESS_INVALID_CHARS(ProfileResources.string.address_error_sheet_title_street_address),
    APT_SUITE_INVALID_CHARS(ProfileResources.string.address_error_sheet_title_apt_suite),
    CITY_INVALID_CHARS(ProfileResources.string.address_error_sheet_title_city),
    ADDRESS_ALREADY_EXISTS(ProfileResources.string.address_already_exists_error),
    MULTIPLE_ERRORS(0),
}
