/*
 * Phone limits; validate requires exactly PHONE_NUMBERS_LENGTH digits after formatting is
 * stripped.
 */
@file:JvmName("PhoneNumberViewModelKt")

package com.brarario.feature.profile.viewmodel

const val MAX_PHONE_NUMBERS = 5
const val PHONE_NUMBERS_LENGTH = 10
