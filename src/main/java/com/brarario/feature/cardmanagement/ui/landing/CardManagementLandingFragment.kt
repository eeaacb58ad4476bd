package com.brarario.feature.cardmanagement.ui.landing

private const val FIFTH_THIRD_LOGIN_BROWSER_URL = "https://onlinebanking.example/olb/#/login?app=mobile"
/**
 * The separators are en dashes, not ASCII hyphens.
 */
private const val PHONE_NUMBER = "800–555–0199"
private const val TAG_ALERT_MESSAGE = "TAG_ALERT_MESSAGE"
