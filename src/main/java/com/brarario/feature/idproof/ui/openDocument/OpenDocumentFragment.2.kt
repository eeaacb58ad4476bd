package com.brarario.feature.idproof.ui.openDocument

/**
 * Must equal the key that OpenDocumentFragmentArgs writes and reads.
 */
const val DOCUMENT_DATE = "document_date"

const val DOCUMENT_NAME = "document_name"
