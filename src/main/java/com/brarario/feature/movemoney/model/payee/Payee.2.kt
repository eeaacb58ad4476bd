package com.brarario.feature.movemoney.model.payee

/**
 * Any value other than exactly "PERSONAL" counts as global, case-sensitively.
 */
val Payee.isGlobal: Boolean
  get() = fisPayeeType != "PERSONAL"
