/*
 * One-time-password error states, each tied to the string resource shown for it; NONE carries 0.
 */
package com.brarario.feature.preconditionsui.viewstate

import com.brarario.feature.preconditionsui.R

enum class MFAOTPErrorStates(override val errorResource: Int) : IPreconditionErrorStates {
    NONE(0),
    LOADING_ERROR(R.string.loading_error_alert_message),
    NETWORK_ERROR(R.string.error_dialog_message),
    OTP_VERIFY_FAILED(R.string.mfa_error_otp_verify_failed),
    OTP_EXPIRED(R.string.mfa_error_otp_expired),
    /**
     * Both max-attempt states use the same message whether the code failed or expired.
     */
    OTP_VERIFY_FAILED_AND_REACHED_MAX_ALLOWED_ATTEMPTS(R.string.mfa_err_otp_expired_and_reached_max_allowed_attempts),
    OTP_EXPIRED_AND_REACHED_MAX_ALLOWED_ATTEMPTS(R.string.mfa_err_otp_expired_and_reached_max_allowed_attempts),
}
