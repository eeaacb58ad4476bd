/*
 * Links each contacts-screen error to a string resource shown to the user; NONE carries 0 for no
 * message.
 */
package com.brarario.feature.preconditionsui.viewstate

import com.brarario.feature.preconditionsui.R

enum class ContactsErrorStates(override val errorResource: Int) : IPreconditionErrorStates {
    NONE(0),
    NETWORK_ERROR(R.string.error_dialog_message),
    OTP_REACHED_MAX_ALLOWED_RESENDS(R.string.mfa_error_otp_reached_max_allowed_resends),
    MFA_NO_VALID_OPTIONS(R.string.mfa_no_options_message),
}
