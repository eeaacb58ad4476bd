/*
 * Holds fixed sample accounts and transactions for the dashboard, built once when the file's class
 * is first loaded. Dates come from the current day and account IDs are random UUIDs, so these
 * values differ on every run while names, masks and amounts stay fixed.
 */
package com.brarario.feature.dashboard.util

import com.brarario.core.contract.accounts.models.Account
import com.brarario.core.contract.accounts.models.Transaction
import java.math.BigDecimal
import java.time.LocalDate
import java.util.Date

/**
 * Three accounts, two checking and one savings. One has a null balance and another a null
 * available balance, so screens can show both missing-value cases alongside the ONE and TEN
 * amounts.
 */
internal val mockAccounts = listOf(
    // Checking account
    Account(
        nickname = "Sam's Checking",
        balance = BigDecimal.ONE,
        availableBalance = BigDecimal.TEN,
        maskedIdentifier = "x1234",
        productId = "FIFTH_THIRD_CHECKING",
        type = "CHECKING",
        balanceAsOfDate = LocalDate.now(),
        lastUpdated = LocalDate.now(),
        accountId = java.util.UUID.randomUUID().toString()
    ),
    // Savings account
    Account(
        nickname = "Sam's Savings",
        balance = null,
        availableBalance = BigDecimal.TEN,
        accountId = java.util.UUID.randomUUID().toString(),
        maskedIdentifier = "x9999",
        productId = "FIFTH_THIRD_SAVINGS",
        type = "SAVINGS",
        balanceAsOfDate = LocalDate.now(),
        lastUpdated = LocalDate.now()
    ),
    // Joint checking account
    Account(
        nickname = "Sam's Joint Checking",
        balance = BigDecimal.ONE,
        availableBalance = null,
        maskedIdentifier = "x9876",
        productId = "FIFTH_THIRD_CHECKING",
        type = "CHECKING",
        balanceAsOfDate = LocalDate.now(),
        lastUpdated = LocalDate.now(),
        accountId = java.util.UUID.randomUUID().toString(),
    ),
)

/**
 * Six transactions dated at creation time, four POSTED and two PENDING. Every amount is positive,
 * so directionForAmount yields INCOMING for checking or savings types and NONE otherwise, never
 * OUTGOING.
 */
internal val mockTransactions = listOf(
    // Checking transactions
    Transaction(
        accountId = "x1234",
        narrative = "Starbucks",
        transactionDate = Date(),
        status = "POSTED",
        amount = BigDecimal.TEN
    ),
    Transaction(
        accountId = "x1235",
        narrative = "Lowe's",
        transactionDate = Date(),
        status = "POSTED",
        amount = BigDecimal.TEN
    ),
    Transaction(
        accountId = "x1236",
        narrative = "Kroger",
        transactionDate = Date(),
        status = "POSTED",
        amount = BigDecimal.ONE,
    ),
    Transaction(
        accountId = "x1237",
        narrative = "Amazon.com",
        transactionDate = Date(),
        status = "POSTED",
        amount = BigDecimal.ONE
    ),
    Transaction(
        accountId = "x1238",
        narrative = "Starbucks",
        transactionDate = Date(),
        status = "PENDING",
        amount = BigDecimal.TEN
    ),
    Transaction(
        accountId = "x1239",
        narrative = "Chipotle",
        transactionDate = Date(),
        status = "PENDING",
        amount = BigDecimal.TEN
    )
)
