/*
 * Shows the product categories as a vertical list and opens the product list when a category is
 * chosen. The product data comes from a view model owned by the grandparent fragment, so sibling
 * screens under that ancestor share the same products. In onViewCreated, the app bar is set up
 * first and then the products flow is collected. Each emission runs populateUi, which builds a new
 * adapter with a click callback that navigates with the selected Product.
 */
package com.brarario.feature.accountopen.ui.fragments

import viewbinding.viewBinding
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.brarario.feature.accountopen.R
import com.brarario.feature.accountopen.adapter.AccountOpenRecyclerViewAdapter
import com.brarario.feature.accountopen.databinding.FragmentProductCategoryBinding
import com.brarario.feature.accountopen.models.AccountOpenActionType
import com.brarario.feature.accountopen.models.account.AccountOpenItem
import com.brarario.feature.accountopen.models.account.Product
import com.brarario.feature.accountopen.viewmodel.ProductViewModel
import kotlinx.coroutines.launch
import window.AppBarHostActivity

/**
 * [ProductCategoryFragment] allows users to select the major category for a specific product
 */
class ProductCategoryFragment : Fragment(R.layout.fragment_product_category) {

    /**
     * The binding only exists while the fragment's view does, so it may be used from onViewCreated
     * onward and not after the view is destroyed.
     */
    private val binding by viewBinding(FragmentProductCategoryBinding::bind)

    /**
     * Scoped two levels up, so it throws if this fragment is not nested inside both a parent and a
     * grandparent fragment.
     */
    private val viewModel: ProductViewModel by viewModels(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )

    /**
     * Resolved on first navigation, which happens only from an item click after the view exists.
     */
    private val navController: NavController by lazy {
        findNavController()
    }

    /**
     * Each cast throws ClassCastException if the host activity is not an AppBarHostActivity; the
     * centre icon and navigation icon are cleared, leaving only the title and subtitle.
     */
    private fun configureAppBar() {
        (requireActivity() as AppBarHostActivity).appBar.title = getString(R.string.products)
        (requireActivity() as AppBarHostActivity).appBar.centerIcon = null
        (requireActivity() as AppBarHostActivity).appBar.binding.toolbar.subtitle =
            getString(
                R.string.category_subtitle
            )
        (requireActivity() as AppBarHostActivity).appBar.binding.toolbar.navigationIcon =
            null
    }

    private fun configureObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below RESUMED and restarts on the next
            // resume.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.products.collect { populateUi(it) }
            }
        }
    }

    private fun populateUi(products: List<Product>) {
        // Every emission replaces the RecyclerView's adapter with a new one instead of updating
        // the existing adapter.
        val adapter = AccountOpenRecyclerViewAdapter(
            Product::class.java,
            products
        ) { accountOpenItem: AccountOpenItem, actionType: AccountOpenActionType ->
            if (accountOpenItem is Product) {
                // Non-Product items and other action types are ignored.
                if (actionType == AccountOpenActionType.CATEGORY_SELECTED) {
                    val action = ProductCategoryFragmentDirections
                        .actionProductCategoryFragmentToProductListFragment(accountOpenItem)
                    navController.navigate(action)
                }
            }
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            setAdapter(adapter)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The app bar is set before collection starts, so the title and subtitle are in place
        // before any list appears.
        configureAppBar()
        configureObservers()
    }
}
