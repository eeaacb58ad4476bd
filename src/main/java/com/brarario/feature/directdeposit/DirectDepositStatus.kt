package com.brarario.feature.directdeposit

/**
 * Determined by the LD flags for the methods available on the Direct Deposit page
 */
enum class DirectDepositStatus {
    /**
     * NONE is the flag default and the fallback when nothing is cached.
     */
    NONE,
    AUTOMATIC,
    MANUAL,
    ALL
}
