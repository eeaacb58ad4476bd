/*
 * String keys; DOCUMENT_FILTER_LIST and DOCUMENT_ID hold the same value.
 */
package com.brarario.feature.idproof.util

const val ACCOUNT_ID = "ACCOUNT_ID"
const val DOCUMENT_FILTER_LIST = "DOCUMENT_ID"
const val DOCUMENT_ID = "DOCUMENT_ID"
const val DOCUMENT_TYPE_SELECTION_KEY = "DocumentTypeSelection"
