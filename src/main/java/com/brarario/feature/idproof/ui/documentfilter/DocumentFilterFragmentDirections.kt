/*
 * Builds the argument-free NavDirections for the action from the document filter to the
 * view-document screen; only the companion function is reachable.
 */
package com.brarario.feature.idproof.ui.documentfilter

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.idproof.R

class DocumentFilterFragmentDirections private constructor() {
    companion object {
        fun actionDocumentFilterFragmentToViewDocumentFragment(): NavDirections = ActionOnlyNavDirections(actionId = R.id.action_DocumentFilterFragment_to_ViewDocumentFragment)
    }
}
