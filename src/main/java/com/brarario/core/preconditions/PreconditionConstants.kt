/*
 * Shared constants for the preconditions package: precondition type values matched against the DTO
 * type, risk-analysis paths and headers, response messages and status codes, and logging keys.
 */
package com.brarario.core.preconditions

internal const val PRECONDITION_RESPONSE_PROCESSING =
    "PRECONDITION_RESPONSE_PROCESSING"

internal const val RISK_SCORING_REQUIRED =
    "RISK_SCORING_REQUIRED"

/**
 * Types like this one are handled natively only when their flag is on, built as NATIVE_<value>_UI,
 * e.g. NATIVE_CREATE_DEFAULT_CONTACT_UI.
 */
internal const val CREATE_DEFAULT_CONTACT =
    "CREATE_DEFAULT_CONTACT"

/**
 * PreconditionMapper compares the DTO type to this value, not to the constant's name.
 */
internal const val PRIVATE_BANK_WIRE_ALERT =
    "PBWIRE_AUTH_ALERT"

internal const val AUTHORIZATION_BEARER =
    "Authorization"

/**
 * Like MFA_CHALLENGE, always handled natively and mapped to MFA, but with isDeviceRegistration
 * set, which makes PreconditionActivity log out when it is left unfinished.
 */
internal const val DEVICE_REGISTRATION =
    "DEVICE_REGISTRATION"

internal const val EMAIL_HARD_BOUNCE =
    "EMAIL_HARD_BOUNCE"

internal const val MFA_CHALLENGE =
    "MFA_CHALLENGE"

internal const val OVERDRAFT_COVERAGE =
    "PROMPT_ACCEPT_OVERDRAFT_COVERAGE"

internal const val PAPERLESS_STATEMENTS =
    "PROMPT_ACCEPT_STATEMENT_SUPPRESSION"

internal const val SIGNATURE_REQUIRED =
    "SIGNATURE_REQUIRED_ALERT"

internal const val TERMS_AND_CONDITIONS =
    "PROMPT_ACCEPT_BANKING_TERMS"

internal const val JSON_REQUEST_ORG_VALUE =
    "53com"

internal const val RISK_SCORE_KEY =
    "riskScore"

internal const val RISK_TOKEN =
    "riskToken"

internal const val X_RISK_AUTHORIZATION =
    "X-Risk-Authorization"

/**
 * Both analyze paths below are built on this prefix, so changing it moves both.
 */
private const val RSA_BFF_URI_PATH = "risk-bff"

internal const val ANALYZE_RISK_URI_PATH =
    "$RSA_BFF_URI_PATH/risk/analyze"

internal const val ANALYZE_RISK_LIMITED_URI_PATH =
    "$RSA_BFF_URI_PATH/risk/limited/analyze"

internal const val RESPONSE_MESSAGE_ERROR_MFA =
    "MFA incomplete, unauthorized"

internal const val RESPONSE_MESSAGE_ERROR_RSA =
    "RSA failed, unauthorized"

internal const val RESPONSE_MESSAGE_SUCCESS =
    "OK"

internal const val RESPONSE_RSA_ERROR_CODE =
    455

internal const val RESPONSE_MFA_ERROR_CODE =
    456

internal const val PRECONDITION_CANCEL_CODE =
    466

internal const val FB_DOMAIN_URL =
    "http://bank.example"

internal const val RISK_SCORE =
    "loginScore"

internal const val ERROR =
    "error"

/**
 * Used with PRECONDITION_LOGGING_DOMAIN and LOG_DETAILS in every outcome log that
 * PreconditionActivity writes on destroy.
 */
internal const val PRECONDITION_HANDLING_OUTCOME =
    "PRECONDITION_HANDLING_OUTCOME"

internal const val LOG_DETAILS =
    "logDetails"

internal const val PRECONDITION_LOGGING_DOMAIN =
    "PRECONDITIONS"

internal const val APPLICATION_JSON_MEDIA_TYPE =
    "application/json; charset=utf-8"
