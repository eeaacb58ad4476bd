/*
 * Holds the prefix that both analytics enums put before a colon and their tag.
 */
package com.brarario.feature.checkdeposit.analytics

internal const val PREFIX = "check_deposit"
