/*
 * Lists the five cards a smart-shield carousel can show, and their declaration order sets each
 * card's ordinal.
 */
package com.brarario.feature.accountsecurity.ui.fragments

enum class SmartShieldCarouselCard {
    DATA_ENCRYPTION, ENHANCED_AUTHENTICATION, DARK_WEB_MONITORING, DEVICE_REGISTRATION, PURCHASE_PROTECTION
}
