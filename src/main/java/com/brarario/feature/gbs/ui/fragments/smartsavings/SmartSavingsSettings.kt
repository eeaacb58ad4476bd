/*
 * Holds the smart savings choices. With no arguments, no checking account is set, the weekly
 * maximum is 50.0 and the minimum transaction is 300.0.
 */
package com.brarario.feature.gbs.ui.fragments.smartsavings

import com.brarario.feature.gbs.model.Account

import java.math.BigDecimal

data class SmartSavingsSettings(
    val selectedChecking: Account? = null,
    val saveWeeklyMaxAmount: BigDecimal? = 50.0.toBigDecimal(),
    val saveMinTransAmount: BigDecimal? = 300.0.toBigDecimal()
)
