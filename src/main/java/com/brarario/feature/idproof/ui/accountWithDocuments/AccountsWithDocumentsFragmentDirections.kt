/*
 * Provides a typed NavDirections for the action from the accounts list to the document screen,
 * carrying no arguments.
 */
package com.brarario.feature.idproof.ui.accountWithDocuments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.idproof.R

class AccountsWithDocumentsFragmentDirections private constructor() {
  companion object {
    fun actionAccountsWithDocumentsFragmentToViewDocumentFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_accountsWithDocumentsFragment_to_ViewDocumentFragment)
  }
}
