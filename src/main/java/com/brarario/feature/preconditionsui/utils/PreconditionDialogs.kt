/*
 * Holds the fixed configurations of the dialogs shown in precondition and MFA flows. Each
 * TorreVioFragmentData pairs string resources for the header, body and buttons with a tag. Some
 * set cancelability or carry a NavigationInformation naming a navigation destination or action and
 * how to reach it. Only these shared instances are defined here, so callers reuse the same objects
 * instead of building dialogs inline.
 */
package com.brarario.feature.preconditionsui.utils

/**
 * Tag constant for the phone-number usage bottom sheet, exposed for callers to match against.
 */
const val BOTTOM_SHEET_PHONE_NUMBER_USAGE = "BOTTOM_SHEET_PHONE_NUMBER_USAGE"

/**
 * Shares the tag "exit_confirm" with the default-contact variant below, so anything keyed only on
 * the tag treats both alike.
 */
val exitConfirmationDialog = TorreVioFragmentData (
    header = string.preconditions_exit_confirmation_title,
    body = string.preconditions_exit_confirmation_message,
    isCancelable = true,
    button1Title = string.preconditions_exit_workflow,
    button2Title = string.preconditions_continue_workflow,
    tag = "exit_confirm"
)

/**
 * Not cancelable, and its first button logs out rather than just leaving the workflow, so the user
 * must choose one of the two buttons.
 */
val defaultContactExitConfirmationDialog = TorreVioFragmentData (
    header = string.preconditions_exit_confirmation_title,
    body = string.preconditions_default_contact_exit_warning,
    isCancelable = false,
    button1Title = string.preconditions_log_out,
    button2Title = string.preconditions_continue_workflow,
    tag = "exit_confirm"
)

/**
 * Has a single acknowledge button and can be dismissed.
 */
val addPhoneNumberOnlineBankingDialog = TorreVioFragmentData(
    header = string.add_phone_number_title,
    body = string.add_phone_number_message,
    isCancelable = true,
    button1Title = string.add_phone_number_okay,
    tag = "ADD_PHONE_NUMBER_ONLINE_BANKING"
)

/**
 * Uses the same tag, "MFA_NO_VALID_OPTIONS", as the no-phone dialog below.
 */
val mfaNoOptionsErrorDialog = TorreVioFragmentData (
    header = string.mfa_no_options_header_text,
    body = string.mfa_no_options_message,
    button1Title = string.dialog_okay,
    tag = "MFA_NO_VALID_OPTIONS"
)

/**
 * Reuses the SSN-invalid header string with an MFA message about having no phone.
 */
val mfaNoPhoneErrorDialog = TorreVioFragmentData (
    header = string.ssn_invalid_header_text,
    body = string.mfa_no_phone_message,
    button1Title = string.dialog_got_it,
    tag = "MFA_NO_VALID_OPTIONS"
)

/**
 * Carries a PUSH to the action from the select-OTP fragment to the enter-OTP fragment, alongside
 * the max-resends message.
 */
val mfaOtpReachedMaxAllowedResendsDialog = TorreVioFragmentData(
    header = string.mfa_err_header_text,
    body = string.mfa_error_otp_reached_max_allowed_resends,
    button1Title = string.dialog_okay,
    tag = "MFA_ERROR_OTP_REACHED_MAX_ALLOWED_RESENDS",
    navigationInformation = NavigationInformation(type = NavigationType.PUSH, navigationDestinationID = id.action_selectOtpFragment_to_enterOtpFragment)
)

/**
 * This and the following OTP and OOB dialogs share the MFA error header and one okay button, and
 * differ only in body and tag.
 */
val mfaOtpExpiredAndReachedMaxAttemptsDialog = TorreVioFragmentData(
    header = string.mfa_err_header_text,
    body = string.mfa_err_otp_expired_and_reached_max_allowed_attempts,
    button1Title = string.dialog_okay,
    tag = "MFA_ERR_OTP_EXPIRED_AND_REACHED_MAX_ALLOWED_ATTEMPTS",
)

val mfaOtpVerifyFailedAndReachedMaxAttemptsDialog = TorreVioFragmentData(
    header = string.mfa_err_header_text,
    body = string.mfa_err_otp_verify_failed_and_reached_max_allowed_attempts,
    button1Title = string.dialog_okay,
    tag = "MFA_ERR_OTP_VERIFY_FAILED_AND_REACHED_MAX_ALLOWED_ATTEMPTS",
)

val mfaOtpVerifyFailedDialog = TorreVioFragmentData(
    header = string.mfa_err_header_text,
    body = string.mfa_error_otp_verify_failed,
    button1Title = string.dialog_okay,
    tag = "MFA_ERROR_OTP_VERIFY_FAILED",
)

val mfaOtpExpiredDialog = TorreVioFragmentData(
    header = string.mfa_err_header_text,
    body = string.mfa_error_otp_expired,
    button1Title = string.dialog_okay,
    tag = "MFA_ERROR_OTP_EXPIRED",
)


val mfaOOBFailedDialog = TorreVioFragmentData(
    header = string.mfa_err_header_text,
    body = string.oob_failed,
    button1Title = string.dialog_okay,
    tag = "MFA_ERROR_OOB_FAILED",
)

val mfaOOBRetryDialog = TorreVioFragmentData(
    header = string.mfa_err_header_text,
    body = string.oob_retry,
    button1Title = string.dialog_okay,
    tag = "MFA_ERROR_OOB_RETRY",
)

val mfaOOBTimeoutDialog = TorreVioFragmentData(
    header = string.mfa_err_header_text,
    body = string.oob_timeout,
    button1Title = string.dialog_okay,
    tag = "MFA_ERROR_OOB_TIMEOUT",
)

/**
 * Carries an EXCLUSIVE_POP to the enter-SSN destination rather than a push.
 */
val ssnServiceError = TorreVioFragmentData(
    header = string.mfa_err_header_text,
    body = string.ssn_blocked,
    button1Title = string.dialog_okay,
    tag = "SSN_SERVICE_ERROR",
    navigationInformation = NavigationInformation(type = NavigationType.EXCLUSIVE_POP, navigationDestinationID = id.preconditions_enter_ssn))

/**
 * Uses the shared MFA error header with a message about device registration attributes.
 */
val drAttributesError = TorreVioFragmentData(
    header = string.mfa_err_header_text,
    body = string.dr_attributes_error,
    button1Title = string.dialog_okay,
    tag = "DR_ATTRIBUTES_ERROR",
    )

/**
 * Its only button uses the SSN logout string.
 */
val ssnInvalidAttempts = TorreVioFragmentData(
    header = string.ssn_invalid_header_text,
    body = string.ssn_invalid_attempts_message,
    button1Title = string.ssn_logout,
    tag = "SSN_ERROR_BLOCKED",
)

/**
 * Its single button is labelled try again.
 */
val networkErrorDialog = TorreVioFragmentData(
    header = string.error_dialog_oh_no_title,
    body = string.error_dialog_message,
    button1Title = string.error_dialog_try_again,
    tag = "NETWORK_ERROR",
)

/**
 * Offers exit and continue buttons for device registration, with no cancelability or navigation
 * set here.
 */
val deviceRegistrationAlertDialog = TorreVioFragmentData (
    header = string.dr_dialog_title,
    body = string.dr_dialog_message,
    button1Title = string.dr_dialog_exit_button_title,
    button2Title = string.dr_dialog_continue_button_title,
    tag = "DEVICE_REGISTRATION"
)
