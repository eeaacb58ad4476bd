package com.brarario.feature.preconditionsui.fragment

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
import com.brarario.feature.preconditionsui.utils.exitConfirmationDialog
import com.brarario.feature.preconditionsui.utils.updateFailedDialog
import com.brarario.feature.preconditionsui.viewmodel.PhoneNumberViewModel
import com.brarario.feature.preconditionsui.viewmodel.VerificationRequiredViewModel
import kotlinx.coroutines.launch
import progressindicator.FTDSSpinner
import util.viewBinding

class AddPhoneConfirmationFragment : BaseFragment(R.layout.fragment_add_phone_confirmation) {

    private val binding: FragmentAddPhoneConfirmationBinding by viewBinding(FragmentAddPhoneConfirmationBinding::bind)
    /**
     * Scoped to the activity, so the factory runs only when no instance exists yet for it. Later
     * screens reuse that instance and its feature-flag choice.
     */
    private val verificationRequiredViewModel: VerificationRequiredViewModel by lazy {
        ViewModelProvider(requireActivity(), VerificationRequiredViewModelFactory(this))[VerificationRequiredViewModel::class.java]
    }
    private val phoneNumberViewModel: PhoneNumberViewModel by lazy {
        // Activity-scoped, so this screen sees the phone number entered on earlier screens of the
        // flow.
        ViewModelProvider(requireActivity())[PhoneNumberViewModel::class.java]
    }

    private fun setupUiBinding() {
        binding.lowerDrawer.rightButton?.setOnClickListener {
            savePhone()
        }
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
        // Collection pauses while the fragment is below STARTED and resumes when it returns.
        viewLifecycleOwner.lifecycleScope.launch {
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
                            // A saved phone leads straight to fetching MFA options with the
                            // activity's evaluation risk token.
                            verificationRequiredViewModel.getMFAOptions(requireMFAActivity().evalRiskToken)
                        } else {
                            // The dialog's button retries the same create call. A failure after
                            // that shows this dialog again.
                            updateFailedDialog(requireContext()) { _, dialog ->
                                savePhone()
                                dialog.dismiss()
                            }.show(parentFragmentManager, "updateError")
                        }
                    }
                }
        }
    }

    fun setupMFAOptionsObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            verificationRequiredViewModel.getMFAOptionsResponse
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    event?.getContentIfNotHandled()?.let { result ->
                        result.mfaOptions?.let {
                            // Stored on the activity before navigating, so the screens that follow
                            // can read the risk token and transaction id.
                            requireMFAActivity().apply {
                                this.mfaOptionsRiskToken = result.riskToken
                                this.preconditionBeingHandled.setTransactionId(result.transactionId)
                            }
                            // Return to the screen that opened this flow when one was passed in
                            arguments?.getInt("PREVIOUS_SCREEN_NAV_ID", -1)?.let { navId ->
                                if (navId > -1) {
                                    navController.popBackStack(navId, false)
                                    // Ends only this event's handling. The flow keeps being
                                    // collected.
                                    return@collect
                                }
                            }
                            navController.u()
                        }
                    }
                }
        }
    }

    /**
     * Both view models drive the same loading indicator.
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
        exitConfirmationDialog(requireContext()) { _, dialog ->
            dialog.dismiss()
            // Same fallback as after the MFA options arrive.
            val popToId = arguments?.getInt("PREVIOUS_SCREEN_NAV_ID", -1) ?: -1
            if (popToId > -1) {
                navController.popBackStack(popToId, false)
            } else {
                navController.u()
            }
        }.show(parentFragmentManager, "exitConfirm")
    }

    /**
     * Every menu item, the up button included, asks before leaving. Returning true consumes the
     * selection.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        showConfirmationDialog()
        return true
    }

    override fun onPause() {
        // Keeps a full-screen spinner from staying up after this screen is paused.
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
}
