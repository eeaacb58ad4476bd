/*
 * Lists navigation destinations as serializable enum constants.
 */
package com.brarario.feature.pointofentry.support.model

import kotlinx.serialization.Serializable

@Serializable enum class NavigationKeys { MANAGE_CARDS, CHECK_DEPOSIT_LANDING, MANAGE_ALERTS, LOGIN, SIGN_UP, CUSTOMER_SERVICE }
