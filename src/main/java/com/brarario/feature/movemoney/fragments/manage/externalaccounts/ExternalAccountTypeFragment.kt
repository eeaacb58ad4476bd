/*
 * Shows a screen where the user picks the type of an external account and hands that choice to a
 * view model that drives navigation. The fragment creates its own view model from a factory that
 * injects a shared view model owned by its grandparent fragment. After the view is created, it
 * calls prepare and then observes LiveData for the app bar, the list rows and the navigation
 * target. Each row's click calls navigateToDetails with a fixed ExternalAccountType, and any
 * destination id that is emitted is passed to navigateToDestination.
 */
package com.brarario.feature.movemoney.fragments.manage.externalaccounts

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import viewbinding.viewBinding
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.databinding.FragmentMmExternalAccountTypeBinding
import com.brarario.feature.movemoney.enums.ExternalAccountType
import com.brarario.feature.movemoney.fragments.MMAppBarInfo
import com.brarario.feature.movemoney.fragments.MoveMoneyBaseFragment
import com.brarario.feature.movemoney.viewmodel.ExternalAccountSharedViewModel
import com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.ExternalAccountTypeViewModel
import com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.ExternalAccountTypeViewModel.ExternalAccountTypeViewData

class ExternalAccountTypeFragment :
    MoveMoneyBaseFragment(R.layout.fragment_mm_external_account_type) {

    private val binding: FragmentMmExternalAccountTypeBinding by viewBinding(FragmentMmExternalAccountTypeBinding::bind)

    /**
     * Lazy creation defers the ViewModelProvider lookup until the first access in onViewCreated.
     * By then the fragment is attached, so the parent chain that uiStateCoordinator depends on can
     * be resolved.
     */
    private val typeViewModel: ExternalAccountTypeViewModel by lazy {
        createTypeViewModel()
    }

    /**
     * The factory builds an ExternalAccountTypeViewModel whatever class is requested, so the cast
     * is unchecked. It is only correct because get below asks for exactly that class.
     */
    @Suppress("UNCHECKED_CAST")
    private fun createTypeViewModel() =
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ExternalAccountTypeViewModel(uiStateCoordinator) as T
        }).get(ExternalAccountTypeViewModel::class.java)

    /**
     * Scoping this view model to the grandparent lets sibling screens under that fragment share
     * one instance.
     */
    val uiStateCoordinator: ExternalAccountSharedViewModel by viewModels({ ownerFragment })

    // The shared view model is scoped to the grandparent fragment.
    private val ownerFragment: Fragment
        get() {
            // requireParentFragment throws IllegalStateException when there is no parent, so this
            // fragment must be nested at least two levels deep.
            return requireParentFragment().requireParentFragment()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // prepare runs before the observers attach. LiveData gives each new observer its latest
        // value, so anything prepare posts is still delivered.
        typeViewModel.prepare()

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // recreating the view does not stack duplicate observers.
        setObserveForListItems()
        setObserveForNavigation()
    }

    override fun setObserveForAppBarInfo() {
        typeViewModel.appBarInfo.observe(viewLifecycleOwner) { onAppBarInfoChanged(it) }
    }

    private fun onAppBarInfoChanged(appBarInfo: MMAppBarInfo?) {
        // A null app bar value is ignored, which leaves the current app bar unchanged.
        appBarInfo?.let { setupAppBar(appBarInfo) }
    }

    private fun setObserveForListItems() {
        typeViewModel.externalAccountTypeListItemViewData.observe(viewLifecycleOwner) {
            onListItemsChanged(it)
        }
    }

    /**
     * A null emission leaves all five buttons as they are. Otherwise each button is rebuilt from
     * its own list item and given its own click handler.
     */
    private fun onListItemsChanged(externalAccountTypeViewData: ExternalAccountTypeViewData?) {
        externalAccountTypeViewData?.let {
            binding.checkingButton.let { button ->
                buildListItem(
                    button,
                    externalAccountTypeViewData.checkingListItem
                ) { view -> onCheckingClick(view) }
            }
            binding.savingsButton.let { button ->
                buildListItem(
                    button,
                    externalAccountTypeViewData.savingsListItem
                ) { view -> onSavingsClick(view) }
            }
            binding.moneyMarketCheckingButton.let { button ->
                buildListItem(
                    button,
                    externalAccountTypeViewData.moneyMarketCheckingListItem
                ) { view -> onMmaCheckingClick(view) }
            }
            binding.moneyMarketSavingsButton.let { button ->
                buildListItem(
                    button,
                    externalAccountTypeViewData.moneyMarketSavingsListItem
                ) { view -> onMmaSavingsClick(view) }
            }
            binding.brokerageButton.let { button ->
                buildListItem(
                    button,
                    externalAccountTypeViewData.brokerageListItem
                ) { view -> onCashClick(view) }
            }
        }
    }

    private fun onCheckingClick(view: View) {
        typeViewModel.navigateToDetails(ExternalAccountType.CHECKING)
    }

    private fun onSavingsClick(view: View) {
        typeViewModel.navigateToDetails(ExternalAccountType.SAVINGS)
    }

    private fun onMmaCheckingClick(view: View) {
        typeViewModel.navigateToDetails(ExternalAccountType.MMA_CHECKING)
    }

    private fun onMmaSavingsClick(view: View) {
        typeViewModel.navigateToDetails(ExternalAccountType.MMA_SAVINGS)
    }

    private fun onCashClick(view: View) {
        typeViewModel.navigateToDetails(ExternalAccountType.CASH)
    }

    private fun setObserveForNavigation() {
        typeViewModel.navigationDestination.observe(viewLifecycleOwner) {
            onNavigationDestinationChanged(it)
        }
    }

    /**
     * A null destination is ignored, so no navigation happens until the view model posts an id.
     */
    private fun onNavigationDestinationChanged(navDestination: Int?) {
        navDestination?.let { navigateToDestination(navDestination) }
    }
}
