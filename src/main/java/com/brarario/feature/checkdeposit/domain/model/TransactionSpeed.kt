package com.brarario.feature.checkdeposit.domain.model

/** How fast a deposited check becomes available; sent by name as the transactionSpeed of a check IFA request. */
enum class TransactionSpeed {
    REAL_TIME,
    SEVERAL_DAYS
}
