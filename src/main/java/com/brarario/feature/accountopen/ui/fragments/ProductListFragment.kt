package com.brarario.feature.accountopen.ui.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import appbar.FTDSAppBarHost
import com.brarario.feature.accountopen.R
import com.brarario.feature.accountopen.adapter.AccountOpenRecyclerViewAdapter
import com.brarario.feature.accountopen.databinding.FragmentProductListBinding
import com.brarario.feature.accountopen.models.AccountOpenActionType
import com.brarario.feature.accountopen.models.account.AccountOpenItem
import com.brarario.feature.accountopen.models.account.AccountType
import com.brarario.feature.accountopen.models.account.Product
import com.brarario.feature.accountopen.viewmodel.ProductViewModel
import com.brarario.feature.featureflags.FFLDManager
import viewbinding.viewBinding

/**
 * [ProductListFragment] lists the account types of one product category (its "product"
 * argument); each offers its details ("Learn More") and the application ("Apply Now").
 */
class ProductListFragment : Fragment(R.layout.fragment_product_list) {

    private val binding by viewBinding(FragmentProductListBinding::bind)

    /** Shared with the grandparent AccountOpenHostFragment, like the other product screens. */
    private val viewModel: ProductViewModel by viewModels(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )

    private val product: Product by lazy {
        requireNotNull(BundleCompat.getParcelable(requireArguments(), "product", Product::class.java)) {
            "Argument \"product\" is missing"
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as FTDSAppBarHost).appBar.title = product.accountTypeTitle
        binding.listItemDescription.text = product.accountTypeDescription
        val accountTypes: List<AccountOpenItem> = product.subAccountTypes.orEmpty()
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = AccountOpenRecyclerViewAdapter(AccountType::class.java, accountTypes) { item, actionType ->
                handleItemAction(this@ProductListFragment, item, actionType)
            }
        }
    }

    override fun onPause() {
        // After a hand-off to the browser the account-open flow is closed, as on the details screen.
        if (viewModel.didLaunchBrowser) {
            viewModel.closeAccountOpenFlow()
            viewModel.didLaunchBrowser = false
        }
        super.onPause()
    }

    companion object {
        /**
         * "Learn More" opens the account type's details; "Apply Now" opens the application, in the
         * app's web view with sign-on when account-open-sso-enabled is on, else in the browser.
         */
        @JvmStatic
        fun handleItemAction(fragment: ProductListFragment, item: AccountOpenItem, actionType: AccountOpenActionType) {
            val account = item as? AccountType ?: return
            val navController = fragment.findNavController()
            when (actionType) {
                AccountOpenActionType.DETAILS -> navController.navigate(
                    ProductListFragmentDirections.actionProductListFragmentToAoProductDetailsFragment(account)
                )
                AccountOpenActionType.APPLY -> if (FFLDManager.enabledFor("account-open-sso-enabled", false)) {
                    navController.navigate(
                        ProductListFragmentDirections.actionProductListFragmentToAccountOpenWebViewActivity(account)
                    )
                } else {
                    fragment.requireActivity().startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                if (Uri.parse(account.applyLink.orEmpty()).isAbsolute) account.applyLink.orEmpty()
                                else "https://www.bank.example/" + account.applyLink
                            )
                        )
                    )
                    fragment.viewModel.didLaunchBrowser = true
                }
                AccountOpenActionType.CATEGORY_SELECTED -> Unit
            }
        }
    }
}
