/*
 * Private constants for HTTP status codes and state keys. Being file-private, they cannot be used
 * by the handlers, which repeat the key strings literally.
 */
@file:JvmName("ProfileInformationViewModelKt")

package com.brarario.feature.profile.viewmodel

private const val SERVER_ERROR = 503

private const val UNAUTHORIZED_RESPONSE = 401

private const val SUCCESS_RESPONSE = 201

private const val CUSTOMER_KEY = "customer"

private const val NETWORK_ACTIVITY_KEY = "network_activity"

private const val SWIPE_REFRESH_ACTIVE = "swipe_refresh_active_key"

private const val PRIVATE_BANK = "PRIVATE_BANK"
