/*
 * Models the rows of a statement list. Each row is either a document or a titled header, and each
 * carries an AccountViewType that defaults to match its subclass.
 */
package com.brarario.feature.idproof.models

import kotlinx.serialization.Serializable

@Serializable
sealed class StatementAdapterItem(
    open val type: AccountViewType
) {
    /**
     * type can be overridden, so a document row can be built with a view type other than
     * DOCUMENT_VIEW.
     */
    data class DocumentItem(
        val documentModel: AccountStatementModel,
        override val type: AccountViewType = AccountViewType.DOCUMENT_VIEW
    ) : StatementAdapterItem(type)

    data class HeaderItem(
        val title: String,
        override val type: AccountViewType = AccountViewType.HEADER
    ) : StatementAdapterItem(type)
}
