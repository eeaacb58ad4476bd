/*
 * Shows the scheduled-savings screen for one account taken from the fragment arguments, switching
 * between an on and an off info block according to the status the view model publishes. On view
 * creation the title, app bar and button listeners are set up. Unless a maintenance flag is set,
 * the fragment then observes the view model's info, and each onStart asks the view model to
 * refresh that status from the saving-strategies shared preferences. The primary button opens a
 * recurring transfer into the account through a deep link, and the secondary button opens the
 * account's curated activity list.
 */
package com.brarario.feature.gbs.ui.fragments.scheduledSavings

import app.overwrite.WarningAlertHelper
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.findNavController
import com.brarario.core.contract.deeplinking.DeepLinkResult
import com.brarario.core.contract.deeplinking.NavigationDeepLinking
import com.brarario.core.contract.dto.CuratedActivityListDTO
import com.brarario.core.contract.dto.MMTransferDTO
import com.brarario.core.contract.dto.MoveMoneyTransferDTO
import com.brarario.core.contract.dto.QuickActionTransactionType
import com.brarario.core.contract.featurelinking.destinations.CuratedActivityDestination
import com.brarario.core.contract.featurelinking.destinations.MoveMoneyTransferDestination
import com.brarario.core.contract.shared.data.SharedModuleDataKeys
import com.brarario.feature.gbs.R
import com.brarario.feature.gbs.databinding.FragmentScheduledSavingsBinding
import com.brarario.feature.gbs.model.Account
import com.brarario.feature.gbs.model.LoadingState
import com.brarario.feature.gbs.model.ScheduledSavingsInfo
import com.brarario.feature.gbs.network.GbsAccountDetailsRepository
import com.brarario.feature.gbs.util.GbsLaunchDarklyFlagsProvider
import com.brarario.feature.gbs.util.getStringAndBoldArguments
import com.brarario.feature.gbs.util.setupAppBar
import com.brarario.feature.gbs.util.toAccountDisplayString
import com.brarario.feature.gbs.util.updateTitleInChildFragment
import deeplink.DeepLinkOutcome
import featurelink.FeatureLinkAlertHandler
import featurelink.FeatureNavigator
import logging.Logger
import utils.ViewVisibilityUtils
import toast.FTDSToast
import viewbinding.viewBinding

class ScheduledSavingsFragment : Fragment(R.layout.fragment_scheduled_savings) {
    /**
     * Lazy, so the context is only requested after the fragment is attached; mode 0 is private
     * access.
     */
    private val sharedPrefSavingStrategies by lazy {
        requireContext().getSharedPreferences("PREF_SAVING_STRATEGIES", 0)
    }
    /**
     * Read once when the fragment is constructed, so a flag change only affects a new instance. It
     * controls both listener setup and observation.
     */
    private val inMaintenanceMode = GbsLaunchDarklyFlagsProvider().scheduledSavingsInMaintenance()
    private val binding by viewBinding(FragmentScheduledSavingsBinding::bind)
    /**
     * The factory runs only when this fragment's ViewModelStore holds no ScheduledSavingsViewModel
     * yet. The account argument is therefore read once, and a recreated view reuses the same
     * model.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val account = arguments?.get("SELECTED_ACCOUNT") as Account
                return ScheduledSavingsViewModel(account, GbsAccountDetailsRepository()) as T
            }
        }).get(ScheduledSavingsViewModel::class.java)
    }

    /**
     * Shows the warning banner with the page title and hides both buttons and the spinner. No
     * observer is attached in this mode, so nothing later shows them again.
     */
    private fun scheduledSavingsInMaintenance() {
        WarningAlertHelper.showWarning(binding.maintenanceBanner, getString(R.string.page_title_scheduled_savings))
        binding.primaryButton.visibility = View.GONE
        binding.secondaryButton.visibility = View.GONE
        binding.loadingIndicator.visibility = View.GONE
    }

    private fun setupView() {
        // The secondary button starts hidden; only an active status in updatedViews reveals it.
        binding.secondaryButton.visibility = View.GONE
        // The off text is filled before the maintenance check, so it is set even in maintenance
        // mode.
        binding.scheduledSavingsOffInfoBlock.info2Text.text = getStringAndBoldArguments(R.string.scheduled_savings_bottom_info_off, viewModel.account.toAccountDisplayString())
        // Returning here leaves both buttons without click listeners.
        if (inMaintenanceMode) {
            return
        }
        binding.primaryButton.setOnClickListener {
            val accountId = viewModel.account.accountId
            // With no account id, a tap does nothing.
            if (accountId != null) {
                // Opens the recurring transfer flow into this account, or reports why it cannot
                val destination = MoveMoneyTransferDestination(
                    MoveMoneyTransferDTO(
                        MMTransferDTO.WithDestination(QuickActionTransactionType.RECURRING_TRANSFER, accountId)
                    )
                )
                val context = requireContext()
                val fragmentManager = childFragmentManager
                try {
                    // When the transfer feature is enabled, the built URI is navigated to through
                    // the host activity, which must implement NavigationDeepLinking. Otherwise the
                    // move-money handler, if it is found and is a FeatureLinkAlertHandler, shows
                    // its feature-link alert.
                    if (destination.isEnabled()) {
                        val request = NavDeepLinkRequest(Uri.parse(destination.buildUri()), null, null)
                        (requireActivity() as NavigationDeepLinking).navigateToDeepLink(request)
                        DeepLinkOutcome.Success()
                    } else {
                        val sharedModule = ViewVisibilityUtils.findHandler(SharedModuleDataKeys.MOVE_MONEY)
                        (sharedModule as? FeatureLinkAlertHandler)?.showAlertForFeatureLink(destination, context, fragmentManager)
                        DeepLinkOutcome.Failure(DeepLinkResult.FEATURE_DISABLED, destination)
                    }
                } catch (e: Exception) {
                    Logger.logException(e, "Deep Link Error:")
                    DeepLinkOutcome.Failure(DeepLinkResult.DEEP_LINK_ERROR, destination)
                }
            }
        }
        binding.secondaryButton.setOnClickListener {
            // A missing id or display name becomes an empty string rather than blocking
            // navigation.
            val dto = CuratedActivityListDTO(
                viewModel.account.accountId ?: "",
                viewModel.account.accountDisplayName ?: ""
            )
            FeatureNavigator.navigateToFeatureLinkDestination(this, CuratedActivityDestination(dto))
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from the transfer flow, so the status is
        // reloaded each time. onViewCreated runs earlier, so outside maintenance mode the observer
        // is already registered when the result is published.
        viewModel.updateScheduledSavingsStatus(sharedPrefSavingStrategies)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateTitleInChildFragment(getString(R.string.page_title_scheduled_savings))
        setupAppBar(true, true)
        setupView()
        if (inMaintenanceMode) {
            scheduledSavingsInMaintenance()
            return
        }
        viewModel.scheduledSavingsInfo.observe(viewLifecycleOwner) { info ->
            updatedViews(info)
        }
    }

    /**
     * Maps one ScheduledSavingsInfo to view state and returns the binding it updated. ERROR shows
     * a toast and leaves the screen. LOADING shows only the spinner. Any other state hides the
     * spinner and shows the primary button. Then isActive true shows the on block and the
     * secondary button, while false shows the off block and hides that button.
     */
    private fun updatedViews(info: ScheduledSavingsInfo): FragmentScheduledSavingsBinding {
        val currentBinding = binding
        if (info.loadingState == LoadingState.ERROR) {
            val builder = FTDSToast.Builder(requireContext())
            builder.setLabelTextRes(R.string.scheduled_savings_error_message)
            builder.build().show()
            // Pops back after the toast, so a failed load closes this screen.
            findNavController().navigateUp()
        } else if (info.loadingState == LoadingState.LOADING) {
            currentBinding.loadingIndicator.visibility = View.VISIBLE
            currentBinding.primaryButton.visibility = View.GONE
            currentBinding.secondaryButton.visibility = View.GONE
        } else {
            currentBinding.loadingIndicator.visibility = View.GONE
            currentBinding.primaryButton.visibility = View.VISIBLE
            if (info.isActive) {
                currentBinding.secondaryButton.visibility = View.VISIBLE
                binding.scheduledSavingsOffInfoBlock.root.visibility = View.GONE
                binding.scheduledSavingsOnInfoBlock.root.visibility = View.VISIBLE
                // The bottom text of the on block is rebuilt on each update with the account's
                // display string in bold.
                binding.scheduledSavingsOnInfoBlock.info2Text.text = getStringAndBoldArguments(R.string.scheduled_savings_info_bottom_on, viewModel.account.toAccountDisplayString())
            } else {
                binding.scheduledSavingsOffInfoBlock.root.visibility = View.VISIBLE
                binding.scheduledSavingsOnInfoBlock.root.visibility = View.GONE
                currentBinding.secondaryButton.visibility = View.GONE
                binding.scheduledSavingsOffInfoBlock.info2Text.text = getStringAndBoldArguments(R.string.scheduled_savings_bottom_info_off, viewModel.account.toAccountDisplayString())
            }
        }
        return currentBinding
    }
}
