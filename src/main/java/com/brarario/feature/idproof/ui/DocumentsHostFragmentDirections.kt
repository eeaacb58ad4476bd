/*
 * Exposes the closeDocuments action for this destination by returning the graph-level
 * DocumentsMainNavigationDirections action unchanged.
 */
package com.brarario.feature.idproof.ui

import androidx.navigation.NavDirections
import com.brarario.feature.idproof.DocumentsMainNavigationDirections

class DocumentsHostFragmentDirections private constructor() {
    companion object {
        public fun closeDocuments(): NavDirections {
            return DocumentsMainNavigationDirections.closeDocuments()
        }
    }
}
