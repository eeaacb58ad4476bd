/*
 * Customer kinds, each carrying an integer bottom navigation configuration value.
 */
package com.brarario.feature.dashboard.ui.dashboard.model

enum class CustomerType(val bottomNavConfig: Int) {
    LOAN_ONLY(26),
    MOMENTUM_SAVINGS(29),
    MIXED_ACCTS(30)
}
