/*
 * Shows the details of one account product taken from the navigation arguments. It sets the
 * activity's app bar title and back icon, fills a vertical list with the product's description
 * sections, and wires the apply, secondary and notices buttons. The view model belongs to the
 * grandparent fragment, so disclosures requested through it come back on its disclosures flow,
 * which is collected here to open a bottom sheet. Applying goes to direct deposit, an in-app web
 * view or an external browser. After a browser launch, a view model flag makes the next pause
 * close the account-open flow.
 */
package com.brarario.feature.accountopen.ui.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import appbar.FTDSAppBarHost
import com.brarario.core.contract.featurelinking.destinations.DirectDepositDestination
import com.brarario.core.marketing.analytics.contracts.AnalyticsProviding
import com.brarario.feature.accountopen.R
import com.brarario.feature.accountopen.adapter.AccountOpenDetailsRecyclerViewAdapter
import com.brarario.feature.accountopen.analytics.AOAnalyticState
import com.brarario.feature.accountopen.analytics.trackOfferCTA
import com.brarario.feature.accountopen.databinding.FragmentProductDetailsBinding
import com.brarario.feature.accountopen.extensions.general.dynamicText
import com.brarario.feature.accountopen.models.account.AccountType
import com.brarario.feature.accountopen.viewmodel.ProductViewModel
import com.brarario.feature.featureflags.FFLDManager
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import featurelink.FeatureNavigator
import viewbinding.viewBinding
import java.util.Locale

class ProductDetailsFragment : Fragment(R.layout.fragment_product_details) {
    private val binding by viewBinding(FragmentProductDetailsBinding::bind)
    /**
     * Scoped to the grandparent fragment, so didLaunchBrowser and the disclosures flow are shared
     * with other fragments under it; requireParentFragment throws if this fragment is not nested
     * two levels deep.
     */
    private val viewModel: ProductViewModel by viewModels(ownerProducer = {
        this.requireParentFragment().requireParentFragment()
    })
    private val navController by lazy { findNavController() }
    private val args: ProductDetailsFragmentArgs by navArgs()
    private val analyticState = AOAnalyticState.PRODUCT_DETAILS

    private fun collectDisclosures() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is resumed and restarts on each resume; every
            // emitted value navigates once to the bottom sheet with that value.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.disclosures.collect {
                    val action = ProductDetailsFragmentDirections
                        .actionAoProductDetailsFragmentToDisclosuresBottomSheet(it)
                    // Opens the disclosures bottom sheet.
                    navController.navigate(action)
                }
            }
        }
    }

    /**
     * The hosting activity must implement FTDSAppBarHost, otherwise both casts throw
     * ClassCastException.
     */
    private fun configureAppBar(account: AccountType) {
        (requireActivity() as FTDSAppBarHost).appBar.title = account.title
        (requireActivity() as FTDSAppBarHost)
            .appBar.binding.toolbar.apply {
                navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.baseline_arrow_back_24)
                navigationIcon?.setTint(ContextCompat.getColor(requireContext(), R.color.foreground_static_brand_primary))
            }
    }

    private val analytics: AnalyticsProviding
        get() = viewModel.analytics

    private fun populateUi(account: AccountType) {
        // Collection starts before the early return, so the bottom sheet can open even for a
        // product without description sections.
        collectDisclosures()
        // With no description sections, the list and all three buttons are left unconfigured.
        val productDetails = account.descriptionSections ?: return

        val recyclerView = binding.recyclerView
        val recyclerViewAdapter = AccountOpenDetailsRecyclerViewAdapter(productDetails)
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = recyclerViewAdapter

        if (account.secondaryButtonLabel.isNullOrBlank()) {
            binding.secondaryButton.dynamicText().text = getString(R.string.notices_disclosures)
        } else {
            binding.secondaryButton.dynamicText().text = account.secondaryButtonLabel
        }

        // The branches are checked in order: a secondary link is opened in a browser; otherwise
        // nothing happens without a disclosures link; otherwise disclosures are fetched and later
        // arrive through the flow collected above.
        binding.secondaryButton.setOnClickListener {
            // If link is available, navigate to it.
            if (!account.secondaryButtonLink.isNullOrBlank()) {
                lifecycleScope.launch {
                    analytics.trackOfferCTA(account, account.secondaryButtonLabel, analyticState)
                }
                val uri = Uri.parse(account.secondaryButtonLink)
                // The link is lowercased only for the pattern check, and the intent uses the
                // unchanged link. If the check fails, the click ends here, but the tracking
                // launched above still runs.
                if (!Patterns.WEB_URL.matcher(
                    account.secondaryButtonLink.lowercase(
                        Locale.getDefault()
                    )
                ).matches()
                ) {
                    return@setOnClickListener
                }
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            } else if (args.account.disclosuresLink == null) {
                // If link is not available, ensure this account has a disclosures link.
                return@setOnClickListener
            } else {
                // Reached only when disclosuresLink was non-null in the branch above.
                viewModel.fetchDisclosures(args.account.disclosuresLink!!)
            }
        }

        val applyButton = binding.primaryButton
        applyButton.dynamicText().text = account.applyLabel
        binding.primaryButton.setOnClickListener {
            lifecycleScope.launch {
                analytics.trackOfferCTA(account, account.applyLabel, analyticState)
            }

            // Exact string match, so a link with a different case or a trailing slash goes through
            // startAccountOpen instead.
            if (account.applyLink == DIRECT_DEPOSIT_URL) {
                FeatureNavigator.navigate(this, DirectDepositDestination(null))
            } else {
                startAccountOpen(account)
            }
        }

        // Set notices and disclosures button.
        val noticesAndDisclosuresButtonLabel: String? =
            if (!account.secondaryButtonLink.isNullOrBlank()) {
                getString(R.string.notices_disclosures)
            } else {
                null
            }

        // The label is non-null only when the product has a secondary link. In that case the
        // secondary button opens the link, and this button takes over requesting disclosures.
        if (noticesAndDisclosuresButtonLabel.isNullOrBlank()) {
            binding.noticesDiscloseProductButton.visibility = View.GONE
        } else {
            binding.noticesDiscloseProductButton.visibility = View.VISIBLE
            binding.noticesDiscloseProductButton.dynamicText().text =
                noticesAndDisclosuresButtonLabel
            binding.noticesDiscloseProductButton.setOnClickListener {
                if (args.account.disclosuresLink == null) {
                    return@setOnClickListener
                }
                viewModel.fetchDisclosures(args.account.disclosuresLink!!)
                // Tracking happens only when a disclosures link exists, and only after the fetch
                // has been requested.
                analytics.trackOfferCTA(
                    account,
                    noticesAndDisclosuresButtonLabel,
                    analyticState
                )
            }
        }
    }

    private fun startAccountOpen(account: AccountType) {
        // Falls back to false when the flag has no value.
        if (FFLDManager.enabledFor("account-open-sso-enabled", false)) {
            val action =
                ProductDetailsFragmentDirections.actionAoProductDetailsFragmentToAccountOpenWebViewActivity(
                    account
                )
            navController.navigate(action)
        } else {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(
                    if (Uri.parse(account.applyLink.orEmpty()).isAbsolute) account.applyLink.orEmpty()
                    else "https://www.bank.example/" + account.applyLink
                )
            )
            requireActivity().startActivity(intent)
            // Set after the browser starts, so the pause caused by leaving the app is the one that
            // closes the flow.
            viewModel.didLaunchBrowser = true
        }
    }

    override fun onPause() {
        // Runs before super.onPause. Resetting the flag means only the first pause after a browser
        // launch closes the flow.
        if (viewModel.didLaunchBrowser) {
            viewModel.closeAccountOpenFlow()
            viewModel.didLaunchBrowser = false
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Tracks a screen view on every resume, including returns from the bottom sheet or the
        // browser.
        analytics.track(analyticState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both steps read the same account argument; the app bar is set up before the content.
        configureAppBar(args.account)
        populateUi(args.account)
    }

    companion object {
        private const val DIRECT_DEPOSIT_URL = "https://www.bank.example/mobile/direct_deposit"
    }
}
