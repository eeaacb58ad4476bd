/*
 * Builds navigation directions; the private constructor leaves the companion factory as the only
 * entry point.
 */
package com.brarario.feature.idproof

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class DocumentsMainNavigationDirections private constructor() {
    companion object {
        /**
         * Carries only the action id, with no arguments.
         */
        fun closeDocuments(): NavDirections = ActionOnlyNavDirections(R.id.close_documents)
    }
}
