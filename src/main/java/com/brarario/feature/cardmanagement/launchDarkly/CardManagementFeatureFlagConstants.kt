/*
 * Flag key strings shared by the feature and maintenance enums; each one is both the key passed to
 * the flag manager and the key under which CardManagementFeatureFlagUtils stores the result. The
 * JVM name places these top-level constants in a class named CardManagementFeatureFlagUtilsKt for
 * Java callers.
 */
@file:JvmName("CardManagementFeatureFlagUtilsKt")

package com.brarario.feature.cardmanagement.launchDarkly

const val ACTIVATE_CARD_FLAG_KEY = "digital-card-management-activate-card-enabled"
const val LOST_STOLEN_FLAG_KEY = "digital-card-management-lost-stolen-card-enabled"
const val SETUP_PIN_FLAG_KEY = "digital-card-management-set-pin-enabled"
const val CHANGE_PIN_FLAG_KEY = "digital-card-management-change-pin-enabled"
const val CARDLESS_ATM_LIST_FLAG_KEY = "digital-card-management-cardless-atm-card-list-enabled"
const val CARD_LOCK_UNLOCK_FLAG_KEY = "digital-card-management-card-on-off-enabled"
/**
 * The six *_MAINTENANCE_ENABLED_KEY constants are read through the maintenance enum with a default
 * of false; the other eight are read through the feature enum with a default of true.
 */
const val ACTIVATE_CARD_MAINTENANCE_ENABLED_KEY = "digital-card-management-activate-card-maintenance-enabled"
const val CARD_ON_OFF_MAINTENANCE_ENABLED_KEY = "digital-card-management-card-on-off-maintenance-enabled"
const val LOST_STOLEN_MAINTENANCE_ENABLED_KEY = "digital-card-management-lost-stolen-maintenance-enabled"
const val CHANGE_PIN_MAINTENANCE_ENABLED_KEY = "digital-card-management-change-pin-maintenance-enabled"
const val TSYS_MAINTENANCE_ENABLED_KEY = "digital-card-management-tsys-maintenance-enabled"
const val CARDLESS_ATM_MAINTENANCE_ENABLED_KEY = "digital-card-management-cardless-atm-maintenance-enabled"
const val CARD_TRACKER_ENABLED_KEY = "digital-card-management-debit-card-tracking-enabled"
const val DIGITAL_CLIENT_CARDS_NEW_RESPONSE_ENABLED_KEY = "digital-client-cards-new-response-enabled"
