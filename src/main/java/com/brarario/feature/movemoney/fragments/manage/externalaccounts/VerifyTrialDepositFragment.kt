/*
 * Lets the user type the two trial deposit amounts needed to verify an external account, sends
 * them to VerifyTrialDepositViewModel and shows what comes back. onViewCreated hands the
 * navigation arguments to the view model, then registers LiveData observers that render the
 * header, the amounts, the field errors, the loading overlay, the success sheet and the failure
 * popups. Text watchers turn each keystroke into a BigDecimal and push it to the view model, and
 * the verify button submits. The success and failure observers cache their view data in fields
 * before showing a bottom sheet, and onContentViewLoaded reads those fields when the sheet's
 * content view is inflated.
 */
package com.brarario.feature.movemoney.fragments.manage.externalaccounts

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.error.ErrorMessageResolver
import com.brarario.core.contract.error.NetworkErrorReader
import com.brarario.core.formatting.AmountFormat
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.databinding.FragmentMmVerifyTrialDepositBinding
import com.brarario.feature.movemoney.enums.PopUpAlertType
import com.brarario.feature.movemoney.fragments.MoveMoneyBaseFragment
import com.brarario.feature.movemoney.helpers.toDirectionalTtsSpan
import com.brarario.feature.movemoney.helpers.toString
import com.brarario.feature.movemoney.network.ExternalAccountRepository
import com.brarario.feature.movemoney.repository.ExternalAccountsInteractor
import com.brarario.feature.movemoney.repository.VerifyTrialDepositsInteractor
import com.brarario.feature.movemoney.utils.HyperlinkHandler
import com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.ExternalAccountVerifyInfo
import com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.VerifyTrialDepositViewModel
import com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.viewdata.TrialDepositValidationError
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.BottomDrawerViewDataWithContentView
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData
import com.brarario.feature.movemoney.toNumberOnly
import com.brarario.feature.movemoney.updateForAmountTextInputChange
import com.google.android.material.textfield.TextInputEditText
import edgeinsets.FragmentRefCallbacks
import app.torrevio.TorreVio
import html.HtmlFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import models.sheet.FTDSBottomSheetOptions
import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener
import java.math.BigDecimal
import viewbinding.viewBinding
import extensions.toVisibility

class VerifyTrialDepositFragment : MoveMoneyBaseFragment(R.layout.fragment_mm_verify_trial_deposit),
    FTDSBottomSheetListener {

    /**
     * The view model is scoped to the mm_external_account_verify_navigation graph, so it outlives
     * this fragment and is shared with other destinations in that graph. The factory runs only
     * when no instance exists yet for that graph.
     */
    private val verifyViewModel: VerifyTrialDepositViewModel by navGraphViewModels(
        R.id.mm_external_account_verify_navigation
    ) { createViewModelFactory() }

    /**
     * Set by observeSuccessDrawerViewData before the success sheet is shown, and read back in
     * onContentViewLoaded to fill the sheet's text and button.
     */
    private var bottomSheetViewData : BottomDrawerViewDataWithContentView? = null
    /**
     * Set by observeFailureAlertViewData before the exit-flow sheet is shown, and read in
     * onContentViewLoaded to fill that sheet's body and button.
     */
    private var dialogViewData : PopUpAlertViewData? = null

    private var windowHelper: FragmentRefCallbacks? = null

    private val binding : FragmentMmVerifyTrialDepositBinding by viewBinding({ FragmentMmVerifyTrialDepositBinding.bind(it) })

    /**
     * These tags tell the bottom sheets and the dialog apart, and onContentViewLoaded branches on
     * them.
     */
    companion object {
        const val VERIFY_TRIAL_DEPOSIT_ERROR_DIALOG_TAG = "VERIFY_TRIAL_DEPOSIT_ERROR_DIALOG"
        const val TRIAL_DEPOSIT_SUCCESS_BOTTOM_SHEET_TAG = "TRIAL_DEPOSIT_SUCCESS_BOTTOM_SHEET"
        const val VERIFY_TRIAL_DEPOSIT_FAILED_TAG = "VERIFY_TRIAL_DEPOSIT_FAILED"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // prepare runs only when the account info argument is present. attempts falls back to 0
        // when there are no arguments, and Bundle.getInt also returns 0 for a missing key.
        val externalVerifyInfo = arguments?.getParcelable<ExternalAccountVerifyInfo>(
            "externalAccountVerifyInfo"
        )
        val attempts = arguments?.getInt("attempts")
        externalVerifyInfo?.let { info ->
            verifyViewModel.prepare(info, attempts ?: 0)
        }
        // Clearing the arguments means a later onViewCreated on this same fragment instance finds
        // no info, so prepare is not called again on the graph-scoped view model.
        arguments?.clear()
        observeHeaderText()
        observeTrialDepositAmounts()
        observeSuccessDrawerViewData()
        observeFailureAlertViewData()
        observeLoading()
        observeValidationErrors()
        setObserveForShouldPop()
        addTrialDepositsTextChangedListeners()
        addVerifyOnClickListener()
        // Created last, after all observers and listeners are in place, with the hosting activity
        // and this fragment.
        windowHelper = FragmentRefCallbacks(requireActivity(), this)
    }

    /**
     * On success the sheet is shown through showBottomSheetOnParentView rather than this
     * fragment's childFragmentManager, and this screen then pops itself right away. A null
     * emission only clears the cached data.
     */
    private fun observeSuccessDrawerViewData() {
        verifyViewModel.verifyDepositSuccessDrawerViewData.observe(viewLifecycleOwner) { successBottomSheetViewData  ->
            bottomSheetViewData = successBottomSheetViewData
            successBottomSheetViewData?.let {
                showBottomSheetOnParentView(
                    getBottomSheetBuilder(requireContext(), successBottomSheetViewData).build(),
                    this,
                    TRIAL_DEPOSIT_SUCCESS_BOTTOM_SHEET_TAG
                )
                popToExitDestinationWithSlideDownAnimation()
            }
        }
    }

    /**
     * The keyboard is hidden before submitting, so it does not stay over the loading overlay or
     * the result sheet.
     */
    private fun addVerifyOnClickListener() {
        binding.verifyTrialDepositDrawer.rightButtonOnClickListener = View.OnClickListener {
            dismissKeyboard()
            verifyViewModel.pressedSubmit()
        }
    }

    /**
     * The app bar's close action goes through the view model's exit instead of popping this
     * fragment directly.
     */
    override fun setObserveForAppBarInfo() {
        verifyViewModel.appBarInfo.observe(viewLifecycleOwner) { appBarInfo  ->
            appBarInfo?.let { setupAppBar(appBarInfo, { verifyViewModel.exit() }) }
        }
    }

    /**
     * Each emission sets both field errors again. A field whose error is not in validationErrors
     * gets null, which removes its earlier message. The banner shows only when showAlert is
     * exactly true, and a null value hides it.
     */
    private fun observeValidationErrors() {
        verifyViewModel.validationErrorViewData.observe(viewLifecycleOwner) { errorViewData ->
            errorViewData?.let {
                binding.verifyTrialDepositErrorAlert.showCloseButton = false
                binding.verifyTrialDepositErrorAlert.visibility = (errorViewData.showAlert == true).toVisibility()
                binding.trialDeposit1.error = if (
                    errorViewData.validationErrors.contains(TrialDepositValidationError.TRIAL_DEPOSIT_ONE_INVALID)) {
                    getString(com.brarario.feature.movemoney.R.string.error_invalid_trial_deposit_amount)
                } else null
                binding.trialDeposit2.error = if (
                    errorViewData.validationErrors.contains(TrialDepositValidationError.TRIAL_DEPOSIT_TWO_INVALID)) {
                    getString(com.brarario.feature.movemoney.R.string.error_invalid_trial_deposit_amount)
                } else null
            }
        }
    }

    /**
     * ERROR_EXIT_FLOW shows a bottom sheet that gets only its title here; its body and button are
     * filled later in onContentViewLoaded from dialogViewData. Every other type shows a dialog
     * that cannot be cancelled and has a single button.
     */
    private fun observeFailureAlertViewData() {
        verifyViewModel.verifyDepositFailurePopoverViewData.observe(viewLifecycleOwner) { popupViewData ->
            dialogViewData = popupViewData
            popupViewData?.let {
                if (popupViewData.type == PopUpAlertType.ERROR_EXIT_FLOW) {
                    val bottomSheet =
                        FTDSBottomSheetOptions.Builder(
                requireContext(),
                contentViewResId = com.brarario.feature.movemoney.R.layout.item_view_mm_generic_message,
                titleText = popupViewData.title.toString(context)
            ).build()
                    showBottomSheetOnParentView(bottomSheet, this, VERIFY_TRIAL_DEPOSIT_FAILED_TAG)
                } else {
                    val errorMessageDialog = TorreVio.Builder(requireContext()).apply {
                        setTitle(popupViewData.title.toString(context))
                        setMessage(popupViewData.message.toString(context))
                        // The spoken description uses the directional TTS span form of the
                        // message, while the visible text stays plain.
                        setMessageContentDescription(popupViewData.message.toString(context).toDirectionalTtsSpan().toString())
                        setCancelable(false)
                        addButtonText(
                            label = popupViewData.positiveButtonText.toString(context),
                            action = { _, dialog -> },
                        )
                        // Once the dialog's message view exists, web links and phone numbers in it
                        // are made tappable.
                        messageCallback = { messageTextView -> linkFailureMessageText(messageTextView) }
                    }.build()

                    errorMessageDialog.show(childFragmentManager, VERIFY_TRIAL_DEPOSIT_ERROR_DIALOG_TAG)
                }
            }
        }
    }

    /**
     * The overlay is visible only while loading is true. The spinner's description is announced on
     * each true emission, so screen reader users hear that work has started.
     */
    private fun observeLoading() {
        verifyViewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.layoutLoadingIndicator.visibility = (loading == true).toVisibility()
            if (loading == true) {
                binding.loadingIndicatorSpinner.announceForAccessibility(binding.loadingIndicatorSpinner.spinnerContentDescription)
            }
        }
    }

    /**
     * Only a true value pops the screen. False or null emissions are ignored.
     */
    private fun setObserveForShouldPop() {
        verifyViewModel.shouldExit.observe(viewLifecycleOwner) { shouldExit ->
            if (shouldExit == true) {
                popToExitDestinationWithSlideDownAnimation()
            }
        }
    }

    /**
     * Each amount is written into its field through AmountFormat.formatAmountOrEmpty with 2 as its
     * first argument. A null deposit calls setText(null), which empties the field.
     */
    private fun observeTrialDepositAmounts() {
        verifyViewModel.trialDepositOne.observe(viewLifecycleOwner) { deposit ->
            binding.trialDeposit1.editText?.setText(deposit?.let { AmountFormat.formatAmountOrEmpty(2, it) })
        }
        verifyViewModel.trialDepositTwo.observe(viewLifecycleOwner) { deposit ->
            binding.trialDeposit2.editText?.setText(deposit?.let { AmountFormat.formatAmountOrEmpty(2, it) })
        }
    }

    /**
     * The header string is resolved against the context and passed through HtmlFormatter before it
     * is shown.
     */
    private fun observeHeaderText() {
        verifyViewModel.headerText.observe(viewLifecycleOwner) { headerText ->
            headerText?.let {
                binding.verifyTrialDepositHeader.text = HtmlFormatter.format(it.toString(context), 63)
            }
        }
    }

    /**
     * modelClass is ignored and the result is cast to T, so this factory is only valid for
     * requests for VerifyTrialDepositViewModel.
     */
    private fun createViewModelFactory() = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val authApplication = (requireActivity().application as AuthApplication)
            // Both interactors share one repository and one error message resolver
            val externalAccountRepository = ExternalAccountRepository()
            // The resolver runs on its own IO scope with a SupervisorJob, so one failing child
            // coroutine does not cancel its siblings. Nothing in this fragment cancels that scope.
            val errorMessageResolver = ErrorMessageResolver(
                CoroutineScope(Dispatchers.IO + SupervisorJob()),
                NetworkErrorReader(authApplication.applicationContext)
            )
            return VerifyTrialDepositViewModel(
                verifyTrialDepositsInteractor = VerifyTrialDepositsInteractor(
                    _errorHandler = errorMessageResolver,
                    repository = externalAccountRepository
                ),
                externalAccountsInteractor = ExternalAccountsInteractor(
                    _errorHandler = errorMessageResolver,
                    repository = externalAccountRepository
                )
            ) as T
        }
    }

    /**
     * beforeTextChanged saves the field's digits-only text before the edit. onTextChanged passes
     * the new string and that saved value to updateForAmountTextInputChange, and the BigDecimal it
     * returns goes to textChangeAction. The watcher itself never rewrites the field's text.
     */
    private fun addTextChangedListener(
        textInput: TextInputEditText,
        textChangeAction: (BigDecimal) -> Unit
    ) {
        textInput.addTextChangedListener(
            object : TextWatcher {
                private var previousValue: String = ""
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    previousValue = textInput.text
                        .toString()
                        .toNumberOnly()
                }
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    s.toString()
                        .updateForAmountTextInputChange(
                            oldAmount = previousValue
                        ).also(textChangeAction)
                    // The caret is moved to the end after every change, so the next keystroke
                    // always edits the end of the amount.
                    textInput.setSelection(textInput.text.toString().length)
                }
                override fun afterTextChanged(s: Editable?) {}
            }
        )
    }

    /**
     * The first field feeds setTrialDepositOne and the second feeds setTrialDepositTwo. The also
     * call just forwards the parsed value unchanged.
     */
    private fun addTrialDepositsTextChangedListeners() {
        addTextChangedListener(binding.editTextTrialDeposit1) { it.also(verifyViewModel::setTrialDepositOne) }
        addTextChangedListener(binding.editTextTrialDeposit2) { it.also(verifyViewModel::setTrialDepositTwo) }
    }

    /**
     * Entering this screen slides it up. Exit and every other transition keep the default
     * animation.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return if (enter) {
            AnimationUtils.loadAnimation(requireContext(), R.anim.slide_up)
        } else {
            super.onCreateAnimation(transit, enter, nextAnim)
        }
    }

    /**
     * This is called for sheets shown with this fragment as their listener, and the dialog tag
     * decides which cached data fills the content. If that data is null the method returns without
     * touching the view.
     */
    override fun onContentViewLoaded(view: View, dialog: FTDSBottomSheetDialogFragment) {
        if (dialog.tag == TRIAL_DEPOSIT_SUCCESS_BOTTOM_SHEET_TAG) {
            val bottomSheetData = bottomSheetViewData ?: return
            // In the success sheet, the ids of the body text view and the button come from the
            // view data itself. Its button only dismisses the sheet, because the screen was
            // already popped when the sheet was shown.
            view.findViewById<TextView>(bottomSheetData.contentViewTextViewID).text =
                HtmlFormatter.format(bottomSheetData.body.toString(context), 63)
            view.findViewById<Button>(bottomSheetData.contentViewButtonID)?.apply {
                text = bottomSheetData.buttonText.toString(context)
                setOnClickListener {
                    dialog.dismiss()
                }
            }
        }
        if (dialog.tag == VERIFY_TRIAL_DEPOSIT_FAILED_TAG) {
            val bottomSheetData = dialogViewData ?: return
            // These fixed ids belong to item_view_mm_generic_message, the layout the failure sheet
            // is built with in observeFailureAlertViewData.
            view.findViewById<TextView>(com.brarario.feature.movemoney.R.id.text_view_body).text =
                HtmlFormatter.format(bottomSheetData.message.toString(context), 63)
            view.findViewById<Button>(com.brarario.feature.movemoney.R.id.button_bottom_drawer_ok).apply {
                text = bottomSheetData.positiveButtonText.toString(context)
                setOnClickListener {
                    dialog.dismiss()
                    // For ERROR_EXIT_FLOW, the button dismisses the sheet and then leaves the
                    // flow.
                    if (bottomSheetData.type == PopUpAlertType.ERROR_EXIT_FLOW) {
                        popToExitDestinationWithSlideDownAnimation()
                    }
                }
            }
        }

    }

    /**
     * HyperlinkHandler is given the web-link and phone-number kinds, so both kinds of text in the
     * failure message become tappable.
     */
    private fun linkFailureMessageText(messageTextView: TextView) {
        HyperlinkHandler().setupMessageTextLink(
            requireContext(),
            listOf(
                HyperlinkHandler.WEB_LINK,
                HyperlinkHandler.PHONE_NUMBER
            ),
            messageTextView
        )
    }

    /**
     * The keyboard is hidden for any menu item before the default handling runs, including
     * navigation away from the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        dismissKeyboard()
        return super.onOptionsItemSelected(item)
    }

    /**
     * The sheet's right icon only dismisses the sheet and has no other effect.
     */
    override fun onRightIconClicked(dialog: FTDSBottomSheetDialogFragment) {
        dialog.dismiss()
    }

}
