/*
 * Lists the accounts that have documents, using a view model shared with the grandparent fragment.
 * The fetch starts in onCreate. Once the view exists, the spinner and list are set up, and then
 * search criteria are collected while the screen is resumed. Each emission filters the accounts:
 * exactly one opens the document screen directly, and more than one fills a list whose rows
 * navigate when tapped. Resuming clears the selected account and the results.
 */
package com.brarario.feature.idproof.ui.accountWithDocuments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.brarario.feature.idproof.R
import com.brarario.feature.idproof.databinding.FragmentAccountsWithDocumentsBinding
import com.brarario.feature.idproof.ui.base.IDProofBaseFragment
import com.brarario.feature.idproof.viewmodel.DocumentsViewModel
import viewbinding.viewBinding
import kotlinx.coroutines.launch

class AccountsWithDocumentsFragment :
    IDProofBaseFragment(R.layout.fragment_accounts_with_documents) {

    /**
     * The view model is scoped to this fragment's grandparent, so sibling screens under the same
     * host share its accounts and selection; requireParentFragment throws if this fragment is not
     * nested two levels deep.
     */
    private val viewModel: DocumentsViewModel by viewModels(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )

    private val binding: FragmentAccountsWithDocumentsBinding by viewBinding(FragmentAccountsWithDocumentsBinding::bind)

    /**
     * Records that the single-account case has already navigated forward, so a later emission pops
     * that screen before pushing it again.
     */
    private var isSingleAccount: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Running this here rather than in onViewCreated fetches once per fragment instance, not
        // on every view recreation.
        viewModel.fetchAccountsWithDocuments()
    }

    private fun configureObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below RESUMED and restarts on each resume, so the criteria are
            // applied again after returning from the document screen.
            viewModel.documentSearchCriteria.flowWithLifecycle(
                lifecycle = viewLifecycleOwner.lifecycle,
                minActiveState = Lifecycle.State.RESUMED
            ).collect {
                val filteredList = viewModel.filterViewAll(it)
                if (filteredList?.size == 1) {
                    // A single account: open its documents directly
                    val navController = findNavController()
                    val navArgument = Bundle().apply {
                        putSerializable("DocumentTypeSelection", "Account Documents")
                    }
                    // Selects the entry whose id matches the view model's accountId, or passes
                    // null if no entry matches.
                    viewModel.searchForAccountsByCriteria(
                        filteredList.firstOrNull { it.id == viewModel.accountId }
                    )

                    // Leave the previously opened document screen before navigating again
                    if (isSingleAccount) {
                        navController.navigateUp()
                    }
                    isSingleAccount = true
                    try {
                        navController.navigate(
                            R.id.action_accountsWithDocumentsFragment_to_ViewDocumentFragment,
                            navArgument,
                            null
                        )
                    } catch (e: Exception) {
                    }
                } else if (filteredList != null && filteredList.size > 1) {
                    // With two or more accounts the adapter is rebuilt on each emission, and a
                    // tapped row navigates without the argument bundle; a null or empty list
                    // leaves the screen unchanged.
                    binding.accountsWithDocumentsRecyclerview.adapter =
                        AccountsWithDocumentsAdapter(filteredList) { searchCriteria ->
                            viewModel.searchForAccountsByCriteria(searchCriteria)
                            findNavController().navigate(R.id.action_accountsWithDocumentsFragment_to_ViewDocumentFragment)
                        }
                    setupAppBar(
                        appBarTitle = resources.getString(R.string.view_statement_select_account),
                        showBackIcon = true
                    )
                }
            }
        }

    }

    private fun configureRecyclerView() {
        binding.accountsWithDocumentsRecyclerview.layoutManager = LinearLayoutManager(context)
    }

    private fun configureViews() {
        setupSpinner()
        configureRecyclerView()
        setupAppBar(
            " ", showBackIcon = true
        )
    }


    private fun setupSpinner() {
        viewModel.progressSpinnerIsVisible.observe(viewLifecycleOwner) { visible ->
            binding.progressSpinner.root.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }


    override fun onResume() {
        super.onResume()
        // Clears the selection left by the document screen when this screen comes back to the
        // front.
        viewModel.clearSelectedAccount()
        viewModel.clearSelectedSearchResults()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are configured first so the layout manager exists before the observer assigns an
        // adapter.
        configureViews()
        configureObservers()
    }
}
