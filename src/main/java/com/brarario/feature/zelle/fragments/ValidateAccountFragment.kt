/*
 * Drives the one-time-code step of enrolling a contact token. On a new-enrollment flow it asks the
 * view model once to register the user for the selected token. It mirrors the typed code into the
 * view model and sends a validation request when the user continues. Collectors bound to the
 * resumed view turn view model flows into UI: a spinner, error alerts, and validation and transfer
 * outcomes. Both a successful validation and a successful transfer end in `enrollmentComplete`,
 * which records onboarding progress and analytics, clears the profile and opens a bottom sheet.
 * The sheet's buttons are wired in `onContentViewLoaded`.
 */
package com.brarario.feature.zelle.fragments

import viewbinding.viewBinding
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import com.dalvenia.mobilebanking.ftbcore.extensions.navigateToDestination
import com.dalvenia.mobilebanking.ftbcore.extensions.tryNavigate
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardCompletionType
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardItem
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardTask
import com.brarario.core.contract.marketing.mmtonboard.viewmodel.MMTOnboardViewModel
import com.brarario.core.marketing.analytics.contracts.AnalyticsProviding
import com.brarario.core.marketing.analytics.models.AnalyticsRequest
import com.brarario.core.marketing.momentum.providers.recordTaskAnalytics
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.analytics.ZelleAnalyticAction
import com.brarario.feature.zelle.analytics.ZelleAnalyticState
import com.brarario.feature.zelle.databinding.ValidateAccountFragmentBinding
import com.brarario.feature.zelle.model.CustomerToken
import com.brarario.feature.zelle.network.RegistrationRepository
import com.brarario.feature.zelle.usecases.PaymentAccountUseCase
import com.brarario.feature.zelle.usecases.RegistrationValidationUseCase
import com.brarario.feature.zelle.usecases.TransferTokenUseCase
import com.brarario.feature.zelle.utils.Formatters
import com.brarario.feature.zelle.viewmodel.ValidateAccountViewModel
import app.torrevio.TorreVio
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import models.sheet.FTDSBottomSheetOptions
import progressindicator.FTDSSpinner
import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener

/**
 * Implements the bottom sheet listener so the completion sheet opened by enrollmentComplete calls
 * back into onContentViewLoaded to fill in its text and buttons.
 */
class ValidateAccountFragment :
    BaseFragment(R.layout.validate_account_fragment), FTDSBottomSheetListener {
    override var titleResource: Int? = R.string.validate_account_title

    /**
     * Null until onViewCreated copies the selected token value into it. It is then used in the
     * prompt, the spinner title and the transfer button label.
     */
    internal var tokenType: String? = null

    private val binding: ValidateAccountFragmentBinding by viewBinding(ValidateAccountFragmentBinding::bind)

    /**
     * The provider is scoped to this fragment, so the factory runs only when no instance exists
     * yet and a recreated view reuses the same view model. All three use cases share one
     * repository, and a null globalStateViewModel passes null state.
     */
    private val validateAccountViewModel: ValidateAccountViewModel by lazy {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    val repo = RegistrationRepository()
                    val paUse = PaymentAccountUseCase(repo)
                    val rvUse = RegistrationValidationUseCase(repo)
                    val ttUse = TransferTokenUseCase(repo)
                    @Suppress("UNCHECKED_CAST")
                    return ValidateAccountViewModel(
                        globalStateViewModel?.zelleGlobalState,
                        paUse, rvUse, ttUse
                    ) as T
                }
            }
        )[ValidateAccountViewModel::class.java]
    }

    private val args: ValidateAccountFragmentArgs by navArgs()

    /**
     * Activity-scoped, so the onboarding progress recorded here lands in the instance other
     * screens of the same activity obtain.
     */
    private val mmtOnboardViewModel: MMTOnboardViewModel by lazy {
        ViewModelProvider(requireActivity())[MMTOnboardViewModel::class.java]
    }

    private val analyticsState = ZelleAnalyticState.ENROLL_VALIDATE_ACCOUNT

    /**
     * Lives on the fragment instance, not the view. A view rebuilt from the back stack has a null
     * savedInstanceState, yet this flag stops a second registration.
     */
    private var registrationRequested = false

    /**
     * Lets handleValidationResult reuse a running collector instead of stacking another one on
     * each continue tap.
     */
    private var validationResultJob: Job? = null

    private val analytics: AnalyticsProviding
        get() = validateAccountViewModel.analytics

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registers only on a new-enrollment flow, on first creation, and only once per fragment
        // instance. On other flows, only the resend button triggers registration from this screen.
        if (args.newEnrollmentFlow && savedInstanceState == null && !registrationRequested) {
            registrationRequested = true
            validateAccountViewModel.registerUser(args.accountId, selectedTokenId)
        }

        val validationMsg =
            getString(R.string.validate_account_body, formattedToken)
        binding.textFieldSentVerificationText.text = validationMsg
        // A token with a null value yields an empty string here, so the prompt is formatted with
        // "".
        tokenType = selectedTokenValue

        val validatePrompt =
            getString(R.string.validate_account_edit_text_title, tokenType)
        binding.textFieldValidatePrompt.text = validatePrompt

        // Clears any code the view model kept from an earlier view, so continue sees an empty code
        // until the user types.
        validateAccountViewModel.setOTPCode("")

        binding.textFieldEnterCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Pushes the whole current text on every change, so the view model always
                    // holds the full field content rather than a delta.
                    validateAccountViewModel.setOTPCode(s.toString())
            }

            override fun afterTextChanged(s: Editable?) { }
        })

        // The validation result collector is not started here. It begins only on the first
        // continue tap that has a code.
        handleLoading()
        setListeners()
        handleErrors()
        handleTransferTokenResult()
    }

    private fun handleLoading() {
        // flowWithLifecycle cancels upstream collection when the view drops below RESUMED and
        // restarts it on resume. When the view lifecycle is destroyed the flow completes, ending
        // this coroutine.
        lifecycleScope.launch {
            validateAccountViewModel.loading
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect { isLoading ->
                    // Spinner options are only returned when the loading state calls for a spinner
                    handleLoadingState(
                        isLoading,
                        ColorDrawable(resources.getColor(R.color.color_7f0604a7, null)),
                        getString(R.string.validate_account_spinner_title, tokenType),
                        0L
                    )?.let { opts ->
                        FTDSSpinner.FullScreen.show(requireContext(), opts)
                    }
                }
        }
    }

    private fun handleErrors() {
        lifecycleScope.launch {
            validateAccountViewModel.error
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect { event ->
                    event.getContentIfNotHandled()?.let {
                        TorreVio.Builder(requireContext())
                            .setTitle(getString(R.string.alert_title))
                            .setMessage(it)
                            .addButtonText(getString(R.string.alert_positive_button)) { _, _ -> }
                            .build()
                            .show(childFragmentManager, getString(R.string.zelle_error_tag))
                    }
                }
        }
    }

    private fun handleValidationResult() {
        // The job stays active while the view lives, even when paused, so repeated taps reuse it.
        // After the view is destroyed the job has finished and a new view starts a fresh
        // collector.
        if (validationResultJob?.isActive == true) return
        validationResultJob = lifecycleScope.launch {
            validateAccountViewModel.validateAccountResult
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect { validateAccountResult ->
                    validateAccountResult?.let { response ->
                        if (response.status == "SUCCESS") {
                            if (response.tokenTransfer == true) {
                                TorreVio.Builder(requireContext())
                                    .setTitle(getString(R.string.verify_token_transfer_title))
                                    .setMessage(
                                        getString(
                                            R.string.verify_token_transfer_subtitle,
                                            formattedToken,
                                            response.transferOrgName
                                        )
                                    )
                                    .addButtonText(getString(R.string.verify_token_transfer_button, tokenType)) { _, dialog ->
                                        validateAccountViewModel.transferToken()
                                        // The transfer outcome is not handled here. It arrives
                                        // through the collector started by
                                        // handleTransferTokenResult in onViewCreated.
                                        dialog.dismiss()
                                    }
                                    .addButtonText(getString(R.string.verify_token_transfer_choose_another_button)) { _, _ ->
                                        navBackToTokenSelect()
                                    }
                                    .build()
                                    .show(childFragmentManager, "transfer-token")
                            } else { enrollmentComplete() }
                        } else {
                            val validationMsg =
                                getString(R.string.validate_account_body, formattedToken)
                            buildInvalidOTPDialog(validationMsg)
                                .show(childFragmentManager, getString(R.string.zelle_error_tag))
                        }
                    }
                }
        }
    }

    private fun handleTransferTokenResult() {
        lifecycleScope.launch {
            validateAccountViewModel.transferTokenResult
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect { transferTokenResult ->
                    transferTokenResult?.let { response ->
                        if (response.status == "SUCCESS") {
                            // Only "SUCCESS" completes enrollment. Otherwise the server's message
                            // is shown, falling back to a fixed string when it is null.
                            enrollmentComplete()
                        } else {
                            TorreVio.Builder(requireContext())
                                .setTitle(R.string.verify_token_transfer_error_headline)
                                .setMessage(response.message ?: getString(R.string.verify_token_transfer_error_message))
                                .addButtonText(getString(R.string.alert_positive_button)) { _, _ -> }
                                .build()
                                .show(childFragmentManager, getString(R.string.zelle_error_tag))
                        }
                    }
                }
        }
    }

    private fun setListeners() {
        binding.buttonResendCode.setOnClickListener {
            // Resend calls registerUser again with the same ids on any flow, and it does not check
            // or set registrationRequested.
            validateAccountViewModel.registerUser(args.accountId, selectedTokenId)
        }
        binding.continueLowerDrawer.rightButtonOnClickListener = View.OnClickListener {
            // A null or empty code shows an alert and sends nothing, so no validation result is
            // awaited.
            if (validateAccountViewModel.inputCode.isNullOrEmpty()) {
                val errorMessage = getString(R.string.validate_account_error_body, formattedToken)
                TorreVio.Builder(requireContext())
                    .setTitle(R.string.validate_account_error_title)
                    .setMessage(errorMessage)
                    .addButton(R.string.alert_ok_button) { _, _ -> }
                    .build()
                    .show(childFragmentManager, "select-account-error")
            } else {
                // The request goes out first, then the collector is ensured. Results land while
                // the view is resumed, or on the next resume.
                validateAccountViewModel.sendValidationRequest()
                handleValidationResult()
            }
        }
    }

    /**
     * Reached from a direct validation success or a successful token transfer. Completion and
     * analytics are recorded against the same task and the ENROLL_VALIDATE_ACCOUNT state.
     */
    internal fun enrollmentComplete() {
        // Update momentum state to indicate completion
        mmtOnboardViewModel.recordCompletion(
            mmtOnboardTask,
            MMTOnboardCompletionType.REALTIME,
            null
        )
        // Track Momentum analytics
        mmtOnboardViewModel.recordTaskAnalytics(
            mmtOnboardTask,
            null,
            analytics,
            AnalyticsRequest(
                analyticsState,
                ZelleAnalyticAction.ACCOUNT_ENROLL_COMPLETED
            )
        )

        // Cleared before the sheet opens, and again by either sheet button before navigating.
        validateAccountViewModel.clearZelleProfile()

        FTDSBottomSheetOptions.Builder(
                requireContext(),
                titleText = requireContext().getString(R.string.enroll_contact_title_success),
                contentViewResId = R.layout.fragment_enrollment_complete
            ).build().let { FTDSBottomSheetDialogFragment.newInstance(it) }
            .show(childFragmentManager, "BOTTOM_SHEET")
    }

    /**
     * Fills the sheet layout once it is inflated. The two buttons are looked up with safe calls,
     * so a layout without them is skipped, but completionBody is assumed present.
     */
    override fun onContentViewLoaded(
        contentView: View,
        dialog: FTDSBottomSheetDialogFragment
    ) {
        contentView.findViewById<TextView>(R.id.completionBody).text =
            getString(R.string.completion_body, formattedToken)

        contentView.findViewById<Button>(R.id.addAnotherContactMethodButton)
            ?.setOnClickListener {
                validateAccountViewModel.clearZelleProfile()
                // Attempt to navigate from the fragment sheet.
                // Next attempt to navigate from within the hosted fragment.
                if (!tryNavigate(R.id.action_mmzNewEnroll_To_zellePreferences, null))
                {
                    navigateToDestination(R.id.action_to_mmzZellePreferences)
                }
                // Dismissed after navigation is attempted, whichever of the two routes was taken.
                dialog.dismiss()
            }
        contentView.findViewById<Button>(R.id.sendOrRequestMoneyButton)
            ?.setOnClickListener {
                validateAccountViewModel.clearZelleProfile()
                // Attempt to navigate from the fragment sheet.
                // Next attempt to navigate from within the hosted fragment.
                if (!tryNavigate(R.id.action_mmzZelleMain, null))
                {
                    navigateToDestination(R.id.action_mmzZellePreferences_to_mmzZelleMain)
                }
                dialog.dismiss()
            }
    }

    /**
     * Only builds the dialog, and the caller shows it under the error tag.
     */
    private fun buildInvalidOTPDialog(validationMsg: String): TorreVio =
        TorreVio.Builder(requireContext())
            .setTitle(R.string.validate_account_error_title)
            .setMessage(validationMsg)
            .addButton(R.string.alert_positive_button) { _, _ -> }
            .build()

    /**
     * Returns to the token selection screen of the current flow. Passing false keeps that
     * destination on the stack so it becomes the visible screen.
     */
    private fun navBackToTokenSelect() {
        if (args.newEnrollmentFlow) {
            Navigation.findNavController(requireView()).popBackStack(R.id.mmzSelectMethodFragment, false)
        } else {
            Navigation.findNavController(requireView()).popBackStack(R.id.mmzEnrollNewContractFragment, false)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.mmz_close_menu -> {
                // Pops back to mmzZelleFragment, keeping it, and returns true so the menu event is
                // not passed on.
                Navigation.findNavController(requireView()).popBackStack(R.id.mmzZelleFragment, false)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
    /**
     * One task value shared by recordCompletion and recordTaskAnalytics, so both record the same
     * onboarding item.
     */
    private val mmtOnboardTask: MMTOnboardTask = MMTOnboardTask(MMTOnboardItem.ZELLE_ENROLLMENT, null)

    /**
     * Recomputed from the navigation args on every access rather than cached.
     */
    private val formattedToken: String
        get() = Formatters.formatToken(selectedTokenValue)
    private val selectedToken: CustomerToken
        get() = args.selectedToken
    /**
     * A null id becomes "", which is what registerUser receives in that case.
     */
    private val selectedTokenId: String
        get() = selectedToken.id ?: ""
    private val selectedTokenValue: String
        get() = selectedToken.value ?: ""

}
