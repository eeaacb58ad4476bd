@file:JvmName("ProfileLaunchDarklyProviderKt")

package com.brarario.feature.launchdarklyflags

//Status flags for Profile Update Feature
const val PHONE_UPDATE_FLAG_KEY = "digital-client-profile-update-phone-number-state"

/**
 * Changing a string here reads a different remote flag.
 */
const val EMAIL_UPDATE_FLAG_KEY = "digital-client-profile-update-email-address-state"

/**
 * Strings must match the remote keys exactly; password and user ID end in -status, phone and email
 * in -state.
 */
const val PASSWORD_UPDATE_FLAG_KEY = "digital-client-profile-update-password-status"

const val USER_ID_UPDATE_FLAG_KEY = "digital-client-profile-update-user-id-status"

//Status flags for Profile Manage Alerts Feature
const val MANAGE_ALERT_FLAG_KEY = "digital-client-profile-alerts-manage-alerts-state"

//Status flags for Profile Errored Icon paperless
const val PAPERLESS_ENROLLMENT_FLAG_KEY = "digital-client-profile-enrollments-paperless-status"

//Status flags for Profile Errored Icon overdraft coverage
const val OVERDRAFT_COVERAGE_ENROLLMENT_FLAG_KEY = "digital-client-profile-enrollments-overdraft-coverage-status"

//Status flags for Actionable Alerts
const val ACTIONABLE_ALERTS_FLAG_KEY = "digital-client-profile-enable-actionable-alerts"

//Status flag for SmartShield
const val SMART_SHIELD_FLAG_KEY = "digital-client-profile-enable-smart-shield"
