/*
 * Offers the one navigation action from the statement filter screen to the document viewer, with
 * no arguments; the private constructor leaves only the companion factory.
 */
package com.brarario.feature.idproof.ui.statementfilter

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.idproof.R

class StatementFilterFragmentDirections private constructor() {
  companion object {
    fun actionStatementFilterFragmentToViewDocumentFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_StatementFilterFragment_to_ViewDocumentFragment)
  }
}
