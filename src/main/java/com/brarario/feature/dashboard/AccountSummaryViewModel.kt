package com.brarario.feature.dashboard

/**
 * These keys are private to this file, so nothing outside it can depend on their values.
 */
private const val AUTOMATIC_PAYMENT_RECURRING_ACTIVITIES = "automatic_payments_recurring_activities"
private const val AUTOMATIC_PAYMENT_TRANSACTION = "automatic_payments_transaction"
private const val ACCOUNT_DETAILS_KEY = "account_details_state_key"
private const val ACCOUNT_DATA_KEY = "account_data_state_key"
private const val SWIPE_REFRESH_ACTIVE = "swipe_refresh_active_key"

private const val LOADING_ERROR = "Issue loading transactions."
