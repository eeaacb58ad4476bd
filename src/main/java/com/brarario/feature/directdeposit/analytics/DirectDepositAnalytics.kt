/*
 * Declares a file-private prefix matching the one in the analytics enum values.
 */
package com.brarario.feature.directdeposit.analytics

private const val PREFIX = "move_money"
