/*
 * Holds an account id and a fixed two-entry list of document categories.
 */
package com.brarario.feature.idproof.viewmodel

import androidx.lifecycle.ViewModel
import com.brarario.feature.idproof.models.DocumentTypeSelectionModel
import com.brarario.feature.idproof.util.TAX_DOCUMENT

class DocumentTypeSelectionViewModel(
   val accountId: String,
) : ViewModel() {
    /**
     * The second entry reuses TAX_DOCUMENT, so renaming that constant changes this label too.
     */
    val documentsCategories = listOf(
        DocumentTypeSelectionModel("Statements & Documents"),
        DocumentTypeSelectionModel(TAX_DOCUMENT),
    )
}
