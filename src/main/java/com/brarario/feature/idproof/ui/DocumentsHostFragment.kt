/*
 * Hosts a nested navigation flow for the document screens inside a child NavHostFragment and owns
 * the DocumentsViewModel those screens work with. The view model is built lazily by a factory,
 * with a new StatementRepository and the decoded account id. When the view is created, the
 * fragment forces that view model into existence and installs a back handler. The handler pops the
 * inner stack, or leaves the whole flow from its entry screen. On a first start it then navigates
 * the inner controller to the document type entry screen.
 */
package com.brarario.feature.idproof.ui

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dalvenia.mobilebanking.ftbcore.extensions.base64Decode
import com.brarario.feature.idproof.R
import com.brarario.feature.idproof.network.StatementRepository
import com.brarario.feature.idproof.ui.documenttypeSelection.DocumentTypeSelectionFragmentArgs
import com.brarario.feature.idproof.viewmodel.DocumentsViewModel

internal class DocumentsHostFragment :
    Fragment(R.layout.fragment_documents_host) {

    /**
     * Typed as DocumentTypeSelectionFragmentArgs and read from this fragment's own arguments; only
     * accountId is used here.
     */
    private val navArgs: DocumentTypeSelectionFragmentArgs by navArgs()

    /**
     * Lazy, because the child NavHostFragment only exists once the layout holding
     * documentsHostNavView is inflated; reading this any earlier makes the cast fail.
     */
    private val navHost: NavController by lazy {
        (childFragmentManager.findFragmentById(R.id.documentsHostNavView) as NavHostFragment).navController
    }

    /**
     * Scoped to this fragment through ViewModelProvider, so the factory runs once per scope; a
     * missing accountId becomes an empty string instead of null.
     */
    private val viewModel: DocumentsViewModel by lazy {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return DocumentsViewModel(
                        StatementRepository(),
                        navArgs.accountId?.base64Decode() ?: ""
                    ) as T
                }
            }
        ).get(DocumentsViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Create the view model early
        viewModel

        // Handle nav controller back button
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A null current destination gives a null id, which falls through to popping the
                // inner stack.
                val currentId = navHost.currentDestination?.id

                // From the entry screen, back leaves the flow through the outer controller's
                // close_documents action instead of popping the inner graph.
                if (currentId == R.id.idpDocumentTypeTabEntryFragment) {
                    this@DocumentsHostFragment.findNavController().navigate(R.id.close_documents, null, null)
                } else {
                    // The Boolean from popBackStack is ignored, so back does nothing further when
                    // the inner stack has nothing to pop.
                    navHost.popBackStack()
                }
            }
        })

        // Open the document type entry screen unless the inner stack holds more than its start
        if (navHost.previousBackStackEntry == null) {
            // Forwards this fragment's own arguments, carrying accountId, to the entry screen;
            // after recreation a restored stack with an earlier entry skips this navigation.
            navHost.navigate(R.id.idpDocumentTypeTabEntryFragment, arguments, null)
        }
    }
}
