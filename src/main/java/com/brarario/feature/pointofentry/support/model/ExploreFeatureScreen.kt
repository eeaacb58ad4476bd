/*
 * Lists the explore feature screens in three groups, each declared as its own run of constants.
 */
package com.brarario.feature.pointofentry.support.model

enum class ExploreFeatureScreen {
    MOMENTUM_NAV,
    MOMENTUM_MOVE_MONEY,
    MOMENTUM_QUICK_ACTION,
    MOMENTUM_TRANSACTION_DETAILS,
    MOMENTUM_CHECK_DEPOSIT,
    NON_MOMENTUM_STANDARD_NAV,
    NON_MOMENTUM_STANDARD_MOVE_MONEY,
    NON_MOMENTUM_STANDARD_QUICK_ACTION,
    NON_MOMENTUM_STANDARD_TRANSACTION_DETAILS,
    NON_MOMENTUM_STANDARD_CHECK_DEPOSIT,
    /**
     * Loan-only entries put move money after quick action and add account summary and
     * LOAN_ONLY_JEANIE; reordering any constant changes its ordinal.
     */
    LOAN_ONLY_NAV,
    LOAN_ONLY_QUICK_ACTION,
    LOAN_ONLY_MOVE_MONEY,
    LOAN_ONLY_ACCOUNT_SUMMARY,
    LOAN_ONLY_JEANIE
}
