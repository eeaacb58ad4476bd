/*
 * Shows an account's tax documents or statements in a RecyclerView, picking the kind from the
 * "DocumentTypeSelection" argument. onViewCreated reads the arguments first, then wires the
 * spinner, views and observers, because every later branch depends on documentType. Tax documents
 * come from accountsStatementDocumentFlow, narrowed by a "Filter Key" kept in the back-stack saved
 * state. Statements come from documentSearchResult, which the documentSearchCriteria observer
 * drives. The filter icon stays disabled until the first list arrives, and an error event swaps
 * the list for an empty-state image and message.
 */
package com.brarario.feature.idproof.ui.viewstatement

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.brarario.feature.idproof.R
import com.brarario.feature.idproof.databinding.FragmentAccountStatmentBinding
import com.brarario.feature.idproof.ui.base.IDProofBaseFragment
import com.brarario.feature.idproof.viewmodel.DocumentsViewModel
import event.Event
import viewbinding.viewBinding
import kotlinx.coroutines.launch

class ViewDocumentFragment : IDProofBaseFragment(R.layout.fragment_account_statment) {

    /**
     * Null when the argument is missing, which is then handled as the statements case, since each
     * check compares against "Tax Documents".
     */
    private var documentType: String? = null

    private lateinit var screenTitle: String

    /**
     * Filled from the "ACCOUNT_ID" argument, or an empty string when the argument is absent.
     */
    private var accountId = ""

    private val binding: FragmentAccountStatmentBinding by viewBinding(FragmentAccountStatmentBinding::bind)

    private val adapter: AccountDocumentAdapter by lazy {
        createAdapter()
    }

    // The view model is shared with the grandparent fragment
    private val viewModelOwner by lazy(LazyThreadSafetyMode.NONE) {
        getViewModelOwner(this)
    }

    /**
     * Taking the store from viewModelOwner makes this fragment share one DocumentsViewModel
     * instance with that ancestor. The extras and factory also come from the ancestor when it
     * offers defaults.
     */
    private val viewModel: DocumentsViewModel by createViewModelLazy(DocumentsViewModel::class, { viewModelOwner.viewModelStore },
        {
            val defCreateExtras: CreationExtras = when(viewModelOwner) {
                is HasDefaultViewModelProviderFactory -> {
                    viewModelOwner.defaultViewModelCreationExtras
                }
                else -> CreationExtras.Empty
            }
            defCreateExtras
        },
        {
            when(viewModelOwner) {
                is HasDefaultViewModelProviderFactory -> {
                    viewModelOwner.defaultViewModelProviderFactory
                }
                else -> defaultViewModelProviderFactory
            }
        })

    private fun createAdapter(): AccountDocumentAdapter {
        return AccountDocumentAdapter()
    }

    /**
     * requireParentFragment throws IllegalStateException when there is no parent, so this fragment
     * must sit two fragment levels deep.
     */
    private fun getViewModelOwner(fragment: ViewDocumentFragment): Fragment {
        return fragment.requireParentFragment().requireParentFragment()
    }

    private fun configureObservers() {
        if ("Tax Documents" == documentType) {
            viewLifecycleOwner.lifecycleScope.launch {
                // flowWithLifecycle stops collecting while the view is below STARTED and resumes
                // when it returns.
                viewModel.accountsStatementDocumentFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                    .collect {
                        binding.accountDetailsFilterImageView.isEnabled = true
                        // The filter is read as a one-time value on each emission, so changing
                        // only the filter has no effect until the flow emits again. A missing
                        // entry or value means an empty filter.
                        val filterData = findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String>("Filter Key")?.value ?: ""
                        adapter.submitList(viewModel.adapterStatementsDataForDisplaying(it, filterData))
                    }
            }
        } else {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.documentSearchResult.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect {
                    binding.run {
                        ViewStatementRecyclerView.visibility = View.VISIBLE
                        accountDetailsFilterImageView.isEnabled = true
                    }

                    // Statements always go through an empty filter string here.
                    adapter.submitList(viewModel.adapterDataForStatements(it, ""))
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.documentSearchCriteria.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { searchCriteria ->
                    when {
                        // With no criteria yet, the accounts are fetched.
                        searchCriteria == null -> {
                            viewModel.fetchAccountsWithDocuments()
                        }
                        // This branch runs only while no account criteria are selected, and it
                        // searches with the set matching viewModel.accountId. If no set matches,
                        // firstOrNull passes null to the search. When criteria already exist,
                        // nothing happens.
                        viewModel.selectedAccountCriteria == null -> {
                            val allAccountSets = viewModel.filterViewAll(searchCriteria)
                            // Look for a searchSet whose id equals viewModel.accountId
                            val currentIdSearchSet = allAccountSets?.firstOrNull {
                                it.id == viewModel.accountId
                            }

                            viewModel.searchForAccountsByCriteria(currentIdSearchSet)
                        }
                    }
                }
            }
        }

        // This observer is registered for both document types.
        viewModel.errorState.observe(viewLifecycleOwner) { event: Event<String>? ->
            updateEmptyState(event)
        }
    }

    private fun updateEmptyState(event: Event<String>?) {
        // The empty state is applied only when getContentIfNotHandled returns content.
        if (event != null && event.getContentIfNotHandled() != null) {
            if (documentType != "Tax Documents") {
                binding.statementCheckingTextView.text = resources.getString(R.string.view_statement_no_statement_available)
                binding.imgNoStatements.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.ic_view_statements_empty
                    )
                )
                // For statements the list is hidden, while the filter icon stays in place.
                binding.ViewStatementRecyclerView.visibility = View.GONE
            } else {
                binding.statementCheckingTextView.text = resources.getString(R.string.view_statement_no_tax_documents_available)
                binding.imgNoStatements.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.ic_view_statements_empty_new
                    )
                )
                // For tax documents the filter icon is hidden instead of the list.
                binding.accountDetailsFilterImageView.visibility = View.GONE
            }
            binding.imgNoStatements.visibility = View.VISIBLE
        }
    }

    private fun configureRecyclerView() {
        val recyclerView = binding.ViewStatementRecyclerView
        recyclerView.run {
            adapter = this@ViewDocumentFragment.adapter
            layoutManager = LinearLayoutManager(this@ViewDocumentFragment.context)
        }
        // The adapter is a fragment-scoped lazy that outlives the view, so clearing it on view
        // destruction stops the RecyclerView from staying referenced by it.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                recyclerView.adapter = null
            }
        })
    }

    private fun configureViews() {
        // screenTitle is lateinit, so it must be set here before setupAppBar reads it.
        screenTitle = if ("Tax Documents" == documentType) {
            resources.getString(R.string.view_tax_documents_screen_title)
        } else {
            resources.getString(R.string.view_statement_screen_title)
        }

        configureRecyclerView()
        setupAppBar(appBarTitle = screenTitle, showBackIcon = true, showExitIcon = true)

        binding.accountDetailsFilterImageView.run {
            // The icon is disabled until a collector in configureObservers receives data and
            // enables it.
            isEnabled = false
            setOnClickListener { onFilterClicked(it) }
        }
    }

    private fun onFilterClicked(view: View) {
        if ("Tax Documents" == documentType) {
            showTaxDocumentFilterScreenView()
        } else {
            showStatementFilterScreenView()
        }
    }

    private fun getValues() {
        // Both values must be read before the document-type checks in onViewCreated and later
        // setup.
        documentType = arguments?.getString("DocumentTypeSelection")
        accountId = arguments?.getString("ACCOUNT_ID") ?: ""
    }

    private fun setupSpinner() {
        viewModel.progressSpinnerIsVisible.observe(viewLifecycleOwner, this::onSpinnerVisibilityChanged)
    }
    private fun onSpinnerVisibilityChanged(isVisible: Boolean) {
        binding.progressSpinner.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun showStatementFilterScreenView() {
        findNavController().navigate(R.id.action_to_StatementFilterFragment, null, null)
    }

    private fun showTaxDocumentFilterScreenView() {
        // Navigation happens only when there is at least one year, and the list is sent under the
        // "DOCUMENT_ID" key.
        if (viewModel.taxFilterDocumentYearList.size > 0) {
            val bundle = Bundle().apply {
                putStringArrayList("DOCUMENT_ID",
                    viewModel.taxFilterDocumentYearList)
            }
            findNavController().navigate(R.id.action_to_DocumentFilterFragment, bundle, null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getValues()
        // Only tax documents are fetched up front. Statements start from the criteria observer
        // when the criteria are null.
        if ("Tax Documents" == documentType) {
            viewModel.fetchStatementDocumentDetails()
        }
        // This title is replaced by the type-specific one when configureViews calls setupAppBar
        // again.
        setupAppBar(resources.getString(R.string.view_statement_screen_title), true, showExitIcon = true)
        setupSpinner()
        configureViews()
        configureObservers()
    }


}
