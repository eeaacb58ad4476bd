/*
 * Limits for email input: the longest allowed address and the email count.
 */
package com.brarario.feature.profile.viewmodel

const val MAX_CHARACTER = 50

const val MAX_EMAILS = 2
