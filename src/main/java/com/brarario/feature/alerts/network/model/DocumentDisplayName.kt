/*
 * Holds fixed display labels for document alert categories as compile-time constants that need no
 * instance.
 */
package com.brarario.feature.alerts.network.model

class DocumentDisplayName {
    companion object {
        const val BANK_NOTICE = "Notice"
        const val STATEMENT_AVAILABLE = "Statement"
        const val CHECK_IMAGE = "Check Image Statement"
        const val TAX_DOCUMENT = "Tax Document"
        const val OVERDRAFT_NOTICE = "Overdraft/ Hold Return Notices"
    }
}
