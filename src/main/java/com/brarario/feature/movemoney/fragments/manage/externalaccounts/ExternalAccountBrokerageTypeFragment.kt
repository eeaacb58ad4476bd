/*
 * Shows the brokerage types for the add-external-account flow in a list and passes the user's pick
 * to a view model. That view model is scoped to the mm_add_external_account_navigation graph. Its
 * factory wires an error resolver, an interactor and a repository, and passes in the shared view
 * model found on the grandparent fragment. onViewCreated calls prepare, builds the adapter, then
 * observes the list, loading and navigation LiveData with the view lifecycle owner. App bar info
 * is observed through the setObserveForAppBarInfo override.
 */
package com.brarario.feature.movemoney.fragments.manage.externalaccounts

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.SupervisorJob
import viewbinding.viewBinding
import extensions.toVisibility
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.error.ErrorMessageResolver
import com.brarario.core.contract.error.NetworkErrorReader
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.adapters.BrokerageTypeRecyclerViewAdapter
import com.brarario.feature.movemoney.databinding.FragmentMmExternalAccountBrokerageTypeBinding
import com.brarario.feature.movemoney.fragments.MoveMoneyBaseFragment
import com.brarario.feature.movemoney.network.ExternalAccountRepository
import com.brarario.feature.movemoney.repository.ModifyExternalAccountInteractor
import com.brarario.feature.movemoney.viewmodel.ExternalAccountSharedViewModel
import com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.ExternalAccountBrokerageTypeViewModel
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.manageExternalAccount.ExternalAccountInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class ExternalAccountBrokerageTypeFragment : MoveMoneyBaseFragment(R.layout.fragment_mm_external_account_brokerage_type) {
    private val binding: FragmentMmExternalAccountBrokerageTypeBinding by viewBinding(FragmentMmExternalAccountBrokerageTypeBinding::bind)
    // Shared view model scoped to the grandparent fragment
    private val dataProviderLazy = lazy {
        // Throws if this fragment is not nested two levels deep. The factory runs only when that
        // store has no ExternalAccountSharedViewModel yet.
        ViewModelProvider(requireParentFragment().requireParentFragment(), object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ExternalAccountSharedViewModel() as T
        })[ExternalAccountSharedViewModel::class.java]
    }
    private lateinit var brokerageTypeAdapter: BrokerageTypeRecyclerViewAdapter
    private val brokerageTypeViewModel: ExternalAccountBrokerageTypeViewModel by navGraphViewModels(
        R.id.mm_add_external_account_navigation
    ) {
        // The factory runs only when the graph's store lacks this view model, so these
        // dependencies are built once per graph entry.
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val application = requireActivity().application as AuthApplication
                // Reading dataProvider triggers the lazy grandparent lookup, so the fragment must
                // already be attached here.
                val externalAccountInterface = dataProvider
                val job = SupervisorJob()
                val scope = CoroutineScope(Dispatchers.IO + job)
                val errorReader = NetworkErrorReader(application.applicationContext)
                val errorResolver = ErrorMessageResolver(scope, errorReader)
                val interactor = ModifyExternalAccountInteractor(errorResolver, ExternalAccountRepository())
                return ExternalAccountBrokerageTypeViewModel(externalAccountInterface, interactor) as T
            }
        }
    }
    /**
     * Resolves the shared view model on first access and exposes it only through
     * ExternalAccountInterface.
     */
    internal val dataProvider: ExternalAccountInterface get() = dataProviderLazy.value

    private fun observeBrokerageDataHolders()
    {
        // A null emission clears the list instead of leaving stale rows.
        brokerageTypeViewModel.brokerageDataHolders.observe(viewLifecycleOwner) {dataHolders ->
            brokerageTypeAdapter.dataHolders = dataHolders ?: listOf()
        }
    }

    private fun observeLoadingSpinner()
    {
        brokerageTypeViewModel.loading.observe(viewLifecycleOwner) {
            binding.layoutLoadingIndicator.visibility = (it == true).toVisibility()
            // If the value is true, the spinner's own description is announced. If it is false or
            // null, the finished-loading string is announced on each emission.
            val cd = if (it == true) binding.brokerageLoadingSpinner.spinnerContentDescription else getString(
                R.string.cd_finish_loading_brokerages
            )
            binding.brokerageLoadingSpinner.announceForAccessibility(cd)
        }
    }

    private fun observeNavigationDestination()
    {
        brokerageTypeViewModel.navigationDestination.observe(viewLifecycleOwner) {
            // Null emissions are ignored, so only a real destination triggers navigation.
            if(it != null) navigateToDestination(it)
        }
    }

    private fun setupBrokerageTypeRecyclerView()
    {
        binding.brokerageRecyclerView.layoutManager = LinearLayoutManager(activity)
        // A tapped row hands its item straight to selectBrokerageType. Any navigation that follows
        // comes back through navigationDestination.
        brokerageTypeAdapter = BrokerageTypeRecyclerViewAdapter { brokerageTypeViewModel.selectBrokerageType(it) }
        binding.brokerageRecyclerView.adapter = brokerageTypeAdapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // This must run before setupBrokerageTypeRecyclerView. Values that prepare posts are held
        // by the LiveData and delivered once observed. The adapter must exist before
        // observeBrokerageDataHolders, or the lateinit access would throw.
        brokerageTypeViewModel.prepare()
        setupBrokerageTypeRecyclerView()
        observeBrokerageDataHolders()
        observeLoadingSpinner()
        observeNavigationDestination()
    }

    override fun setObserveForAppBarInfo() {
        brokerageTypeViewModel.appBarInfo.observe(viewLifecycleOwner) {
            // Null app bar info leaves the app bar unchanged.
            if(it != null) setupAppBar(it)
        }
    }
}
