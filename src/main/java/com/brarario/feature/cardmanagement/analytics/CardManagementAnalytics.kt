/*
 * Declares a card_manage prefix constant that is visible only within this file.
 */
package com.brarario.feature.cardmanagement.analytics

private const val PREFIX = "card_manage"
