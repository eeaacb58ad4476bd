/*
 * Shows the phone number being added (with any extension on a second line) and, when the lower
 * drawer's right button is pressed, asks the phone view model to create it. A successful add leads
 * to a request for MFA options using the host activity's evalRiskToken, while a failed add shows a
 * dialog whose action retries the same create call. When MFA options arrive, the risk token and
 * transaction id are stored on the host activity. Navigation then pops back to the destination
 * passed as PREVIOUS_SCREEN_NAV_ID, or goes up one level when none was passed. Both view models
 * are scoped to the activity, and every observer collects only while the view lifecycle is at
 * least STARTED.
 */
package com.brarario.feature.preconditionsui.fragment

import app.torrevio.TorreVio

import android.widget.Button

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.brarario.feature.preconditionsui.R
import com.brarario.feature.preconditionsui.databinding.FragmentAddPhoneConfirmationBinding
import com.brarario.feature.preconditionsui.requireMFAActivity
import com.brarario.feature.profile.util.exitConfirmationDialog
import com.brarario.feature.profile.util.updateFailedDialog
import com.brarario.feature.preconditionsui.viewmodel.PhoneNumberViewModel
import com.brarario.feature.preconditionsui.viewmodel.VerificationRequiredViewModel
import kotlinx.coroutines.launch
import progressindicator.FTDSSpinner
import viewbinding.viewBinding

class AddPhoneConfirmationFragment : BaseFragment(R.layout.fragment_add_phone_confirmation) {

    private val binding: FragmentAddPhoneConfirmationBinding by viewBinding(FragmentAddPhoneConfirmationBinding::bind)
    /**
     * Lazy so the provider is built on first use after the fragment is attached, because
     * requireActivity throws before that.
     */
    private val verificationRequiredViewModel: VerificationRequiredViewModel by lazy {
        verificationRequiredViewModelOf(this)
    }
    private val phoneNumberViewModel: PhoneNumberViewModel by lazy {
        phoneNumberViewModelOf(this)
    }

    private fun setupUiBinding() {
        // rightButton is nullable; when the drawer has none, no save listener is set and this
        // screen has no way to save.
        binding.lowerDrawer.rightButton?.setOnClickListener { onSavePhoneClick(this, it) }
    }

    private fun savePhone() {
        phoneNumberViewModel.createPhoneNumber()
    }

    private fun setupObservers() {
        setupPhoneObservers()
        setupAddPhoneObserver()
        setupMFAOptionsObserver()

        setupNetworkActivityObservers()
    }

    private fun setupPhoneObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The extension is appended on its own line after "ext." only when it is non-empty,
            // e.g. number 555-0100 with extension 12 shows "555-0100" then "ext. 12", while an
            // empty extension shows the number alone.
            phoneNumberViewModel.viewState
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { phoneInformation ->
                    binding.phoneToConfirm.text =
                        "${phoneInformation.phoneNumber}${if (phoneInformation.extension != "") "\next. ${phoneInformation.extension}" else ""}"
                }
        }
    }

    private fun setupAddPhoneObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            phoneNumberViewModel.addPhoneNetworkEvent
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    event?.getContentIfNotHandled()?.let { networkEvent ->
                        if (networkEvent.success) {
                            // Success moves the flow on to fetching MFA options, whose result is
                            // handled in setupMFAOptionsObserver.
                            verificationRequiredViewModel.getMFAOptions(requireMFAActivity().evalRiskToken)
                        } else {
                            // The dialog action calls savePhone again, so each failed attempt
                            // produces another failure event and another dialog.
                            updateFailedDialog(requireContext()) { _, dialog ->
                                savePhone()
                                dialog.dismiss()
                            }.show(parentFragmentManager, "updateError")
                        }
                    }
                }
        }
    }

    /**
     * Acts only when the response carries non-null mfaOptions; a result without options stores
     * nothing and leaves this screen in place.
     */
    fun setupMFAOptionsObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            verificationRequiredViewModel.getMFAOptionsResponse
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    event?.getContentIfNotHandled()?.let { result ->
                        result.mfaOptions?.let {
                            requireMFAActivity().apply {
                                // Written onto the activity before any navigation happens below.
                                this.mfaOptionsRiskToken = result.riskToken
                                this.preconditionBeingHandled.transactionId = result.transactionId
                            }
                            // Return to the screen that opened this flow when one was passed in
                            arguments?.getInt("PREVIOUS_SCREEN_NAV_ID", -1)?.let { navId ->
                                if (navId > -1) {
                                    // With inclusive set to false, navId stays on the back stack
                                    // and only destinations above it are removed; return@collect
                                    // skips the navigateUp fallback.
                                    navController.popBackStack(navId, false)
                                    return@collect
                                }
                            }
                            // Reached when the argument is absent or is -1 or lower.
                            navController.navigateUp()
                        }
                    }
                }
        }
    }

    /**
     * Each flow needs its own coroutine because collect suspends; both feed the same
     * handleLoadingEvent, so activity from either view model reaches it.
     */
    private fun setupNetworkActivityObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            phoneNumberViewModel.networkActivity
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { handleLoadingEvent(it) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            verificationRequiredViewModel.networkActivity
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { handleLoadingEvent(it) }
        }
    }

    private fun showConfirmationDialog() {
        exitConfirmationDialog(requireContext()) { button, dialog ->
            onExitConfirmed(this, button, dialog)
        }.show(parentFragmentManager, "exitConfirm")
    }

    /**
     * Every menu item selection opens the exit confirmation rather than acting directly, and
     * returning true marks the item as consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        showConfirmationDialog()
        return true
    }

    override fun onPause() {
        // Dismissed before pausing so the full-screen spinner is not left showing while this
        // fragment is out of the foreground.
        FTDSSpinner.FullScreen.dismiss()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        setupUiBinding()
        setupAppBar(
            getString(R.string.confirm_phone_title),
            true,
            true
        )
    }

    companion object {
        /**
         * The activity is the store and the factory is used only when no instance exists yet, so
         * whichever fragment first requests it fixes the implementation that all later calls
         * reuse.
         */
        @JvmStatic
        fun verificationRequiredViewModelOf(fragment: AddPhoneConfirmationFragment): VerificationRequiredViewModel =
            ViewModelProvider(fragment.requireActivity(), VerificationRequiredViewModelFactory(fragment))[VerificationRequiredViewModel::class.java]

        /**
         * Default factory with the activity as store, so this instance is shared with any other
         * fragment of the same activity that requests it.
         */
        @JvmStatic
        fun phoneNumberViewModelOf(fragment: AddPhoneConfirmationFragment): PhoneNumberViewModel =
            ViewModelProvider(fragment.requireActivity())[PhoneNumberViewModel::class.java]

        @JvmStatic
        fun onSavePhoneClick(fragment: AddPhoneConfirmationFragment, view: View?) {
            fragment.savePhone()
        }

        /**
         * Leaving goes back to the screen that opened the flow when one was passed in.
         */
        @JvmStatic
        fun onExitConfirmed(fragment: AddPhoneConfirmationFragment, button: Button?, dialog: TorreVio) {
            dialog.dismiss()
            // Missing arguments and a missing key both give -1, which takes the navigateUp branch.
            val popToId = fragment.arguments?.getInt("PREVIOUS_SCREEN_NAV_ID", -1) ?: -1
            if (popToId > -1) {
                fragment.navController.popBackStack(popToId, false)
            } else {
                fragment.navController.navigateUp()
            }
        }
    }
}
