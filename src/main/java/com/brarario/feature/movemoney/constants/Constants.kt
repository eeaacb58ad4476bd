/*
 * Shared top-level constants for the move money feature: logging and error codes, bundle keys,
 * payment amount limits, account type code lists and cache durations. Amount limits are BigDecimal
 * vals, not const, because const only allows primitives and strings.
 */
package com.brarario.feature.movemoney.constants

import com.brarario.feature.movemoney.enums.TransactionFrequency
import java.math.BigDecimal

const val MM_LOGGING_DOMAIN = "MOVEMONEY_DP"
const val MAX_TRANSACTIONS = 999
const val MIN_TRANSACTIONS = 2
const val PAYEE_THRESHOLD = 9
const val WEB_PAYMENTS = "WEB_PAYMENTS"
const val GOALS = "GOALS"
const val INVOICED_PAYMENT = "INVOICED_PAYMENT"
const val GOALS_ADDMNY = "GOALS_ADDMNY"
const val GOALS_WDRAWMNY = "GOALS_WDRAWMNY"
const val ERROR_DUPLICATE_PAYMENT = "DUPLICATE_PAYMENT"
const val ERROR_PAYMENT_ACCOUNT_BLOCKED = "PAYMENT_ACCOUNT_BLOCKED"
const val DUPLICATE_NICKNAME_CODE = "DUPLICATE_NICKNAME"
/**
 * Alias of GOALS, so changing GOALS changes both.
 */
const val ACTIVITY_TYPE_GOALS = GOALS
const val ERROR_TRANSACTION_ACTIVITY = "TRANSFER_ACTIVITY_ERROR"
const val ERROR_PARTIAL_TRANSACTION_LIST = "TRANSFER_ACTIVITY_PARTIAL_LIST"
const val MM_LOG_REQ = "logDetails"
const val BUNDLE_KEY_ACCOUNT = "curated_activity"
const val BUNDLE_KEY_PERSIST_CACHE = "MM_PERSIST_CACHE"
const val POP_BACK_STACK_DESTINATION_ID = -1
const val DEFAULT_MEMO_LENGTH = 50
const val INTERNAL_TRANSFER = "INTERNAL_TRANSFER"
const val MY_ADVANCE_TERMS_AND_CONDITIONS_LINK =
    "https://www.bank.example/content/dam/docs/legal/myadvance-terms-and-conditions-final.pdf"

const val MM_SUBMIT_TRANSACTION = "SUBMIT_TRANSACTION_FAIL"
const val MM_FAILURE_REASON = "failure reason"
const val MM_REVIEW_INFO = "SUBMIT_REVIEW_INFO"

const val DAY_ONLY = "dd"

/**
 * BigDecimal.ONE has scale 0, while the string-built limits below have scale 2, so compare these
 * with compareTo; equals treats 1 and 1.00 as different.
 */
val MY_ADVANCE_MINIMUM_INITIATE_AMOUNT: BigDecimal = BigDecimal.ONE
val MY_ADVANCE_MINIMUM_PAYMENT_AMOUNT: BigDecimal = BigDecimal("0.01")

val DEFAULT_MINIMUM_PAYMENT_AMOUNT: BigDecimal = BigDecimal("0.01")
val DEFAULT_MAXIMUM_PAYMENT_AMOUNT: BigDecimal = BigDecimal("50000")

val AUTO_PAY_OTHER_AMT_MAX: BigDecimal = BigDecimal("50000")
val autoPayPrincplAmtMin: BigDecimal = MY_ADVANCE_MINIMUM_INITIATE_AMOUNT
val autoPayPrincplAmtMax: BigDecimal = BigDecimal("50000")
/**
 * Resolves through autoPayPrincplAmtMin to MY_ADVANCE_MINIMUM_INITIATE_AMOUNT, so it is
 * BigDecimal.ONE.
 */
val CASH_ADVANCE_MINIMUM_INITIATE_AMOUNT: BigDecimal = autoPayPrincplAmtMin

const val INCOMING_MYADVANCE_ACCOUNT_TYPE = "DCX"
const val MOMENTUM_SAVINGS_NAME = "FIFTH THIRD MOMENTUM SAVINGS"

/**
 * Number of fractional digits: 0 for whole dollars, 2 for dollars with cents.
 */
const val DECIMAL_PRECISION_WHOLE_DOLLAR = 0
const val DECIMAL_PRECISION_DOLLAR_WITH_CENTS = 2

/**
 * Each list holds the account type codes that place an account in one category; most hold a single
 * code.
 */
val accountTypesPayees = listOf("BUSINESS_PAYEE", "PERSONAL_PAYEE")
val accountTypesLoan = listOf("I/L")
val accountTypesMortgage = listOf("MLS")
val accountTypesCreditCard = listOf("MCC", "MMC", "VIS")
val accountTypesEquityLine = listOf("EQL")
/**
 * Reuses INCOMING_MYADVANCE_ACCOUNT_TYPE, so the two stay in sync.
 */
val accountTypesMyAdvance = listOf(INCOMING_MYADVANCE_ACCOUNT_TYPE)
val accountTypesGoals = listOf("SAV_GOAL")
val accountTypesSavings = listOf("SAV")
val accountTypesPrepaid = listOf("GPR")

const val DEFAULT_MAX_EXTERNAL_ACCOUNTS = 5
/**
 * Durations in seconds: 3,600 is one hour, and 86,400 is 24 × 3,600, one day.
 */
const val DEFAULT_CACHE_LIFE = 3_600L
const val DAY_IN_SECONDS = 86_400L

const val BUNDLE_KEY_ACCOUNT_VERIFY_INFO = "externalAccountVerifyInfo"
const val BUNDLE_KEY_VERIFY_ATTEMPTS = "attempts"
const val FAILED_TRIAL_DEPOSIT_STATUS = "CD_AMOUNT_VERIFICATION_FAILED_MSG"

val defaultRecurringGoalFrequency = TransactionFrequency.ONCE_A_MONTH

/**
 * Declared with no type, this is inferred as Nothing? and can only hold null.
 */
val UNTIL_I_CANCEL = null
