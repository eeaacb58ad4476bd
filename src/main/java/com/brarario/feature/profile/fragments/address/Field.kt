/*
 * Names the address form fields, including the start and end dates.
 */
package com.brarario.feature.profile.fragments.address

enum class Field {
    STREET_ADDRESS,
    APT_SUITE,
    CITY,
    STATE,
    ZIP_CODE,
    START_DATE,
    END_DATE
}
