/*
 * Gives this screen's three navigation actions as NavDirections; each is an
 * ActionOnlyNavDirections holding only the action ID and no arguments. The private constructor
 * leaves the companion functions as the only entry points.
 */
package com.brarario.feature.idproof.ui.documenttypeSelection

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.idproof.R

class DocumentTypeSelectionFragmentDirections private constructor() {
    companion object {
        fun actionToAccountsWithDocumentsFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_to_accountsWithDocumentsFragment)
        }

        /**
         * Same action ID that DocumentTypeSelectionFragment passes straight to navigate when its
         * error text is tapped.
         */
        fun actionToFTBWebViewFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_to_FTBWebViewFragment)
        }

        fun actionToViewDocumentFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_to_ViewDocumentFragment)
        }
    }
}
