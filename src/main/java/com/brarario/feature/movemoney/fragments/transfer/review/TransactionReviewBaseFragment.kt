/*
 * Shows the review step of a move-money transfer and carries it through to completion, error or
 * exit. An abstract fragment sets this up: onViewCreated primes TransferReviewViewModel, then
 * attaches click listeners and LiveData observers. Most observers either fill a row of the layout
 * or build a dialog or bottom sheet and keep it in a field. The reviewTransactionState observer
 * later shows the right one for each ReviewState. State is shared through view models scoped to
 * the grandparent fragment and the activity. A dialog or sheet is shown only if its observer has
 * already stored it, since a null field is skipped silently.
 */
package com.brarario.feature.movemoney.fragments.transfer.review

import review.ReviewViewModelProvider
import viewbinding.viewBinding
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dalvenia.mobilebanking.ftbcore.extensions.speakablePhoneNumber
import com.brarario.core.contract.accounts.models.Account
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardCompletionType
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardItem
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardTask
import com.brarario.core.contract.marketing.mmtonboard.viewmodel.MMTOnboardViewModel
import com.brarario.core.marketing.analytics.contracts.AnalyticsProviding
import com.brarario.core.marketing.analytics.models.AnalyticsRequest
import com.brarario.core.marketing.momentum.providers.recordTaskAnalytics
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.analytics.MMAnalyticAction
import com.brarario.feature.movemoney.analytics.MMAnalyticState
import com.brarario.feature.movemoney.databinding.FragmentMmTransactionReviewEditsBinding
import com.brarario.feature.movemoney.enums.PopUpAlertType
import com.brarario.feature.movemoney.fragments.ConfirmCancellable
import com.brarario.feature.movemoney.fragments.CutoffDetailsAlertable
import com.brarario.feature.movemoney.fragments.MoveMoneyBaseFragment
import com.brarario.feature.movemoney.helpers.toString
import com.brarario.feature.movemoney.model.generic.LoadingSpinnerState
import com.brarario.feature.movemoney.viewmodel.TransactionDetailsSharedViewModel
import com.brarario.feature.movemoney.viewmodel.TransferAndPayGlobalViewModel
import com.brarario.feature.movemoney.viewmodel.transfer.DialogViewData
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transactionDetails.ReviewEditedActivityUIStateCoordinator
import com.brarario.feature.movemoney.viewmodel.transfer.review.TransferReviewViewModel
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.BottomDrawerViewData
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.ReviewState
import com.dalvenia.mobilebanking.ftbcore.extensions.isOnBackStack
import kotlinx.coroutines.launch
import models.sheet.FTDSBottomSheetOptions
import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener
import survey.SurveyEventListener
import survey.SurveyPromptHost
import app.torrevio.TorreVio

/**
 * Abstract base for review screens; it implements FTDSBottomSheetListener so that
 * onContentViewLoaded can fill in the completion and cutoff sheets it opens.
 */
abstract class TransactionReviewBaseFragment : MoveMoneyBaseFragment(R.layout.fragment_mm_transaction_review_edits),
    ConfirmCancellable, CutoffDetailsAlertable, FTDSBottomSheetListener {
    // Data Objects or References
    internal val reviewUIStateCoordinator: TransferAndPayGlobalViewModel by viewModels(ownerProducer = {
        requireParentFragment().requireParentFragment()
    })
    /**
     * Scoped to this fragment and built through a factory that receives the fragment; lazy, so it
     * is first created when onViewCreated calls prepare.
     */
    private val reviewViewModel : TransferReviewViewModel by lazy {
        ViewModelProvider(this, TransactionReviewBaseFragmentViewModelFactory(this)).get(TransferReviewViewModel::class.java)
    }
    /**
     * Uses the grandparent fragment's store, so sibling screens in the same flow get the same
     * instance. The factory runs only when that store has no instance yet.
     */
    internal val transactionDetailsUIStateCoordinator : ReviewEditedActivityUIStateCoordinator by lazy {
        ViewModelProvider(requireParentFragment().requireParentFragment(), object : ViewModelProvider.Factory {
            // The cast holds because get is only ever asked for TransactionDetailsSharedViewModel
            // here.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                TransactionDetailsSharedViewModel() as T
        }).get(TransactionDetailsSharedViewModel::class.java)
    }
    /**
     * Bound to the layout passed to the superclass constructor.
     */
    val binding: FragmentMmTransactionReviewEditsBinding by viewBinding(FragmentMmTransactionReviewEditsBinding::bind)

    // Fragment Elements to resources
    private var disclaimerFragmentID: Int? = null

    /**
     * Built by the alert observer, and shown only when the state becomes CASH_ADVANCE_ALERT; while
     * null, showPopUpAlert does nothing.
     */
    private var popUpAlert: TorreVio? = null
    /**
     * Rebuilt on each completeTransferViewData emission; both completion paths skip showing a
     * sheet while this is null.
     */
    private var completeTransferSheet: FTDSBottomSheetOptions? = null
    /**
     * Kept so onContentViewLoaded can fill the sheet's icon and body after the sheet view
     * inflates; it is set even when the emission is null.
     */
    private var bottomSheetViewData: BottomDrawerViewData? = null
    /**
     * Replaced on each TRANSFER_ERROR; the dialog's own button callback dismisses it through this
     * field.
     */
    private var errorDialog: TorreVio? = null
    /**
     * Opened from the exit menu item; before the cancel-confirmation observer fires this is null
     * and the tap shows nothing.
     */
    private var cancelDialog: TorreVio? = null
    /**
     * Chooses the cutoff sheet content in onContentViewLoaded; only true selects bill pay, while
     * null or false select the transfer content.
     */
    private var cutoffBillPay : Boolean? = null

    /**
     * The first access throws if the host activity is not a SurveyPromptHost; after that, lazy
     * keeps the resolved listener for the life of the fragment.
     */
    val surveyEventListener: SurveyEventListener? by lazy {
        (requireActivity() as? SurveyPromptHost ?: throw Exception("Fragment not attached to a QualtricsPromptHost"))
            .surveyEventListener
    }

    // MMTOnboard
    private val mmtOnboardViewModel : MMTOnboardViewModel by lazy { ViewModelProvider(requireActivity()).get(MMTOnboardViewModel::class.java) }

    /**
     * These three values are fixed, so onResume and the completed-transfer path record the same
     * onboarding task and analytics state.
     */
    private val analyticsState = MMAnalyticState.PAY_TRANSFER_REVIEW
    private val mmtItem = MMTOnboardItem.ACCOUNT_FUNDED
    private val mmtSubTask = MMTOnboardItem.Subtask.BANK_TRANSFER

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hideBottomNavigation()
        // Whether the source or destination picker is still on the back stack tells the view model
        // how the user reached this screen.
        val fromSourceAccount = findNavController().isOnBackStack(R.id.mmTransferSourceAccountFragment)
        val fromDestinationAccount = findNavController().isOnBackStack(R.id.mmTransferDestinationAccountFragment)
        // prepare runs before any observer is attached below, so the first values the observers
        // receive already reflect it.
        reviewViewModel.prepare(fromSourceAccount, fromDestinationAccount)

        disclaimerFragmentID = reviewViewModel.getDisclaimerLink()

        setOnClickForAmount()
        setOnClickForTransferSendOn()
        setOnClickForMemo()
        setOnClickForConfirmTransfer()

        // The state observer is registered first, but the dialogs and sheets it shows come from
        // later observers. A state that arrives before its data finds a null field and shows
        // nothing.
        setObserveForReviewTransactionState()
        setObserveForFirstAccountViewData()
        setObserveForSecondAccountViewData()
        setObserveForAmountViewData()
        setObserveForInterestRateViewData()
        setObserveForDetailsViewData()
        setObserveForMemoViewData()
        setObserveForMemoVisibility()
        setObserveForAlertViewData()
        setObserveForCompleteTransferButtonText()
        setObserveForCompleteTransferSheetText()
        setObserveForCancelConfirmation()
        setObserveForACHDisclaimer()
        setObserveTransferSurvey()
    }

    private fun setObserveTransferSurvey() {
        // flowWithLifecycle with STARTED stops collection while the view is stopped and restarts
        // it on start. A null listener means nothing is collected.
        viewLifecycleOwner.lifecycleScope.launch {
            surveyEventListener?.let { listener ->
                listener.transferSurveyConditionsFlow
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                    .collect(SurveyCompletionCollector<Boolean>(this@TransactionReviewBaseFragment, listener))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just once. It records the onboarding task with the destination
        // account, which is null when none is chosen.
        val analyticsRequest = AnalyticsRequest(analyticsState)
        val task = MMTOnboardTask(mmtItem, mmtSubTask)
        mmtOnboardViewModel.recordTaskAnalytics(
            task,
            getAccount(),
            getAnalytics(),
            analyticsRequest
        )
    }

    /**
     * Analytics come from the review view model, so onboarding records and review events use the
     * same provider.
     */
    private fun getAnalytics(): AnalyticsProviding {
        return reviewViewModel.analytics
    }


    /*
        * OnOptionItemSelected Cancel Click
        * Shows the exit confirmation dialog
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The exit item is consumed even when cancelDialog is still null; any other item goes to
        // the superclass.
        when (item.itemId){
            R.id.mmExitFlow ->{
                // The keyboard is closed first so it does not stay over the confirmation dialog.
                dismissKeyboard()
                cancelDialog?.show(childFragmentManager, CONFIRM_EXIT_DIALOG_TAG)
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Builds a TorreVio with a positive button and at most one other button. For example, texts
     * "Confirm" and null give only a Confirm button.
     */
    private fun createAlert(
        titleText: String?, messageText: String?,
        positiveButtonText: String?, negativeButtonText: String? = null,
        positiveButtonAction: (() -> Unit)? = null, negativeButtonAction: (() -> Unit)? = null,
    ): TorreVio {
        return TorreVio.Builder(requireContext()).apply {
            setTitle(titleText)
            setMessage(messageText)
            // The positive button is always added; a null label becomes an empty string, and a
            // null action leaves the tap with no extra effect.
            addButtonText(positiveButtonText ?: "") { _, _ -> positiveButtonAction?.invoke() }
            if (negativeButtonText != null) {
                addButtonText(negativeButtonText) { _, _ -> negativeButtonAction?.invoke() }
            }
        }.build()
    }

    /**
     * The spinner text and content description are set even when the overlay is hidden. The text
     * is spoken only when the state is visible.
     */
    private fun showLoadingIndicator(loadingState: LoadingSpinnerState) {
        binding.layoutLoadingIndicator.setVisibility(if (loadingState.visible) View.VISIBLE else View.GONE)
        binding.loadingIndicatorSpinner.spinnerText = loadingState.textID.toString(context)
        binding.loadingIndicatorSpinner.spinnerContentDescription = loadingState.textID.toString(context)
        loadingState.takeIf { it.visible }?.apply {
            binding.loadingIndicatorSpinner.apply {
                announceForAccessibility(spinnerContentDescription)
            }
        }
    }

    private fun showPopUpAlert() {
        // Shows the cached alert under its own tag; does nothing if the alert observer never
        // produced one.
        popUpAlert?.show(childFragmentManager, REVIEW_POP_UP_ALERT_DIALOG_TAG)
    }

    /**
     * Records a REALTIME onboarding completion and the submitted-transfer analytics before
     * checking for the sheet. Both are recorded even when completeTransferSheet is null.
     */
    private fun pushBottomSheetForCompletedTransfer() {
        var task = MMTOnboardTask(mmtItem, mmtSubTask)
        mmtOnboardViewModel.recordCompletion(
            task,
            MMTOnboardCompletionType.REALTIME,
            getAccount()
        )
        mmtOnboardViewModel.recordTaskAnalytics(
            task, getAccount(), getAnalytics(),
            AnalyticsRequest(
                analyticsState,
                MMAnalyticAction.PAY_TRANSFER_SUBMITTED,
            ))
        completeTransferSheet?.let {
            // The sheet is shown on the parent view before this fragment pops to the exit
            // destination.
            showBottomSheetOnParentView(it, this, BOTTOM_CONFIRMATION_SHEET_TRANSFER_TAG)
            popToExitDestinationWithSlideDownAnimation()
            (requireActivity() as ReviewViewModelProvider).viewModel.onSignificantAction()

        }
    }

    /**
     * Unlike the transfer path, this records no onboarding completion or analytics; it only shows
     * the sheet, exits the flow and reports the significant action.
     */
    private fun pushBottomSheetForCompletedMyAdvance() {

        completeTransferSheet?.let {
            showBottomSheetOnParentView(it, this, BOTTOM_CONFIRMATION_SHEET_MY_ADVANCE_TAG)
            popToExitDestinationWithSlideDownAnimation()
            (requireActivity() as ReviewViewModelProvider).viewModel.onSignificantAction()
        }
    }

    /**
     * The amount, date and memo rows each mark the edit as coming from review, then pop back so
     * the user can change that value in the earlier step.
     */
    private fun setOnClickForAmount() {
        binding.TransferAmount.setOnClickListener {
            reviewViewModel.setEditFromReview()
            popSelf()
        }
    }

    private fun setOnClickForTransferSendOn() {
        binding.TransferDate.setOnClickListener {
            reviewViewModel.setEditFromReview()
            popSelf()
        }
    }

    private fun setOnClickForMemo() {
        binding.TransferMemo.setOnClickListener {
            reviewViewModel.setEditFromReview()
            popSelf()
        }
    }

    private fun setOnClickForConfirmTransfer() {
        // The result of confirmReview does not come back here; it arrives through
        // reviewTransactionState.
        binding.transferLowerDrawer.rightButtonOnClickListener = View.OnClickListener {
                reviewViewModel.confirmReview()
        }
    }

    override fun setObserveForAppBarInfo() {
        // Overrides the base hook so the app bar follows the review view model; null values are
        // ignored.
        reviewViewModel.appBarInfo.observe(viewLifecycleOwner) { appBarInfo ->
            appBarInfo?.let { nonNullAppBarInfo ->
                setupAppBar(nonNullAppBarInfo)
            }
        }
    }

    private fun setObserveForFirstAccountViewData() {
        reviewViewModel.firstAccountViewData.observe(viewLifecycleOwner) { firstAccountViewData ->
            firstAccountViewData?.let { nonnullFirstAccountViewData ->
                binding.TransferFrom.apply {
                    // A navigational row pops back to its navigationID when tapped; a null ID
                    // makes the tap do nothing. A non-navigational row is built without a click
                    // action.
                    if (nonnullFirstAccountViewData.details.navigational) {
                        buildListItem(this, nonnullFirstAccountViewData.details) {
                            nonnullFirstAccountViewData.details.navigationID?.let { aNavigationID ->
                                popToDestination(aNavigationID)
                            }
                        }
                    }
                    else {
                        buildListItem(this, nonnullFirstAccountViewData.details)
                    }
                }
            }
        }
    }

    private fun setObserveForSecondAccountViewData() {
        reviewViewModel.secondAccountViewData.observe(viewLifecycleOwner) { secondAccountViewData ->
            secondAccountViewData?.let { nonnullSecondAccountViewData ->
                binding.TransferTo.apply {
                    // Same handling as the From row, applied to the To row.
                    if (nonnullSecondAccountViewData.details.navigational) {
                        buildListItem(this, nonnullSecondAccountViewData.details) {
                            nonnullSecondAccountViewData.details.navigationID?.let { aNavigationID ->
                                popToDestination(aNavigationID)
                            }
                        }
                    }
                    else {
                        buildListItem(this, nonnullSecondAccountViewData.details)
                    }
                }
            }
        }
    }

    private fun setObserveForAmountViewData() {
        reviewViewModel.amountViewData.observe(viewLifecycleOwner) { amountViewData ->
            amountViewData?.let { nonNullViewData ->
                binding.TransferAmount.apply {
                    buildListItem(this, nonNullViewData.details)
                }
                // In the Transactis payment flow, the amount stored is the display text of the
                // row, not a number.
                if(reviewViewModel.isTransactisPaymentFlow()) {
                    /* Below line is to save edited amount field data */
                    reviewViewModel.setAmountStringValue(nonNullViewData.details.message.toString(context))
                }            }
        }
    }

    private fun setObserveForInterestRateViewData(){
        reviewViewModel.interestRateViewData.observe(viewLifecycleOwner) { interestRateViewData ->
            if(interestRateViewData != null){
                binding.InterestRate.apply {
                    buildListItem(this, interestRateViewData)
                }
                binding.InterestRate.visibility = View.VISIBLE
            }else{
                binding.InterestRate.visibility = View.GONE
            }
        }
    }

    private fun setObserveForDetailsViewData() {
        reviewViewModel.detailsViewData.observe(viewLifecycleOwner) { detailsViewData ->
            detailsViewData?.let { nonNullViewData ->
                binding.TransferDate.apply {
                    // The same TransferDate row also opens the send-on edit, set up in
                    // setOnClickForTransferSendOn.
                    buildListItem(this, nonNullViewData.details)
                }
            }
        }
    }

    private fun setObserveForMemoViewData() {
        reviewViewModel.memoViewData.observe(viewLifecycleOwner){ memoViewData ->
            if(memoViewData != null){
                binding.TransferMemo.apply {
                    buildListItem(this, memoViewData)
                }

                // Blank here means empty or only whitespace, after the memo message is resolved
                // against the context.
                if(memoViewData.message.toString(context).isBlank()){
                    // hide the secondary label when the memo text is blank
                    binding.TransferMemo.findViewById<TextView>(R.id.listItemSecondaryLabel).visibility = View.GONE
                }

            }
        }
    }

    private fun setObserveForMemoVisibility() {
        reviewViewModel.memoVisibility.observe(viewLifecycleOwner) { memoVisibility ->
            if (memoVisibility == true) {
                binding.TransferMemo.visibility = View.VISIBLE
            }
            else {
                binding.TransferMemo.visibility = View.GONE
            }
        }
    }

    private fun setObserveForAlertViewData() {
        reviewViewModel.alertViewData.observe(viewLifecycleOwner) {  alertViewData ->
            if (alertViewData != null) {
                // The banner has no close button. The pop-up built below is only stored here; it
                // is shown when the state becomes CASH_ADVANCE_ALERT.
                binding.alertView.apply {
                    showCloseButton = false
                    visibility = View.VISIBLE
                    title = alertViewData.topAlertTitle.toString(this@TransactionReviewBaseFragment.context)
                    message = alertViewData.topAlertMessage.toString(this@TransactionReviewBaseFragment.context)
                }

                alertViewData.popUpAlert?.let { aPopUpAlertViewData ->
                    var positiveButtonAction: (() -> Unit)? = null
                    // Only the two confirm types give the positive button an action, which
                    // completes the transaction; other types get no action. The negative button
                    // never gets one.
                    when (aPopUpAlertViewData.type) {
                        PopUpAlertType.CONFIRM_CASH_ADVANCE, PopUpAlertType.CONFIRM_MY_ADVANCE   -> {
                            positiveButtonAction = {
                                reviewViewModel.completeTransaction()
                            }
                        }
                        else -> {}
                    }

                    popUpAlert = createAlert(
                        aPopUpAlertViewData.title.toString(context),
                        aPopUpAlertViewData.message.toString(context),
                        aPopUpAlertViewData.positiveButtonText.toString(context),
                        aPopUpAlertViewData.negativeButtonText?.toString(context),
                        positiveButtonAction, // Callback whatever is needed for the positive button
                        null // Callback whatever is needed for the negative button
                    )
                }
            } else {
                binding.alertView.visibility = View.GONE
            }
        }
    }

    private fun setObserveForCompleteTransferButtonText() {
        reviewViewModel.completeTransferButtonText.observe(viewLifecycleOwner) { completeTransferButtonText ->
            completeTransferButtonText?.let { nonNullValue ->
                binding.transferLowerDrawer.rightButtonText = nonNullValue.toString(context)
            }
        }
    }

    private fun setObserveForCompleteTransferSheetText() {
        reviewViewModel.completeTransferViewData.observe(viewLifecycleOwner) { completeTransferViewData ->
            bottomSheetViewData = completeTransferViewData
            // A null emission keeps the previous sheet options, but bottomSheetViewData is still
            // cleared above, so that sheet would open with its content left unfilled.
            completeTransferViewData?.let { nonNullViewData ->
                completeTransferSheet = FTDSBottomSheetOptions.Builder(
                requireContext(),
                titleText = nonNullViewData.titleText.toString(requireContext()),
                contentViewResId = R.layout.item_view_mm_transfer_complete
            ).build()
            }
        }
    }

    private fun setObserveForCancelConfirmation() {
        reviewViewModel.cancelConfirmationViewData.observe(viewLifecycleOwner) { cancelConfirmationViewData ->
            cancelConfirmationViewData?.let { nonNullViewData ->
                cancelDialog = prepareCancellationDialog(context = requireContext(), nonNullViewData, { _, _ ->
                    popToExitDestinationWithSlideDownAnimation()
                })
            }
        }
    }

    private fun setObserveForACHDisclaimer() {
        reviewViewModel.disclaimerViewData.observe(viewLifecycleOwner) { achDisclaimerViewData ->
            achDisclaimerViewData?.let { nonNullViewData ->
                if (nonNullViewData.isVisible) {
                    var disclaimerString = getString(nonNullViewData.resourceId)
                    // Only the one-time Transactis disclaimer takes the account name as a format
                    // argument; every other resource is used as is.
                    if(nonNullViewData.resourceId == R.string.disclaimer_one_time_transactis){
                        disclaimerString = getString(nonNullViewData.resourceId, nonNullViewData.accountName).format()
                    }
                    binding.textViewACHDisclaimer.setText(Html.fromHtml(disclaimerString, Html.FROM_HTML_MODE_LEGACY))
                    // LinkMovementMethod makes links in the rendered HTML tappable.
                    binding.textViewACHDisclaimer.setMovementMethod(LinkMovementMethod.getInstance())
                    binding.layoutACHDisclaimer.visibility = View.VISIBLE
                }
                else {
                    binding.layoutACHDisclaimer.visibility = View.GONE
                }
            }
        }
    }

    override fun onContentViewLoaded(view: View, dialog: FTDSBottomSheetDialogFragment) {
        // Both completion sheets share one layout. If bottomSheetViewData is null, the whole
        // method returns at the elvis below, before the cutoff check.
        if (dialog.tag == BOTTOM_CONFIRMATION_SHEET_TRANSFER_TAG || dialog.tag == BOTTOM_CONFIRMATION_SHEET_MY_ADVANCE_TAG) {
            bottomSheetViewData?.let { nonNullViewData ->
                nonNullViewData.iconDrawableID?.let { nonNullIconDrawableID ->
                    view.findViewById<AppCompatImageView>(R.id.transfer_success_image).apply {
                        setImageResource(nonNullIconDrawableID)
                        // Clearing the tint lets the drawable show its own colors.
                        imageTintList = null
                        layoutParams.let {
                            // 150 dp is converted to pixels for the current screen; at density 2.0
                            // that is 300 px, and the width copies it so the image is square.
                            it.height = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                150F,
                                this@TransactionReviewBaseFragment.resources.displayMetrics).toInt()
                            it.width = it.height
                            layoutParams = it
                        }
                    }
                }


                val mView: TextView = view.findViewById(R.id.transfer_complete_text_view)
                val accountEnding: String = getString(R.string.cd_account_ending_in)
                mView.text = HtmlCompat.fromHtml(nonNullViewData.bodyText.toString(context), 63)
                // The spoken description is built from the rendered text and the "account ending
                // in" string by speakablePhoneNumber.
                mView.contentDescription = mView.text.speakablePhoneNumber(accountEnding)

                view.findViewById<Button>(R.id.buttonReturnToDashboard)
                    .setOnClickListener {
                        // The survey starts only from the transfer sheet, and only after
                        // isTransferTransactionComplete is true; the advance sheet just closes.
                        if (dialog.tag == BOTTOM_CONFIRMATION_SHEET_TRANSFER_TAG) {
                            if (reviewViewModel.isTransferTransactionComplete.value == true){
                                surveyEventListener?.onTransferSurveyReady()
                            }
                        }
                        dialog.dismiss()
                    }
            } ?: return
        }
        // The cutoff sheet is matched on the view's tag, while the completion sheets are matched
        // on the dialog's tag.
        if(view.tag == CUTOFF_TIMES_BOTTOM_SHEET_TAG){
            if(cutoffBillPay == true) prepareCutoffDetailsBillPayContent(view)
            else prepareCutoffDetailsTransferContent(view)
        }
    }

    private fun getAccount(): Account? {
        // Maps the shared destination account to an Account for onboarding records; returns null
        // when no destination is chosen.
        reviewUIStateCoordinator.destinationAccount?.let { rawAccount ->
            return Account(
                accountId = rawAccount.id,
                accountNumberLastFour = rawAccount.displayAccountNumber,
                availableBalance = rawAccount.availableBalance,
                accountDisplayName = rawAccount.displayName
            )
        }

        return null
    }
    private fun setObserveForReviewTransactionState() {
        reviewViewModel.reviewTransactionState.observe(viewLifecycleOwner) { reviewTransactionState ->
            reviewTransactionState?.let { nonNullReviewTransactionState ->
                when (nonNullReviewTransactionState.state) {
                    // Both states only update the spinner; the overlay's visibility comes from
                    // loadingState.
                    ReviewState.REVIEW, ReviewState.ATTEMPTING_TRANSFER -> {
                        showLoadingIndicator(nonNullReviewTransactionState.loadingState)
                    }
                    // The completion sheet and exit are handled in
                    // pushBottomSheetForCompletedTransfer.
                    ReviewState.TRANSFER_COMPLETE -> pushBottomSheetForCompletedTransfer()

                    ReviewState.TRANSFER_ERROR -> {
                        // A null transferError changes nothing on screen, not even the spinner.
                        // Both button titles use proceedButtonText.
                        nonNullReviewTransactionState.transferError?.let { transferError ->
                            val dialogViewData= DialogViewData(
                                title = transferError.title,
                                message = transferError.message,
                                destructiveButtonTitle = transferError.proceedButtonText,
                                closeButtonTitle = transferError.proceedButtonText)
                            // The callback dismisses the dialog before running the error's own
                            // proceed action, if it has one.
                            errorDialog = prepareErrorMessageWithHyperLink(context = requireContext(), dialogViewData,{_,_->
                                errorDialog?.dismiss()
                                transferError.proceedButtonAction?.invoke()
                            })
                            showLoadingIndicator(nonNullReviewTransactionState.loadingState)
                            errorDialog?.show(childFragmentManager, TRANSFER_ERROR_DIALOG_TAG)
                        }
                    }
                    // Shows the pop-up built by the alert observer; its confirm button then calls
                    // completeTransaction.
                    ReviewState.CASH_ADVANCE_ALERT -> showPopUpAlert()
                    ReviewState.MY_ADVANCE_COMPLETE -> pushBottomSheetForCompletedMyAdvance()
                }
            }
        }
    }

    companion object {
        /**
         * The cutoff tag is compared against view tags; the other tags name dialogs and sheets.
         * The two completion-sheet tags tell onContentViewLoaded which completion path opened the
         * sheet.
         */
        const val CUTOFF_TIMES_BOTTOM_SHEET_TAG = "CUTOFF_TIMES_SHEET"
        const val CONFIRM_EXIT_DIALOG_TAG = "CONFIRM_EXIT_DIALOG"
        const val TRANSFER_ERROR_DIALOG_TAG = "TRANSFER_ERROR_DIALOG"
        const val REVIEW_POP_UP_ALERT_DIALOG_TAG = "REVIEW_POP_UP_ALERT_DIALOG"
        const val BOTTOM_CONFIRMATION_SHEET_TRANSFER_TAG = "BOTTOM_CONFIRMATION_SHEET"
        const val BOTTOM_CONFIRMATION_SHEET_MY_ADVANCE_TAG = "BOTTOM_CONFIRMATION_SHEET_MY_ADVANCE"
    }
}
