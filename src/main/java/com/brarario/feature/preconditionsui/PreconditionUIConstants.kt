/*
 * String constants shared across the precondition UI: keys such as "dr_attribute" and
 * "otp_contact", error and status codes for out-of-band and one-time-passcode checks, the two MFA
 * method names, and inline messages shown to the user. Kotlin string equality is case-sensitive,
 * so any comparison must use these exact values.
 */
package com.brarario.feature.preconditionsui

const val RSA_FAILED = "RSA Failed"

const val DR_ATTRIBUTE = "dr_attribute"
const val EXIT_CONFIRM = "exit_confirm"

const val CONTACT_METHODID = "contact_methodId"
/**
 * The value is "code", not "oob_code", so anything looking up this key must use the constant
 * rather than a string built from its name.
 */
const val OOB_CODE = "code"
const val OOB_CONTACT = "oob_contact"
const val OTP_CONTACT = "otp_contact"
const val OTP_RECEIPT = "otp_receipt"
const val OTP_TRANSACTION_ID = "otp_transaction_id"
const val SSN = "ssn"
const val DOB = "dob"
const val DOB_SSN = "dob_ssn"

const val BUSINESS_INFO = "business_info"

const val EMPTY_RESPONSE_MESSAGE = "Caught empty response body."

/**
 * Codes 23 to 28 and 31 use the prefix "MFA_ERROR_", but 29 and 30 use "MFA_ERR_". The plain OOB_
 * and OTP_ statuses further down drop the prefix entirely.
 */
const val MFA_ERROR_OOB_FAILED = "MFA_ERROR_OOB_FAILED"
const val MFA_ERROR_OOB_TIMEOUT = "MFA_ERROR_OOB_TIMEOUT"
const val MFA_ERROR_OOB_RETRY = "MFA_ERROR_OOB_RETRY"
const val MFA_ERROR_OOB_BLOCKED = "MFA_ERROR_OOB_BLOCKED"
const val MFA_ERROR_OTP_REACHED_MAX_ALLOWED_RESENDS = "MFA_ERROR_OTP_REACHED_MAX_ALLOWED_RESENDS"
const val MFA_ERROR_OTP_VERIFY_FAILED = "MFA_ERROR_OTP_VERIFY_FAILED"
const val MFA_ERR_OTP_EXPIRED_AND_REACHED_MAX_ALLOWED_ATTEMPTS = "MFA_ERR_OTP_EXPIRED_AND_REACHED_MAX_ALLOWED_ATTEMPTS"
const val MFA_ERR_OTP_VERIFY_FAILED_AND_REACHED_MAX_ALLOWED_ATTEMPTS = "MFA_ERR_OTP_VERIFY_FAILED_AND_REACHED_MAX_ALLOWED_ATTEMPTS"
const val MFA_ERROR_OTP_EXPIRED = "MFA_ERROR_OTP_EXPIRED"
const val MFA_NO_VALID_OPTIONS = "MFA_NO_VALID_OPTIONS"

/**
 * These hold only "OOB" and "OTP", without any prefix.
 */
const val MFA_OOB = "OOB"
const val MFA_OTP = "OTP"

const val OOB_LOCKED = "OOB_LOCKED"
const val OOB_PENDING = "OOB_PENDING"
const val OOB_TIMEOUT = "OOB_TIMEOUT"
const val OOB_FAILED = "OOB_FAILED"
const val OOB_RETRY = "OOB_RETRY"

const val OTP_REACHED_MAX_ALLOWED_RESENDS = "OTP_REACHED_MAX_ALLOWED_RESENDS"
const val OTP_VERIFY_FAILED = "OTP_VERIFY_FAILED"
const val OTP_EXPIRED_AND_REACHED_MAX_ALLOWED_ATTEMPTS = "OTP_EXPIRED_AND_REACHED_MAX_ALLOWED_ATTEMPTS"
const val OTP_VERIFY_FAILED_AND_REACHED_MAX_ALLOWED_ATTEMPTS = "OTP_VERIFY_FAILED_AND_REACHED_MAX_ALLOWED_ATTEMPTS"
const val OTP_EXPIRED = "OTP_EXPIRED"

const val DR_ATTRIBUTES_ERROR = "DR_ATTRIBUTES_ERROR"
const val NETWORK_ERROR = "NETWORK_ERROR"


//inline error messages
const val DR_INLINE_ERROR_SSN = "Please check and try again. (Last 6 of SSN)"
/**
 * The date format quoted to the user is MM/DD/YYYY.
 */
const val DR_INLINE_ERROR_DOB = "Please check and try again. (MM/DD/YYYY)"
const val SSN_SERVICE_ERROR = "SSN_SERVICE_ERROR"
/**
 * Three of the SSN values are lower-case ("invalid_attempts", "network_error", "success"), while
 * SSN_SERVICE_ERROR and SSN_ERROR_BLOCKED are upper-case.
 */
const val SSN_INVALID_ATTEMPTS = "invalid_attempts"
const val SSN_ERROR_BLOCKED = "SSN_ERROR_BLOCKED"
const val SSN_NETWORK_ERROR = "network_error"
const val SSN_SUCCESS = "success"

const val ADD_PHONE_NUMBER_ONLINE_BANKING = "ADD_PHONE_NUMBER_ONLINE_BANKING"
