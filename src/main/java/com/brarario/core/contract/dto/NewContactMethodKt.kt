/*
 * Defines string keys for passing a new contact method and its account.
 */
package com.brarario.core.contract.dto

const val NEW_CONTACT_METHOD_KEY = "newContactMethod"

const val NEW_CONTACT_METHOD_ACCOUNT_KEY = "accountID"
const val NEW_CONTACT_METHOD_ACCOUNT_VALUE = "accountValue"
