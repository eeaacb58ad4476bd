/*
 * Lists the deposit methods: real-time, trial deposit, or both.
 */
package com.brarario.feature.movemoney.viewmodel.manage.externalaccounts

enum class DepositOptions {
    REAL_TIME,
    TRIAL_DEPOSIT,
    BOTH,
}
