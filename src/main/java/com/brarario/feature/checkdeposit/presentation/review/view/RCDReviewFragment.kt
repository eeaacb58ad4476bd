/*
 * Shows the review screen for a remote check deposit, fills it from the DTO passed in the
 * navigation arguments, and submits the deposit through RCDReviewViewModel when the deposit button
 * is pressed. The view model's reviewUIState drives the outcome. While loading, the button is
 * locked and a non-cancelable sheet is shown. When loading ends, a non-blank error opens an error
 * dialog, and a success flag opens one of two success sheets chosen by whether the deposit is on
 * hold. The sheet tag decides which handler fills the sheet's content, and both success sheets
 * lead to navigateAfterSuccess. Onboarding-task analytics are recorded on each resume and again
 * with the submitted action on success.
 */
package com.brarario.feature.checkdeposit.presentation.review.view

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import appbar.FTDSAppBarHost
import com.brarario.core.contract.NavDeepLinkActivity
import com.brarario.core.contract.accounts.models.Account
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardCompletionType
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardItem
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardTask
import com.brarario.core.contract.marketing.mmtonboard.viewmodel.MMTOnboardViewModel
import com.brarario.core.formatting.AmountFormat
import com.brarario.core.marketing.analytics.contracts.AnalyticsProviding
import com.brarario.core.marketing.analytics.models.AnalyticsRequest
import com.brarario.core.marketing.analytics.providers.AnalyticsProvider
import com.brarario.core.marketing.momentum.providers.recordTaskAnalytics
import com.brarario.feature.checkdeposit.R
import com.brarario.feature.checkdeposit.analytics.CDAnalyticAction
import com.brarario.feature.checkdeposit.analytics.CDAnalyticState
import com.brarario.feature.checkdeposit.common.formatAvailabilityDate
import com.brarario.feature.checkdeposit.common.formatHoldExpirationDate
import com.brarario.feature.checkdeposit.data.repository.RCDReviewRepositoryImpl
import com.brarario.feature.checkdeposit.databinding.FragmentRcdReviewBinding
import com.brarario.feature.checkdeposit.domain.model.isDepositHold
import com.brarario.feature.checkdeposit.presentation.CheckDepositHostFragmentDirections
import com.brarario.feature.checkdeposit.presentation.base.view.CheckDepositBaseFragment
import com.brarario.feature.checkdeposit.presentation.review.viewmodel.RCDReviewViewModel
import com.brarario.feature.checkdeposit.domain.usecases.RCDReviewUseCase
import app.torrevio.TorreVio
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import models.sheet.FTDSBottomSheetOptions
import sheet.FTDSBottomSheetDialogFragment
import review.ReviewViewModelProvider
import viewbinding.viewBinding

/**
 * Screen settings come from the overridden base-class properties: no bottom navigation, an exit
 * button, and no back or profile button.
 */
class RCDReviewFragment :
    CheckDepositBaseFragment(R.layout.fragment_rcd_review) {

    private val args: RCDReviewFragmentArgs by navArgs()
    /**
     * Read lazily because navArgs can only resolve once the fragment has its arguments, which
     * happens after construction.
     */
    private val rcdReviewDTO by lazy { args.rcdReviewDTO }
    private val binding by viewBinding(FragmentRcdReviewBinding::bind)

    /**
     * Lazy, so the repository is built only when the view model factory first asks for the use
     * case.
     */
    private val reviewRepository by lazy {
        RCDReviewRepositoryImpl(Dispatchers.IO)
    }

    /**
     * Scoped to the activity rather than this fragment, so the same onboarding view model instance
     * is shared with other fragments of that activity.
     */
    private val mmtOnboardViewModel: MMTOnboardViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MMTOnboardViewModel::class.java)
    }

    /**
     * The factory ignores the key and SavedStateHandle and builds the view model straight from the
     * DTO and a fresh use case. An empty Bundle stands in when the fragment has no arguments.
     */
    private val rcdReviewViewModel: RCDReviewViewModel by viewModels {
        object : AbstractSavedStateViewModelFactory(this, arguments ?: Bundle()) {
            override fun <T : ViewModel> create(
                key: String,
                modelClass: Class<T>,
                handle: SavedStateHandle
            ): T {
                val useCase = RCDReviewUseCase(reviewRepository)
                @Suppress("UNCHECKED_CAST")
                return RCDReviewViewModel(rcdReviewDTO, useCase) as T
            }
        }
    }

    private val analytics: AnalyticsProviding by lazy { createAnalyticsProvider() }

    private val analyticsAccount by lazy {
        // Only the destination account id is carried into analytics, and it is null when the DTO
        // has no destination account.
        Account(accountId = rcdReviewDTO.toAccount?.accountId)
    }

    private val analyticsState = CDAnalyticState.CHECK_REVIEW

    private val mmtItem = MMTOnboardItem.ACCOUNT_FUNDED

    private val mmtSubTask = MMTOnboardItem.Subtask.CHECK_DEPOSIT

    override val screenTitleResource: Int? = R.string.rcd_review_title

    override val showBottomNavigation: Boolean = false

    override val hasExitButton: Boolean = true

    override val hasBackButton: Boolean = false

    override val hasProfileButton: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeUI()
    }

    /**
     * Runs on every resume, so coming back to this screen from the background records the
     * review-state analytics again.
     */
    override fun onResume() {
        super.onResume()
        val request = AnalyticsRequest(analyticsState)
        val task = MMTOnboardTask(mmtItem, mmtSubTask)
        mmtOnboardViewModel.recordTaskAnalytics(task, analyticsAccount, analytics, request)
    }

    private fun initViews() {
        binding.rcdReviewDepositButton.setOnClickListener {
            rcdReviewViewModel.onDepositClicked()
        }

        binding.apply {
            rcdReviewToAccountTV.text = rcdReviewDTO.toAccount?.displayName
            rcdReviewDepositAmountTV.text = AmountFormat.formatAmount(rcdReviewDTO.amount)
            // There are three cases. A standard deposit with a real-time hold shows the formatted
            // hold expiration. A standard deposit without a hold shows the availability date as
            // given. Any non-standard deposit shows the fee text.
            rcdReviewFundsAvailabilityTV.text = if (rcdReviewDTO.isStandard) {
                if (rcdReviewDTO.realTimeHold) {
                    getString(
                        R.string.rcd_deposit_hold_fund_availability_standard,
                        rcdReviewDTO.holdExpiration.formatHoldExpirationDate()
                    )
                } else {
                    getString(
                        R.string.rcd_funds_availability_text_standard,
                        rcdReviewDTO.availabilityDate
                    )
                }
            } else {
                getString(R.string.rcd_funds_availability_text_fee, rcdReviewDTO.fee)
            }

            // A standard deposit shows the full amount on the button, while a non-standard one
            // shows the amount net of the parsed fee.
            rcdReviewDepositButton.text =
                getString(
                    R.string.rcd_review_deposit_button_text,
                    if (rcdReviewDTO.isStandard) {
                        AmountFormat.formatAmount(rcdReviewDTO.amount)
                    } else {
                        // The fee text starts with a currency symbol
                        rcdReviewDTO.fee?.drop(1)?.toBigDecimalOrNull()?.let {
                            // With a fee of "$2.50" and an amount of 100.00, AmountFormat.formatAmount receives
                            // 97.50. If the fee is null, or does not parse once its first
                            // character is dropped, the format argument is null. A null amount
                            // also gives null.
                            AmountFormat.formatAmount(rcdReviewDTO.amount?.minus(it))
                        }
                    }
                )

            // Visibility is only ever set to VISIBLE here, so the warning's hidden state comes
            // from the layout.
            if (rcdReviewDTO.isDepositHold) depositHoldWarning.visibility = View.VISIBLE
        }
    }

    private fun observeUI() {
        // The collection is tied to the view's lifecycle scope and stops whenever the view drops
        // below STARTED, so no UI is touched after the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            rcdReviewViewModel.reviewUIState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { uiState ->
                    handleLoadingState(uiState.isLoading)

                    // While loading, only the loading sheet is handled. Afterwards a non-blank
                    // error takes precedence; a null or blank error falls through to the success
                    // handler, which returns early when the success flag is false.
                    if (!uiState.isLoading) {
                        uiState.error.peekContent()?.takeIf { it.isNotBlank() }?.let {
                            handleError(it)
                        } ?: handleDepositSuccess(uiState.isCheckIFASuccess)
                    }
                }
        }
    }

    private fun handleLoadingState(loading: Boolean) {
        // Looking up the sheet by tag keeps repeated loading emissions from stacking several
        // loading sheets.
        val loadingFragment = childFragmentManager.findFragmentByTag(REVIEW_DEPOSITING_CHECK_BOTTOM_SHEET_TAG)
        if (loading) {
            binding.rcdReviewDepositButton.isEnabled = false
            if (loadingFragment == null) {
                FTDSBottomSheetDialogFragment.newInstance(
                    FTDSBottomSheetOptions.Builder(
                        requireContext(),
                        titleText = requireContext().resources.getString(R.string.rcd_review_depositing_check_title),
                        contentViewResId = R.layout.fragment_depositing_check_bottom_sheet
                    ).build()
                ).apply {
                    // Non-cancelable so the user cannot dismiss the progress sheet while the
                    // deposit request is in flight.
                    isCancelable = false
                    show(this@RCDReviewFragment.childFragmentManager, REVIEW_DEPOSITING_CHECK_BOTTOM_SHEET_TAG)
                }
            }
        } else {
            binding.rcdReviewDepositButton.isEnabled = true
            // A missing sheet needs no dismissal. One added but not yet drawn is dismissed too.
            // The button is still re-enabled.
            if (loadingFragment == null) return
            (loadingFragment as FTDSBottomSheetDialogFragment).dismiss()
        }
    }

    /**
     * Only the duplicate-check code gets its own message. "Check Deposit Error" and every other
     * code show the generic unable-to-deposit message.
     */
    private fun handleError(error: String) {
        when (error) {
            "Check Deposit Error" -> {
                showErrorDialog(requireContext().getString(R.string.rcd_unable_to_deposit_check_msg))
            }

            "NCR_204_ErrorDuplicate" -> {
                showErrorDialog(requireContext().getString(R.string.rcd_mitek_duplicate))
            }

            else -> {
                showErrorDialog(requireContext().getString(R.string.rcd_unable_to_deposit_check_msg))
            }
        }
    }

    private fun handleDepositSuccess(success: Boolean) {
        // A finished, error-free state with a false success flag changes nothing on screen.
        if (!success) return

        // Completion is recorded as REALTIME before the submitted-action analytics, both against
        // the same task and account used in onResume.
        val mmtTask = MMTOnboardTask(mmtItem, mmtSubTask)
        mmtOnboardViewModel.recordCompletion(mmtTask, MMTOnboardCompletionType.REALTIME, analyticsAccount)

        val analyticsRequest = AnalyticsRequest(analyticsState, CDAnalyticAction.CHECK_SUBMITTED)
        mmtOnboardViewModel.recordTaskAnalytics(mmtTask, analyticsAccount, analytics, analyticsRequest)

        (requireActivity() as ReviewViewModelProvider).viewModel.onSignificantAction()
        // Both sheets inflate the same layout. Only the tag differs, and onContentViewLoaded uses
        // it to choose which text and button wiring apply.
        if (args.rcdReviewDTO.isDepositHold) {
            FTDSBottomSheetDialogFragment.newInstance(
                buildBottomSheet(
                    getString(R.string.rcd_deposit_on_hold),
                    R.layout.fragment_review_suceess,
                    false
                )
            ).apply {
                isCancelable = false
                show(this@RCDReviewFragment.childFragmentManager, REVIEW_DEPOSITING_CHECK_DEPOSIT_HOLD_TAG)
            }
        } else {
            FTDSBottomSheetDialogFragment.newInstance(
                buildBottomSheet(
                    getString(R.string.rcd_review_bottom_sheet_success_title),
                    R.layout.fragment_review_suceess, false
                )
            ).apply {
                isCancelable = false
                show(this@RCDReviewFragment.childFragmentManager, REVIEWSUCCESS_BOTTOMSHEET_TAG)
            }
        }
        // Registered only after success, so back and toolbar navigation leave the flow only once a
        // deposit has gone through.
        setupSuccessNavigationActions()
    }

    private fun setupSuccessNavigationActions() {
        // The callback is bound to viewLifecycleOwner, so it is removed automatically when this
        // fragment's view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateAfterSuccess(false)
                }
            })
        (requireActivity() as FTDSAppBarHost).appBar.toolbar?.setNavigationOnClickListener {
            navigateAfterSuccess(false)
        }
    }

    private fun handleSuccessBottomSheetActions(bottomSheetView: View) {
        val successTv = bottomSheetView.findViewById<TextView>(R.id.rcdReviewSuccessTV)
        // The standard text joins the display name and formatted date into a single format
        // argument. Kotlin string concatenation turns a null display name into the text "null".
        successTv.text = if (rcdReviewDTO.isStandard) {
            getString(
                R.string.rcd_review_success_modal_text_standard,
                rcdReviewDTO.toAccount?.displayName + formatAvailabilityDate(rcdReviewDTO.availabilityDate)
            )
        } else {
            getString(R.string.rcd_review_success_modal_text_fee, rcdReviewDTO.toAccount?.displayName)
        }
        // The view-account button is the only path here that passes true, which can lead to the
        // dashboard.
        bottomSheetView.findViewById<Button>(R.id.rcdReviewSuccessViewAccBtn)
            .setOnClickListener {
                navigateAfterSuccess(true)
            }
    }

    private fun handleDepositHoldActions(bottomSheetView: View) {
        bottomSheetView.findViewById<TextView>(R.id.rcdReviewSuccessTV).text =
            getString(R.string.rcd_deposit_hold_success_msg)
        bottomSheetView.findViewById<Button>(R.id.rcdReviewSuccessViewAccBtn)
            .setOnClickListener {
                navigateAfterSuccess(true)
            }
    }

    private fun showErrorDialog(error: String) {
        // A second call while a dialog with this tag exists dismisses that dialog instead of
        // showing the new message.
        if (childFragmentManager.findFragmentByTag(ERROR_DIALOG_TAG) == null) {
            errorDialogFragment(error).show(childFragmentManager, ERROR_DIALOG_TAG)
        } else {
            (childFragmentManager.findFragmentByTag(ERROR_DIALOG_TAG) as TorreVio).dismiss()
        }
    }

    private fun errorDialogFragment(message: String): TorreVio {
        return TorreVio.Builder(requireContext()).apply {
            // Non-cancelable, so the dialog cannot be dismissed by tapping outside it.
            isCancelable = false
            title = requireContext().getString(R.string.rcd_unable_to_deposit_check_title)
            setMessage(message)
            addButtonText(
                requireContext().getString(R.string.rcd_try_again)
            ) { _: Button, dialog: TorreVio -> }
        }.build()
    }

    override fun onContentViewLoaded(
        view: View,
        dialog: FTDSBottomSheetDialogFragment
    ) {
        super.onContentViewLoaded(view, dialog)
        // Dialogs are told apart only by the tag given in show(). The loading sheet's tag matches
        // neither branch, so its content is left as inflated.
        if (dialog.tag == REVIEWSUCCESS_BOTTOMSHEET_TAG) {
            handleSuccessBottomSheetActions(view)
        }
        if (dialog.tag == REVIEW_DEPOSITING_CHECK_DEPOSIT_HOLD_TAG) {
            handleDepositHoldActions(view)
        }
    }

    override fun bottomSheetClosed(dialog: FTDSBottomSheetDialogFragment?) {
        // Closing either success sheet exits the flow without the dashboard option. Closing the
        // loading sheet or any other sheet only reaches the base handler.
        if (dialog?.tag == REVIEWSUCCESS_BOTTOMSHEET_TAG || dialog?.tag == REVIEW_DEPOSITING_CHECK_DEPOSIT_HOLD_TAG) {
            navigateAfterSuccess(false)
        }
        super.bottomSheetClosed(dialog)
    }

    private fun navigateToDashboard() {
        (requireActivity() as NavDeepLinkActivity).navigateToDashboard()
    }

    private fun navigateToLanding() {
        // The inclusive flag pops cdAccountsFragment itself as well as everything above it.
        findNavController().popBackStack(
            R.id.cdAccountsFragment,
            true
        )
    }

    /**
     * Navigate after completing check deposit
     */
    fun navigateAfterSuccess(navigateToDashboard: Boolean) {
        // An account id in the grandparent's arguments means the flow was started from an account,
        // so the flow is closed via the grandparent's navigation
        val originAccountId = parentFragment?.parentFragment?.arguments?.getString("accountId", null)
        // An empty id counts the same as a missing one, so the flow is treated as not started from
        // an account.
        val isLaunchedFromAccountDetail = !originAccountId.isNullOrEmpty()
        if (isLaunchedFromAccountDetail) {
            // When started from an account, the flow closes through the grandparent's nav
            // controller and navigateToDashboard is ignored.
            val navAction = CheckDepositHostFragmentDirections.closeCheckDeposit()
            requireParentFragment().requireParentFragment().findNavController().navigate(navAction)
        } else {
            // Otherwise, true goes to the dashboard through the host activity, and false returns
            // to the stack below the accounts screen.
            if (navigateToDashboard) {
                navigateToDashboard() }
            else {
                navigateToLanding()
            }
        }
    }

    companion object {
        /**
         * These tags identify this fragment's child dialogs. Success handling and sheet-content
         * routing compare dialog tags against them.
         */
        private const val ERROR_DIALOG_TAG = " rcd_error_tag"
        private const val REVIEWSUCCESS_BOTTOMSHEET_TAG = "ReviewSuccess"
        private const val REVIEW_DEPOSITING_CHECK_BOTTOM_SHEET_TAG = "REVIEW_DEPOSITING_CHECK_BOTTOM_SHEET_TAG"
        private const val REVIEW_DEPOSITING_CHECK_DEPOSIT_HOLD_TAG = "REVIEW_DEPOSITING_CHECK_DEPOSIT_HOLD_TAG"

        /**
         * Used by the lazy analytics property to build the provider on first use.
         */
        @JvmStatic
        fun createAnalyticsProvider(): AnalyticsProviding = AnalyticsProvider()
    }
}

private const val REVIEW_SUCCESS_BOTTOM_SHEET_TAG = "ReviewSuccess"
