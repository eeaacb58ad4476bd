/*
 * String constants shared by the feature-flag types: four flag-state values and several flag key
 * strings.
 */
@file:JvmName("FeatureFlagUtilKt")

package com.brarario.feature.movemoney.utils.featureflags

/**
 * These four values equal the constant names of BillPayFeatureStatus and
 * ExternalTransfersFeatureStatus, but not the names of FeatureFlagState.
 */
const val ENABLED_FLAG_STATE = "ENABLED"
const val MAINTENANCE_FLAG_STATE = "PLANNED_MAINTENANCE"
const val OLB_FLAG_STATE = "OLB_REDIRECT"
const val CONTACT_FLAG_STATE = "HELP_CENTER_REDIRECT"
const val DIGITAL_PAYMENT_FLAG_KEY = "digital-payments-biller-direct-maintenance"
const val PAYMENT_FLAG_KEY = "digital-movemoney-payments-status"
const val TRANSFER_FLAG_KEY = "digital-movemoney-transfers-status"
const val DIRECT_DEPOSIT_FLAG_KEY = "digital-client-direct-deposit-enabled"
const val CARDLESS_ATM_MAINTENANCE_ENABLED_FLAG_KEY = "digital-card-management-cardless-atm-maintenance-enabled"
const val CARDLESS_ATM_ENABLE_FLAG_KEY = "digital-card-management-cardless-atm-card-list-enabled"
