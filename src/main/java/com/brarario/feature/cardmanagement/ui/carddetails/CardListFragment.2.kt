package com.brarario.feature.cardmanagement.ui.carddetails

/**
 * Key under which the account id argument reaches this screen; senders must use the same string.
 */
const val CARDS_LIST_ARG_KEY_ACCOUNT_ID = "accountId"
