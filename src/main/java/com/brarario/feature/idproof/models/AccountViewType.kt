/*
 * Names two view kinds, a header and a document view, for code to branch on.
 */
package com.brarario.feature.idproof.models

enum class AccountViewType {
    HEADER, DOCUMENT_VIEW
}
