package com.brarario.feature.accountopen.ui.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.core.view.iterator
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import appbar.FTDSAppBarHost
import com.dalvenia.mobilebanking.ftbcore.extensions.base64Decode
import com.brarario.core.network.NetworkApplication
import customer.CustomerProvider
import com.brarario.feature.accountopen.R
import com.brarario.feature.accountopen.models.account.AccountOpenItem
import com.brarario.feature.accountopen.models.account.AccountType
import com.brarario.feature.accountopen.models.account.CustomerAccountSegment
import com.brarario.feature.accountopen.models.account.Product
import com.brarario.feature.accountopen.network.repository.ProductRepository
import com.brarario.feature.accountopen.util.Environment
import com.brarario.feature.accountopen.viewmodel.ProductViewModel
import kotlinx.coroutines.launch

class AccountOpenHostFragment : Fragment(
    R.layout.fragment_account_open_host
) {

    private val args: AccountOpenHostFragmentArgs by navArgs()

    /**
     * This is the controller of the nested graph inside this fragment's layout, while
     * findNavController() is the outer controller that owns the close_account_open action.
     */
    private val navHost: NavController by lazy {
        (childFragmentManager.findFragmentById(R.id.account_open_nav_host) as NavHostFragment).navController
    }

    private val viewModel: ProductViewModel by lazy {
        // The factory only runs when the fragment's ViewModelStore has no ProductViewModel yet. It
        // requires the application to implement both CustomerProvider (whose getAccessToken is the
        // customer's segment) and NetworkApplication.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val customerSegment = (requireContext().applicationContext as CustomerProvider).getAccessToken().let {
                    CustomerAccountSegment.getSegmentForString(it)
                }
                // The deep link arguments arrive base64-encoded. A null argument means no deep
                // link was given.
                val deepLinkModel = args.accountType?.let { encodedString ->
                    encodedString.base64Decode()
                }

                val productOffer = args.productOffer?.let {
                    it.base64Decode()
                }
                return ProductViewModel(ProductRepository(Environment(requireActivity().application as NetworkApplication)), customerSegment, deepLinkModel, productOffer) as T
            }
        }
        ViewModelProvider(this, factory).get(ProductViewModel::class.java)
    }

    private val menuProvider: MenuProvider by lazy {
        object : MenuProvider {

            override fun onPrepareMenu(menu: Menu) {
                for (item in menu) {
                    // Every inflated icon is re-tinted each time the menu is prepared, so it
                    // follows the current theme colour.
                    item.icon?.setTint(ContextCompat.getColor(requireContext(), R.color.label_primary))
                }
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.close_menu, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.closeFlow -> {
                        findNavController().navigate(R.id.close_account_open)
                        return true
                    }
                }
                // Returning false lets other menu providers handle items this one does not own.
                return false
            }

            override fun onMenuClosed(menu: Menu) {
                // no-op
            }
        }
    }

    /**
     * Method to handle multiple cases of behaviour for back navigation
     * based on the screen the user is on it handles the behaviour
     * of system and actual back navigation by the user
     */

    private fun configureAppBar() {
        (requireActivity() as FTDSAppBarHost).appBar.binding.toolbar.setNavigationOnClickListener {
            when (navHost.currentDestination?.id) {
                // This is the first screen where user can land for AO and We
                // need to close the flow in this case.
                R.id.aoProductLandingFragment -> {
                    findNavController().navigate(R.id.close_account_open)
                }

                // The user entered via deeplink, so the flow is closed instead
                // of going back to the landing screen.
                R.id.aoProductDetailsFragment -> {
                    // Without a deep link, the details screen was reached from the landing flow,
                    // so it pops back instead.
                    if (viewModel.deeplinkAccountType != null) {
                        findNavController().navigate(R.id.close_account_open)
                    } else {
                        navHost.popBackStack()
                    }
                }
                // Everything else for AO will have a parent screen in stack
                // so using this approach.
                else -> navHost.popBackStack()
            }
        }
    }

    private fun configureObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below RESUMED and starts again on resume, so the landing check
            // below keeps repeated emissions from navigating twice.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.products.collect {
                    // Once products are loaded and the user is still on the
                    // first screen of this flow, follow the deep link or open
                    // the product categories.
                    if (navHost.currentDestination?.id == R.id.aoProductLandingFragment) {
                        viewModel.deeplinkAccountType?.let {
                            redirectDeeplinkAccount(it)
                        } ?: run {
                            navHost.navigate(
                                ProductLandingFragmentDirections.actionProductLandingFragmentToProductCategoryFragment()
                            )
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.closeAccountOpenFlow.collect { shouldCloseAo ->
                    if (shouldCloseAo) findNavController().navigate(R.id.close_account_open)
                }
            }
        }
    }

    private fun redirectDeeplinkAccount(accountType: AccountOpenItem) {
        val action = if (accountType is Product) {
            ProductLandingFragmentDirections.actionProductLandingFragmentToProductListFragment(
                accountType
            )
        } else {
            // Any deep link item that is not a Product is assumed to be an AccountType. Another
            // AccountOpenItem subtype would make this cast throw.
            ProductLandingFragmentDirections.actionProductLandingFragmentToAoProductDetailsFragment(
                accountType as AccountType
            )
        }
        navHost.navigate(action)
    }

    override fun onDestroyView() {
        // The provider is added to the activity on every onViewCreated, so it is removed here to
        // keep a single registration. The lazy instance makes this the same object that was added.
        requireActivity().removeMenuProvider(menuProvider)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureAppBar()
        configureObservers()
        // The observers are registered before the fetch starts, so the loaded products reach the
        // collector once the fragment is resumed.
        viewModel.fetchProductsFile()
        requireActivity().addMenuProvider(menuProvider)
    }
}

/**
 * Each key string equals its constant name; readers must match it exactly.
 */
const val CUSTOMER_SEGMENT_KEY = "CUSTOMER_SEGMENT_KEY"
const val PRODUCT_OFFER_KEY = "PRODUCT_OFFER_KEY"
