/*
 * Shows the list of document categories for one account and resets shared document-search state
 * each time its view is created. The account ID comes in as a navigation argument, passes through
 * base64Decode when the screen's view model is first built, and then goes with that model's
 * categories to the list adapter. A second view model lives on the grandparent fragment so other
 * screens under it share its state. Tapping the error text opens the web view destination.
 */
package com.brarario.feature.idproof.ui.documenttypeSelection

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dalvenia.mobilebanking.ftbcore.extensions.base64Decode
import com.brarario.feature.idproof.R
import com.brarario.feature.idproof.databinding.FragmentDocumentTypeSelectionBinding
import com.brarario.feature.idproof.ui.base.IDProofBaseFragment
import com.brarario.feature.idproof.viewmodel.DocumentTypeSelectionViewModel
import com.brarario.feature.idproof.viewmodel.DocumentsViewModel
import viewbinding.viewBinding

/**
 * Document Type Selection Fragment
 *
 * A fragment for selecting a document type.
 */
class DocumentTypeSelectionFragment : IDProofBaseFragment(R.layout.fragment_document_type_selection) {

    private val navArgs: DocumentTypeSelectionFragmentArgs by navArgs()

    /**
     * Scoped two levels up so sibling screens see the same instance; requireParentFragment throws
     * if either parent fragment is missing.
     */
    private val documentsViewModel: DocumentsViewModel by viewModels(
        ownerProducer = { requireParentFragment().requireParentFragment() })

    /**
     * A custom factory is needed because the view model takes the account ID in its constructor; a
     * missing argument becomes an empty string through orEmpty. The provider keeps one instance
     * per fragment, so the factory runs only on first creation.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return DocumentTypeSelectionViewModel(
                        accountId = navArgs.accountId?.base64Decode().orEmpty()
                    ) as T
                }
            }
        ).get(DocumentTypeSelectionViewModel::class.java)
    }

    private val binding by viewBinding(FragmentDocumentTypeSelectionBinding::bind)

    /**
     * Configure views UI.
     */
    private fun configureViews() {
        setupAppBar(showExitIcon = true, isExpandable = true)
    }

    private fun setupView() {
        // The adapter gets the account ID and categories once, when the view is built.
        binding.DocumentTypeSelectionRecyclerView.adapter =
            DocumentTypeSelectionAdapter(viewModel.accountId, viewModel.documentsCategories)

        binding.errorResolutionTextview.setOnClickListener {
            // Navigates by action ID with no arguments and no navigation options.
            findNavController().navigate(
                R.id.action_to_FTBWebViewFragment,
                null,
                null
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        configureViews()
        // These three clears run on every onViewCreated, so selections made on later screens are
        // dropped when this view is built again.
        documentsViewModel.clearSelectedSearchResults()
        documentsViewModel.clearSearchCriteria()
        documentsViewModel.clearSelectedAccount()
    }
}
