/*
 * Limits and patterns for address input: field length caps, regexes that match any single
 * disallowed character, a case-insensitive PO box pattern, date-window bounds in days and address
 * type strings.
 */
package com.brarario.feature.profile.viewmodel

import kotlin.text.Regex
import kotlin.text.RegexOption

private const val CITY_MAX_LENGTH = 50
private const val STREET_ADDRESS_MAX_LENGTH = 30
private const val APT_SUITE_MAX_LENGTH = 30
private const val ZIP_CODE_LENGTH = 5

/**
 * The class is negated, so any match means the text holds at least one character outside the
 * allowed set.
 */
internal val INVALID_ADDRESS_CHARS = Regex("[^\\w\\d ¢,.<(+&!\$*);¬\\-/¦%>?‘':#@=\\]]")

internal val INVALID_CITY_CHARS = Regex("[^A-Za-z- ]")

internal val PO_BOX_CHARS = Regex(
    "([\\w\\s*\\W]*(P(OST)?\\.?\\s*((O(FF(ICE)?)?)?\\.?\\s*(B(IN|OX|\\.?))|B(IN|OX))+))[\\w\\s*\\W]*",
    RegexOption.IGNORE_CASE
)

private const val START_DATE_MAX_DAYS_FROM_TODAY = 30
private const val END_DATE_MIN_DAYS_FROM_START = 45
private const val END_DATE_MAX_DAYS_FROM_START = 365

private const val TYPE_PRIMARY = "PRIMARY"
private const val TYPE_SECONDARY = "ACCOUNT"
private const val TYPE_SEASONAL = "SEASONAL"
