/*
 * Shows the smart-savings entry screen of a flow run by a host fragment, switching one layout
 * between three states: off, on with the account, weekly-limit and threshold rows, and
 * maintenance. onViewCreated either shows the maintenance state and stops, or sets up the switch,
 * the start button and the observers and then asks the view model to load the settings. Each value
 * of the view model's smartSavingsResponse picks the state and the status text, and taps on the
 * rows or the start button navigate to the checking, limit or threshold screens. viewModel and
 * hostFragment come from SmartSavingsChildFragment.
 */
package com.brarario.feature.gbs.ui.fragments.smartsavings

import com.brarario.core.formatting.AmountFormat
import viewbinding.viewBinding
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.brarario.feature.gbs.R
import com.brarario.feature.gbs.databinding.FragmentSmartSavingsEntryBinding
import com.brarario.feature.gbs.model.SmartSavingsResponse
import com.brarario.feature.gbs.util.showLoadState
import com.brarario.feature.gbs.util.toAccountDisplayString
import com.brarario.feature.gbs.util.updateTitleInChildFragment
import kotlinx.coroutines.launch
import app.overwrite.WarningAlertHelper
import toast.FTDSToast
import compat.ColorResources

internal class SmartSavingsEntryFragment : SmartSavingsChildFragment(R.layout.fragment_smart_savings_entry) {

    private val binding: FragmentSmartSavingsEntryBinding by viewBinding(FragmentSmartSavingsEntryBinding::bind)

    private fun setupObservers() {
        lifecycleScope.launch {
            // The response picks the layout. A null response or an empty accountId shows the off
            // layout with the start button. An account with smartSaveEnabled false shows the off
            // layout with the switch, and true shows the on layout. An account with a null
            // smartSaveEnabled changes no layout and only sets the status text.
            viewModel.smartSavingsResponse.observe(viewLifecycleOwner) { response ->

                if (response == null) {
                    smartSavingsOffView(null)
                } else if (response.accountId.isNullOrEmpty()) {
                    smartSavingsOffView(null)
                } else {
                    if (response.smartSaveEnabled == false) {
                        smartSavingsOffView(response)
                    } else if (response.smartSaveEnabled == true) {
                        smartSavingsOnView(response)
                    }
                }

                // Only a non-null response with smartSaveEnabled true gives the "on" text, so a
                // null response, false and null all give "off".
                setStatusText(response != null && response.smartSaveEnabled == true)
            }
        }

        // Load state is observed on its own and shown through the shared showLoadState helper,
        // apart from the response handling.
        viewModel.loadState.observe(viewLifecycleOwner) {
            showLoadState(it)
        }
    }

    private fun setupStartSavingButton() {
        // The path depends on how many checking accounts there are. With none, the flow is left.
        // With one, that account is picked automatically and the picker is skipped. With more than
        // one, the checking-account picker opens.
        binding.startSavingsButton.setOnClickListener {
            if (viewModel.checkingAccounts.size == 0) {
                hostFragment.exitFlow()
            } else if (viewModel.checkingAccounts.size == 1) {
                viewModel.updateSelectedAccount(viewModel.checkingAccounts.first())
                // The navigate below runs without waiting for this callback. When the update's
                // callback runs, it calls navigateUp on the back stack as it stands at that
                // moment.
                viewModel.updateSourceAccount {
                    lifecycleScope.launch { findNavController().navigateUp() }
                }
                findNavController().navigate(
                    SmartSavingsEntryFragmentDirections
                        .actionToSmartSavingsLimitFragment()
                )
            } else {
                findNavController().navigate(
                    SmartSavingsEntryFragmentDirections
                        .actionToSmartSavingsCheckingFragment()
                )
            }
        }
    }

    fun setupSwitchChangeListener() {
        binding.switchSavings.visibility = View.VISIBLE
        // Each tap sends the switch's new checked state to the view model, together with the
        // host's shared preferences, and then hides the switch so it cannot be tapped again while
        // the update is pending. If the callback never runs, the switch stays hidden.
        binding.switchSavings.setOnClickListener {
            viewModel.updateSmartSavingsEnabled(
                hostFragment.sharedPrefSavingStrategies,
                binding.switchSavings.isChecked
            ) {
                // shows the switch again and re-attaches the listener once the update is done
                lifecycleScope.launch { setupSwitchChangeListener() }
            }
            // INVISIBLE rather than GONE keeps the switch's space, so the layout does not shift
            // while it is hidden.
            binding.switchSavings.visibility = View.INVISIBLE
        }
    }
    /**
     * Takes a nullable flag, but only true shows the "on" text.
     */
    fun setStatusText(isChecked:Boolean?){
        if(isChecked == true)
            binding.switchText.text = getString(R.string.text_on)
        else
            binding.switchText.text = getString(R.string.text_off)
    }

    /**
     * Shows the warning banner and the off layout, and hides the switch, the toggle label, the
     * status text and the start button, so the user has nothing to act on.
     */
    private fun smartSavingsInMaintenanceMode() {
        WarningAlertHelper.showWarning(binding.maintenanceBanner,getString(R.string.page_title_smart_savings))
        binding.apply {
            switchSavings.isChecked = false
            switchSavings.visibility = View.GONE
            smartSavingsOnGroup.visibility = View.GONE
            smartSavingsOff.root.visibility = View.VISIBLE
            welcomeTitle.visibility = View.VISIBLE
            FTDSDivider.visibility = View.VISIBLE
            startSavingsButton.visibility = View.GONE
            toggleLabel.visibility = View.GONE
            switchText.visibility = View.GONE
            FTDSDivider.visibility = View.INVISIBLE
        }
    }

    /**
     * A null settings value means no account is set up, so the start button is shown instead of
     * the switch. A non-null value means an account exists but saving is off, so the switch is
     * shown unchecked and the start button is hidden.
     */
    fun smartSavingsOffView(settings: SmartSavingsResponse?) {
        binding.apply {
            switchSavings.isChecked = false
            smartSavingsOnGroup.visibility = View.GONE
            smartSavingsOff.root.visibility = View.VISIBLE
            welcomeTitle.visibility = View.VISIBLE
            FTDSDivider.visibility = View.VISIBLE
            if (settings == null) {
                switchSavings.visibility = View.GONE
                startSavingsButton.visibility = View.VISIBLE
                toggleLabel.visibility = View.GONE
                switchText.visibility = View.GONE
                FTDSDivider.visibility = View.INVISIBLE
            } else {
                switchText.visibility = View.VISIBLE
                toggleLabel.visibility = View.VISIBLE
                switchSavings.visibility = View.VISIBLE
                startSavingsButton.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the switch checked and fills three rows from settings. Each row opens its edit screen
     * and passes this screen's destination id as an argument, unlike the start-button path, which
     * uses the actions' defaults.
     */
    fun smartSavingsOnView(settings: SmartSavingsResponse?) {
        binding.apply {
            switchSavings.isChecked = true
            switchSavings.visibility = View.VISIBLE
            startSavingsButton.visibility = View.GONE
            smartSavingsOff.root.visibility = View.GONE
            smartSavingsOnGroup.visibility = View.VISIBLE
            welcomeTitle.visibility = View.GONE
            toggleLabel.visibility = View.VISIBLE
            switchText.visibility = View.VISIBLE
            FTDSDivider.visibility = View.VISIBLE

            connectedAccount.apply {
                listItemIconLeft.visibility = View.GONE
                listItemTitleText.text = getString(R.string.title_connected_account)
                // Looks up the checking account whose accountId equals settings' sourceAccountId.
                // If settings is null or no account matches, the subtitle is an empty string.
                listItemSubtitleText.text =
                    viewModel.checkingAccounts.find { it.accountId == settings?.sourceAccountId }
                        ?.run { toAccountDisplayString() } ?: ""

                // the account can only be changed when there is more than one to choose from
                if (viewModel.checkingAccounts.size > 1) {
                    listItemIconRight.setImageDrawable(
                        ColorResources.DrawableResources.getDrawable(
                            requireContext(),
                            R.drawable.ic_chevron_right
                        )
                    )
                    listItemIconRight.visibility = View.VISIBLE
                    root.setOnClickListener {
                        findNavController().navigate(
                            SmartSavingsEntryFragmentDirections.actionToSmartSavingsCheckingFragment(
                                R.id.gbs_smartSavingsEntryFragment
                            )
                        )
                    }
                } else {
                    listItemIconRight.visibility = View.GONE
                }
            }

            weeklyLimit.apply {
                listItemIconLeft.visibility = View.GONE
                listItemTitleText.text = getString(R.string.title_weekly_limit)
                listItemSubtitleText.text =
                    AmountFormat.formatAmountOrEmpty(settings?.saveWeeklyMaxAmount)
                listItemIconRight.setImageDrawable(
                    ColorResources.DrawableResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_chevron_right
                    )
                )
                listItemIconRight.visibility = View.VISIBLE
                root.setOnClickListener {
                    findNavController().navigate(
                        SmartSavingsEntryFragmentDirections.actionToSmartSavingsLimitFragment(
                            R.id.gbs_smartSavingsEntryFragment
                        )
                    )
                }
            }

            accountThreshold.apply {
                listItemIconLeft.visibility = View.GONE
                listItemTitleText.text = getString(R.string.title_threshold_limit)
                listItemSubtitleText.text =
                    AmountFormat.formatAmountOrEmpty(settings?.saveMinTransAmount)
                listItemIconRight.setImageDrawable(
                    ColorResources.DrawableResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_chevron_right
                    )
                )
                listItemIconRight.visibility = View.VISIBLE
                root.setOnClickListener {
                    findNavController().navigate(
                        SmartSavingsEntryFragmentDirections.actionToSmartSavingsThresholdFragment(
                            R.id.gbs_smartSavingsEntryFragment
                        )
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateTitleInChildFragment(R.string.page_title_smart_savings)
        // Tells the host not to show its exit-flow dialog while this screen is shown.
        hostFragment.showExitFlowDialog = false

        // Checked before any listener or observer is set, and the early return also skips loading
        // the settings.
        if (hostFragment.inMaintenanceMode) {
            smartSavingsInMaintenanceMode()
            return
        }

        setupSwitchChangeListener()
        setupStartSavingButton()
        setupObservers()
        // on a load failure, show an error toast and leave the flow
        viewModel.getSmartSavings {
            // repeatOnLifecycle(STARTED) runs the block only while the view is at least started. A
            // failure that arrives while the view is stopped waits until the view starts before
            // the toast is shown and the flow is left.
            viewLifecycleOwner.lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    val builder = FTDSToast.Builder(requireContext())
                    builder.setLabelTextRes(R.string.smart_savings_load_error)
                    builder.build().show()
                    hostFragment.exitFlow()
                }
            }
        }
    }
}
