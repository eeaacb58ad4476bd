/*
 * Declares the argument key that AddPhoneFragment reads and forwards on navigation.
 */
@file:JvmName("AddPhoneFragmentKt")

package com.brarario.feature.preconditionsui.fragment

const val PREVIOUS_SCREEN_NAV_ID = "PREVIOUS_SCREEN_NAV_ID"
