/*
 * Lists the ways a payee form can fail validation, and gives each one a StringResource that wraps
 * its message's string resource id. Parcelize makes the enum Parcelable, so a value can travel in
 * a Bundle.
 */
package com.brarario.feature.movemoney.enums

import android.os.Parcelable
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.helpers.StringResource
import kotlinx.parcelize.Parcelize

@Parcelize
enum class PayeeValidationError(
    val message: StringResource
): Parcelable {
    INVALID_NAME(StringResource(R.string.validation_payee_name_invalid)),
    INVALID_ACCOUNT_NUMBER(StringResource(R.string.validation_payee_account_number_invalid)),
    INVALID_ADDRESS(StringResource(R.string.validation_payee_address_invalid)),
    INVALID_CITY(StringResource(R.string.validation_payee_city_invalid)),
    INVALID_STATE(StringResource(R.string.validation_payee_state_invalid)),
    INVALID_ZIP(StringResource(R.string.validation_payee_zip_invalid)),
    /**
     * Unlike the field entries, this entry's message uses an alert title string resource.
     */
    ACCOUNT_NUMBERS_DONT_MATCH(StringResource(R.string.payee_account_numbers_do_not_match_alert_title));
}
