/*
 * Shows the balance transfer landing screen. It reads four base64-encoded deep-link arguments from
 * its grandparent fragment and passes them to a screen view model. It then binds that view model's
 * flows to the app bar title, transfer amount, interest and fees list, offer card, loading
 * overlay, alert banner and error dialog. The screen view model is built around a shared view
 * model owned by the grandparent, so state set here is visible to the other screens under that
 * host. The back arrow and the error dialog leave the whole flow through the grandparent's nav
 * controller, while list items and buttons navigate inside the local graph.
 */
package com.brarario.feature.balancetransfer.fragments

import alert.FTDSAlertView
import appbar.FTDSCollapsingAppBar
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dalvenia.mobilebanking.ftbcore.extensions.base64Decode
import com.brarario.core.contract.featurelinking.destinations.BTDeepLinkDestinationArgKey
import com.brarario.feature.balancetransfer.R
import com.brarario.feature.balancetransfer.databinding.FragmentBalanceTransferLandingBinding
import com.brarario.feature.balancetransfer.network.BalanceTransferRepository
import com.brarario.feature.balancetransfer.utils.AlertBannerViewData
import com.brarario.feature.balancetransfer.utils.ErrorDialogViewData
import com.brarario.feature.balancetransfer.utils.getErrorData
import com.brarario.feature.balancetransfer.utils.toString
import com.brarario.feature.balancetransfer.viewmodels.BTLandingFragmentDataInterface
import com.brarario.feature.balancetransfer.viewmodels.BTSharedViewModel
import com.brarario.feature.balancetransfer.viewmodels.BalanceTransferLandingViewModel
import app.torrevio.TorreVio
import extensions.toVisibility
import helpers.invokeIfNotNull
import tooltip.TooltipHost
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import viewbinding.viewBinding
import window.AppBarHostActivity

/**
 * Acts as a TooltipHost so the funds-available tooltip is shown through this fragment's child
 * fragment manager.
 */
internal class BalanceTransferLandingFragment :
    Fragment(R.layout.fragment_balance_transfer_landing),
    TooltipHost {

    /**
     * Binds to the view inflated from the layout passed to the Fragment constructor, so it is only
     * usable between view creation and destruction.
     */
    private val binding: FragmentBalanceTransferLandingBinding by viewBinding(FragmentBalanceTransferLandingBinding::bind)

    // shared view model scoped to the enclosing BTHostFragment
    private val landingFragmentInterface: BTLandingFragmentDataInterface by lazy {
        // The cast requires the grandparent to be a BTHostFragment; if it is null or another type,
        // the first access of this property throws.
        ViewModelProvider(
            parentFragment?.parentFragment as BTHostFragment,
            object : ViewModelProvider.Factory {
                // The factory runs only when the host's store has no BTSharedViewModel yet;
                // otherwise the stored instance is returned, so every screen under the same host
                // gets the same object.
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return BTSharedViewModel() as T
                }
            },
        )[BTSharedViewModel::class.java]
    }

    /**
     * Scoped to this fragment, so one instance survives configuration changes and reuses the
     * shared interface and repository it was created with.
     */
    private val btLandingViewModel: BalanceTransferLandingViewModel by lazy {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return BalanceTransferLandingViewModel(
                        landingFragmentInterface,
                        BalanceTransferRepository(),
                    ) as T
                }
            },
        )[BalanceTransferLandingViewModel::class.java]
    }

    // region TooltipHost
    override val hostFragmentManager: FragmentManager
        get() = childFragmentManager
    // endregion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requires the hosting activity to implement AppBarHostActivity; the app bar is expanded
        // fully each time the view is created.
        val appBarHostActivity = requireActivity() as AppBarHostActivity
        appBarHostActivity.appBar.setExpanded(true)
        // deep link arguments are read from the host fragment and decoded
        val ccGuid = parentFragment?.parentFragment?.arguments?.getString(
            BTDeepLinkDestinationArgKey.BT_CC_GUID.argName,
        )?.base64Decode()
        val standardApr = parentFragment?.parentFragment?.arguments?.getString(
            BTDeepLinkDestinationArgKey.BT_STANDARD_APR.argName,
        )?.base64Decode()
        val ccName = parentFragment?.parentFragment?.arguments?.getString(
            BTDeepLinkDestinationArgKey.BT_CC_NAME.argName,
        )?.base64Decode()
        val ccLastFour = parentFragment?.parentFragment?.arguments?.getString(
            BTDeepLinkDestinationArgKey.BT_CC_LAST_FOUR.argName,
        )?.base64Decode()

        // The lambda receives non-null values, so the argument-taking prepare runs only when all
        // four arguments decode; apr.toBigDecimal() throws NumberFormatException for non-numeric
        // text, while "19.99" becomes 19.99.
        invokeIfNotNull(ccGuid, standardApr, ccName, ccLastFour) { cc, apr, ccName, ccNum ->
            btLandingViewModel.prepare(cc, apr.toBigDecimal(), ccName, ccNum)
        }

        // The no-argument prepare runs in every case, after the overload above when that one ran.
        btLandingViewModel.prepare()
        setPageTitle()
        setupTransferAmount()
        setupInterestAndFeesView()
        setupOfferCard()
        setGetStartedButtonOnClick()
        setupLoadingIndicator()
        setupErrorDialog()
        setupBackButton()
        setupTopBannerAlert()
        binding.whatIsBalanceTransferListItem.setOnClickListener {
            findNavController().navigate(R.id.whatIsBTFragment)
        }
        binding.transferStatusListItem.setOnClickListener {
            findNavController().navigate(R.id.bt_view_activity_navigation)
        }
        binding.fundsAvailableTooltip.setTooltipHost(this)
    }

    /**
     * Two Get Started buttons exist, one inside the offer card and one in the no-offer layout;
     * setupOfferCard decides which is visible, and both open the same destination.
     */
    private fun setGetStartedButtonOnClick() {
        binding.offerCardItemView.binding.getStartedButton.setOnClickListener {
            findNavController().navigate(R.id.getReadyFragment)
        }
        binding.getStartedButton.setOnClickListener {
            findNavController().navigate(R.id.getReadyFragment)
        }
    }

    /**
     * Each emitted title is resolved against the app bar's context. The subtitle and center icon
     * are cleared so values set by other screens sharing the app bar do not remain.
     */
    private fun setPageTitle() {
        viewLifecycleOwner.lifecycleScope.launch {
            btLandingViewModel.pageTitle.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.STARTED,
            ).collect {
                val appBar = (requireActivity() as AppBarHostActivity).appBar
                appBar.type = FTDSCollapsingAppBar.Type.STANDARD
                appBar.title = it.toString(appBar.context)
                appBar.subtitle = null
                appBar.centerIcon = null
                appBar.centerIconContentDescription = null
            }
        }
    }

    /**
     * The toolbar is nullable; when it is absent, no icon or listener is set.
     */
    private fun setupBackButton() {
        val toolbar = (requireActivity() as AppBarHostActivity).appBar.toolbar
        toolbar?.apply {
            setNavigationIcon(2131230912)
            setNavigationOnClickListener {
                // Uses the grandparent's nav controller so the close action is resolved in the
                // outer graph rather than this fragment's graph.
                parentFragment?.parentFragment
                    ?.findNavController()
                    ?.navigate(R.id.close_balance_transfer)
            }
        }
    }

    /**
     * collectLatest cancels handling of an older error if a newer one arrives. A null error, or a
     * detached fragment with no context, shows no dialog.
     */
    private fun setupErrorDialog() {
        viewLifecycleOwner.lifecycleScope.launch {
            btLandingViewModel.errorDialogViewData.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.STARTED,
            ).collectLatest { error ->
                val errorDialog: ErrorDialogViewData? = when (error) {
                    null -> null
                    else -> context?.let { error.getErrorData(it) }
                }

                errorDialog?.let {
                    val fragmentContext = requireContext()
                    val builder = TorreVio.Builder(context = fragmentContext)
                        .apply {
                            setTitle(it.title)
                            setMessage(it.message)
                            messageContentDescription = it.message
                            setCancelable(true)
                            // Closing the dialog both dismisses it and leaves the balance transfer
                            // flow, so an error here always ends the flow for the user.
                            addButtonText(it.closeButtonTitle) { _, dialog ->
                                dialog.dismiss()

                                parentFragment?.parentFragment
                                    ?.findNavController()
                                    ?.navigate(R.id.close_balance_transfer)
                            }
                        }
                    // The dialog is added to the parent fragment manager under a fixed tag.
                    builder.build().show(parentFragmentManager, "exit_confirmation")
                }
            }
        }
    }

    private fun setupInterestAndFeesView() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission replaces the interest and fees rows with the emitted list.
            btLandingViewModel.informationalItemsViewData.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.STARTED,
            ).collect { informationalItems ->
                binding.interestAndFeesView.populateInformationalItemViews(
                    itemViewData = informationalItems,
                )
            }
        }
    }

    private fun setupLoadingIndicator() {
        viewLifecycleOwner.lifecycleScope.launch {
            btLandingViewModel.loadingIndicatorActive.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.STARTED,
            ).collect {
                // Shows or hides the loading overlay to follow each boolean emission.
                binding.layoutLoadingIndicator.visibility = it.toVisibility()
            }
        }
    }

    private fun setupOfferCard() {
        // Starts in the no-offer state. The offer card replaces the fallback button only when a
        // non-null offer arrives, and a later null does not switch it back.
        binding.getStartedButtonNoOfferParent.visibility = View.VISIBLE
        binding.offerCardItemView.visibility = View.GONE
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected from CREATED rather than STARTED, so offer data keeps being applied while
            // the view exists, even when the screen is stopped.
            btLandingViewModel.offerViewData.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.CREATED,
            ).collect { offerCardViewData ->
                offerCardViewData?.let {
                    binding.offerCardItemView.visibility = View.VISIBLE
                    binding.getStartedButtonNoOfferParent.visibility = View.GONE
                    binding.offerCardItemView.setup(it)
                }
            }
        }
    }

    private fun setupTopBannerAlert() {
        viewLifecycleOwner.lifecycleScope.launch {
            btLandingViewModel.alertBannerErrorDetails.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.STARTED,
            ).collect { error ->
                val errorDetails: AlertBannerViewData? = context?.let { error.getErrorData(it) }

                errorDetails?.let {
                    val context = requireContext()

                    // Clears the container first so repeated emissions replace the alert instead
                    // of stacking several.
                    binding.alertBannerView.removeAllViews()
                    FTDSAlertView.Builder(context)
                        .apply {
                            title = it.title
                            message = it.message
                            type = FTDSAlertView.Type.WARNING
                            showCloseButton = false
                        }.build()
                        .show(binding.alertBannerView)
                }

                // Visibility follows each emission, so the banner hides whenever no error details
                // are produced.
                binding.alertBannerView.visibility = (errorDetails != null).toVisibility()
            }
        }
    }

    private fun setupTransferAmount() {
        viewLifecycleOwner.lifecycleScope.launch {
            btLandingViewModel.transferAmountTitle.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.STARTED,
            ).collect {
                // context may be null here after detachment and is passed to toString as it is.
                binding.transferAmountTitleTextView.text = it.toString(context)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            btLandingViewModel.transferAmount.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.STARTED,
            ).collect {
                // The amount value and its title are collected in separate coroutines, so each
                // text view updates independently when its own flow emits.
                binding.transferAmountValueTextView.text = it.toString(context)
            }
        }
    }
}
