package com.brarario.feature.cardmanagement.ui.carddetails

/**
 * Bare domain, held apart from the full login address below.
 */
private const val STRING_53_COM = "bank.example"
private const val FIFTH_THIRD_LOGIN_BROWSER_URL = "https://onlinebanking.bank.example/olb/#/login?app=mobile"
