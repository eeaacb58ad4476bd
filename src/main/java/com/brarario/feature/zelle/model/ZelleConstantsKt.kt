/*
 * Top-level const strings naming navigation arguments, inlined at compile time wherever they are
 * used.
 */
package com.brarario.feature.zelle.model

const val ZELLE_NAV_PARAMETER_ARGUMENT = "navParameter"
const val ZELLE_MANAGE_RECIPIENT_ARGUMENT = "manageRecipient"
const val ZELLE_FILTER_RECIPIENT_ARGUMENT = "filterRecipient"
const val ZELLE_ENTER_AMOUNT_NAV_ARGUMENT = "enter-amount"
