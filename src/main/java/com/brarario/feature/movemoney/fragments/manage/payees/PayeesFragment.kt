/*
 * Shows the user's payees in a list and sends the user's actions to PayeesViewModel, which is
 * scoped to the payees navigation graph. onViewCreated registers observers on the view model's
 * LiveData for the list, loading, errors, navigation and app bar, and connects the tap, add and
 * pull-to-refresh actions to view-model calls. onViewStateRestored then calls prepare, after those
 * observers exist. System broadcast banners come from a SharedViewModel scoped to the wider
 * move-money graph and are shown only while no payee error is visible.
 */
package com.brarario.feature.movemoney.fragments.manage.payees

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import viewbinding.viewBinding
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.error.ErrorMessageResolver
import com.brarario.core.contract.error.NetworkErrorReader
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.adapters.PayeesRecyclerViewAdapter
import com.brarario.feature.movemoney.databinding.FragmentMmPayeesBinding
import com.brarario.feature.movemoney.fragments.MoveMoneyBaseFragment
import com.brarario.feature.movemoney.helpers.toString
import com.brarario.feature.movemoney.model.payee.Payee
import com.brarario.feature.movemoney.network.PayeeRepository
import com.brarario.feature.movemoney.repository.GlobalPayeeInteractor
import com.brarario.feature.movemoney.viewmodel.SharedViewModel
import com.brarario.feature.movemoney.viewmodel.manage.payees.PayeesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PayeesFragment : MoveMoneyBaseFragment(R.layout.fragment_mm_payees),
    SwipeRefreshLayout.OnRefreshListener{

    internal val binding by viewBinding(FragmentMmPayeesBinding::bind)

    /**
     * The same instance is kept for every destination inside mm_payees_navigation, and the factory
     * is called only when that graph has no instance yet.
     */
    internal val payeesViewModel: PayeesViewModel by navGraphViewModels(R.id.mm_payees_navigation) { createPayeesViewModelFactory() }

    /**
     * Scoped to mm_move_money_navigation, so this fragment shares it with other screens in that
     * graph.
     */
    private val sharedViewModel: SharedViewModel by navGraphViewModels(R.id.mm_move_money_navigation) { createSharedViewModelFactory() }

    /**
     * Assigned in setupPayeeRecyclerView; the list observer writes to it, so that setup must run
     * before any list is delivered or the lateinit access throws.
     */
    private lateinit var payeesAdapter: PayeesRecyclerViewAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        configureSystemBannerObservers()
        // Runs before setObserveForPayeeDataHolders so the adapter exists when the first list is
        // delivered.
        setupPayeeRecyclerView()
        setObserveForPayeeDataHolders()
        setObserveForNavigationDestination()
        setObserveForLoading()
        setObserveForErrors()
        setOnClickListenerForButtonAddPayee()

        binding.swipeRefreshLayout.setOnRefreshListener(this)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Called after onViewCreated has registered every observer, and again each time the view
        // is recreated.
        payeesViewModel.prepare()
    }

    override fun setObserveForAppBarInfo() {
        payeesViewModel.appBarInfo.observe(viewLifecycleOwner) { appBarInfo ->
            appBarInfo?.let { setupAppBar(it) }
        }
    }

    private fun setObserveForLoading() {
        payeesViewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.payeesLoadingSpinner.spinnerText = loading.textID.toString(context)
            binding.payeesLoadingSpinner.spinnerContentDescription = loading.contentDescription.toString(context)

            // Both branches announce a message: the spinner's description when loading starts, the
            // completed description when it ends.
            if (loading.visible) {
                binding.payeesLoadingSpinner.visibility = View.VISIBLE
                binding.payeesLoadingSpinner.announceForAccessibility(binding.payeesLoadingSpinner.spinnerContentDescription)
            } else {
                binding.payeesLoadingSpinner.visibility = View.GONE
                binding.payeesLoadingSpinner.announceForAccessibility(loading.completedContentDescription.toString(context))
            }
        }
    }

    private fun setObserveForErrors() {
        payeesViewModel.payeeProfileErrorViewData.observe(viewLifecycleOwner) {
            // Showing the error view hides the system banner, and isPayeeErrorVisible keeps the
            // banner collector from showing it again.
            if (it != null) {
                binding.payeesAlertBanner.visibility = View.GONE
                binding.payeesAlertView.visibility = View.VISIBLE
                binding.payeesAlertView.showCloseButton = false
                binding.payeesAlertView.title = it.topAlertTitle.toString(context)
                binding.payeesAlertView.message = it.topAlertMessage.toString(context)
            } else {
                binding.payeesAlertView.visibility = View.GONE
            }
        }
    }

    private fun setOnClickListenerForButtonAddPayee() {
        binding.buttonAddPayee.setOnClickListener {
            payeesViewModel.pressedAddPayee()
        }

        binding.payeesLowerDrawer.rightButtonOnClickListener = View.OnClickListener {
            payeesViewModel.pressedAddPayee()
        }
    }

    private fun setObserveForPayeeDataHolders() {
        payeesViewModel.payeeDataHolders.observe(viewLifecycleOwner){ payeeDataHolders ->
            // Every list, an empty one included, reaches the adapter; a null emission throws at
            // the !! check.
            payeesAdapter.dataHolders = payeeDataHolders!!
            // With more than nine payees the add action moves from the button into the lower drawer
            val payeeCount = payeeDataHolders.size
            // With 10 payees the button is hidden and the drawer shown; with exactly 9 the button
            // stays and the drawer is hidden.
            binding.buttonAddPayee.visibility = if( payeeCount > 9 ) View.GONE else View.VISIBLE
            binding.payeesLowerDrawer.visibility = if( payeeCount > 9) View.VISIBLE else View.GONE
        }
    }

    private fun setObserveForNavigationDestination() {
        payeesViewModel.navigationDestination.observe(viewLifecycleOwner) { destination ->
            destination?.let { navigateToDestination(it) }
        }
    }

    private fun createSharedViewModelFactory() = object : ViewModelProvider.Factory {
        // Returns a new SharedViewModel whatever class is requested.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SharedViewModel() as T
        }
    }

    private fun createPayeesViewModelFactory() = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {

            // Throws ClassCastException if the activity's application is not an AuthApplication.
            val application = requireActivity().application as AuthApplication
            val payeeRepository = PayeeRepository()

            // Builds the chain view model → GlobalPayeeInteractor → ErrorMessageResolver and
            // PayeeRepository; the resolver gets its own Main-dispatcher scope with a fresh Job.
            return PayeesViewModel(
                GlobalPayeeInteractor(
                    ErrorMessageResolver(
                        CoroutineScope(Dispatchers.Main + Job()),
                        NetworkErrorReader(application.applicationContext)
                    ),
                    payeeRepository
                )
            ) as T
        }
    }

    private fun setupPayeeRecyclerView() {
        binding.recyclerPayees.layoutManager = LinearLayoutManager(activity)

        // A tapped row's Payee goes straight to the view model, which decides where to navigate
        // through navigationDestination.
        payeesAdapter = PayeesRecyclerViewAdapter { payee: Payee ->
            payeesViewModel.pressedPayee(payee)
        }

        binding.recyclerPayees.adapter = payeesAdapter
    }

    override fun onRefresh() {
        payeesViewModel.refreshPayees()
        // The pull indicator is cleared as soon as the refresh is requested, not when it finishes.
        binding.swipeRefreshLayout.isRefreshing = false
    }

    private fun configureSystemBannerObservers() {
        val owner = viewLifecycleOwner

        // Launched in the view's lifecycle scope, so collection is cancelled when the view is
        // destroyed.
        owner.lifecycleScope.launch {
            sharedViewModel.systemBroadcast
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    // While a payee error is shown, broadcasts are ignored and the banner stays as
                    // the error observer left it.
                    if(!payeesViewModel.isPayeeErrorVisible){
                        // Only the first banner meant for the payee landing screen is shown; if
                        // banners is null or none match, the banner is hidden.
                        it.banners?.firstOrNull { it.displayScreen == "SCREEN_PAYEE_LANDING" }?.let { banner ->
                            showBroadcastBanner(
                                banner = banner,
                                bannerBinding = binding.payeesAlertBanner
                            )
                        } ?: run {
                            binding.payeesAlertBanner.visibility = View.GONE
                        }
                    }
                }
        }
    }
}
