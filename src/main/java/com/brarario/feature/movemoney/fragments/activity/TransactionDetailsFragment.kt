/*
 * Shows the details of one move-money activity and lets the user edit it, cancel it, or cancel it
 * and set up automatic payments. The fragment drives no logic itself: it forwards taps to a view
 * model scoped to the transaction-details navigation graph and renders whatever that view model
 * emits through LiveData observers registered in onViewCreated. Dialog emissions only build
 * dialogs or sheet options and store them in fields; the dialogs appear later, when the user taps
 * a button. Every bottom sheet shown with this fragment as listener calls back into
 * onContentViewLoaded, which fills the sheet's content view by branching on its tag.
 */
package com.brarario.feature.movemoney.fragments.activity

import com.brarario.feature.movemoney.cache.ActorCache
import alert.FTDSAlertView
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.dalvenia.mobilebanking.ftbcore.extensions.speakablePhoneNumber
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.error.ErrorMessageResolver
import com.brarario.core.contract.error.NetworkErrorReader
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.databinding.FragmentMmTransactionDetailsBinding
import com.brarario.feature.movemoney.fragments.ConfirmCancellable
import com.brarario.feature.movemoney.fragments.MMAppBarInfo
import com.brarario.feature.movemoney.fragments.MoveMoneyBaseFragment
import com.brarario.feature.movemoney.fragments.NavigationDestination
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.helpers.toString
import com.brarario.feature.movemoney.model.generic.LoadingSpinnerState
import com.brarario.feature.movemoney.network.MoveMoneyRepository
import com.brarario.feature.movemoney.repository.ActivitiesInteractor
import com.brarario.feature.movemoney.setContent
import com.brarario.feature.movemoney.viewmodel.TransactionDetailsSharedViewModel
import com.brarario.feature.movemoney.viewmodel.TransferAndPayGlobalViewModel
import com.brarario.feature.movemoney.viewmodel.activity.TransactionDetailsViewModel
import com.brarario.feature.movemoney.viewmodel.activity.viewdata.TransactionDetailProperty
import com.brarario.feature.movemoney.viewmodel.activity.viewdata.TransactionDetailsViewData
import com.brarario.feature.movemoney.viewmodel.transfer.DialogViewData
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transactionDetails.TransactionDetailsUIStateCoordinator
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.BottomDrawerViewData
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData
import kotlinx.coroutines.SupervisorJob
import viewbinding.viewBinding
import extensions.toVisibility
import app.torrevio.TorreVio
import html.HtmlFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import models.sheet.FTDSBottomSheetOptions
import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener
import spans.ColorStateClickableSpan
import spans.SpanLinkMovementMethod

/**
 * Implements FTDSBottomSheetListener so it can fill the content of each bottom sheet it shows and
 * handle the sheet's close icon.
 */
class TransactionDetailsFragment :
    MoveMoneyBaseFragment(R.layout.fragment_mm_transaction_details),
    FTDSBottomSheetListener,
    ConfirmCancellable {

    /**
     * Bound to the layout passed to the base fragment's constructor; only valid while the view
     * exists, which is why every observer uses viewLifecycleOwner.
     */
    val binding: FragmentMmTransactionDetailsBinding by viewBinding(FragmentMmTransactionDetailsBinding::bind)

    /**
     * Last cancel-modal data passed to showCancelModal; the cancel sheet reads its message and
     * button label from it when its content loads.
     */
    private var dialogDetails: PopUpAlertViewData? = null

    /**
     * Scoped to the grandparent fragment, so sibling fragments under the same grandparent share
     * one instance; requireParentFragment throws IllegalStateException if this fragment is not
     * nested two levels deep.
     */
    private val transferOrPayDetailsUIStateCoordinator: TransferAndPayGlobalViewModel by viewModels(ownerProducer = {
        requireParentFragment().requireParentFragment()
    })

    /**
     * ViewModelProvider returns the instance already held by the grandparent's store if there is
     * one, so the factory runs only for the first caller; being lazy, it is first resolved when
     * the view model factory below needs it.
     */
    private val transactionDetailsUIStateCoordinator: TransactionDetailsUIStateCoordinator by lazy {
        ViewModelProvider(
            requireParentFragment().requireParentFragment(),
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // The factory ignores modelClass and always builds this type, which matches
                    // the class requested by get below.
                    return TransactionDetailsSharedViewModel() as T
                }
            }
        ).get(TransactionDetailsSharedViewModel::class.java)
    }

    /**
     * Scoped to the back stack entry of the mm_transaction_details_navigation graph, so every
     * destination in that graph shares it; this fragment must be inside that graph when the
     * property is first read, and the factory runs only when no instance exists yet.
     */
    private val transactionDetailsViewModel by navGraphViewModels<TransactionDetailsViewModel>(R.id.mm_transaction_details_navigation) {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Throws ClassCastException if the application is not an AuthApplication.
                val authApp = requireActivity().application as AuthApplication
                val repository = MoveMoneyRepository()
                @Suppress("INJECTDISPATCHERS")
                val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
                // One resolver instance is shared by the interactor and the view model
                val errorMessageResolver = ErrorMessageResolver(
                    coroutineScope,
                    NetworkErrorReader(authApp.applicationContext)
                )
                // The interactor gets the same repository instance that is also handed directly to
                // the view model.
                val interactor = ActivitiesInteractor(
                    errorMessageResolver,
                    repository
                )
                // The suppression covers the unchecked cast of the returned view model to T; the
                // session cache is cast to ActorCache and throws if it has another type.
                @Suppress("UNCHECKED_CAST")
                return TransactionDetailsViewModel(
                    transactionDetailsUIStateCoordinator,
                    transferOrPayDetailsUIStateCoordinator,
                    interactor,
                    repository,
                    errorMessageResolver,
                    authApp.sessionCache as ActorCache
                ) as T
            }
        }
    }

    /**
     * Two-button dialog built by either the cancel confirmation or the
     * cancel-and-set-up-automatic-payments emission; whichever emitted last replaces the other,
     * and both show paths use the tag CONFIRM_EXIT.
     */
    private var cancelDialogTransactis: TorreVio? = null

    /**
     * Built by showCancelModal and shown by showCancelDrawer; while null, tapping cancel in that
     * path does nothing.
     */
    private var cancelDialogOptions: FTDSBottomSheetOptions? = null

    /**
     * Built by handleCanceledSuccess; the success sheet is only shown while this is non-null.
     */
    private var completeTransferSheet: FTDSBottomSheetOptions? = null

    /**
     * Read and shortened by the success branch of onContentViewLoaded.
     */
    private var bottomSheetViewData: BottomDrawerViewData? = null

    /**
     * The right header icon of every sheet shown with this listener simply closes it.
     */
    override fun onRightIconClicked(dialog: FTDSBottomSheetDialogFragment) = dialog.dismiss()

    /**
     * Called for every sheet this fragment listens to; the three tag checks are independent, so a
     * sheet with any other tag gets no changes.
     */
    override fun onContentViewLoaded(
        view: View,
        dialog: FTDSBottomSheetDialogFragment
    ) {
        // Looked up before the tag is known; the success layout may lack this id, but only the two
        // branches using the cancel layout touch the button.
        val confirmDeleteButton = view.findViewById<Button>(R.id.confirmDeleteButton)

        // The recurring-payment sheet reuses the cancel layout as a read-only notice, so the
        // delete button is hidden and no click handler is set.
        if (dialog.tag == RECURRING_PAYMENT_BOTTOM_SHEET_TAG) {
            view
                .findViewById<TextView>(R.id.confirmCancelTransactionText)
                .text = getString(R.string.popup_reccuring_payments_message)

            confirmDeleteButton.visibility = View.GONE
        }
        if (dialog.tag == CANCEL_TRANSACTION_BOTTOM_SHEET_TAG) {
            // When no modal data has been stored, the layout's own text and button label stay as
            // they are.
            dialogDetails?.let {
                view.findViewById<TextView>(R.id.confirmCancelTransactionText).text = it.message.toString(context)
                confirmDeleteButton.text = it.positiveButtonText.toString(context)
            }
            // The confirm button always triggers cancelActivity, whatever text the modal data
            // supplied.
            confirmDeleteButton?.setOnClickListener { onDialogButtonClicked(dialog, it) }
        }

        if (dialog.tag == SUCCESS_CANCEL_TRANSACTION_BOTTOM_SHEET_TAG) {
            // Without success view data the sheet keeps its layout defaults and its return button
            // gets no click handler.
            bottomSheetViewData ?: return

            val completeText = view.findViewById<TextView>(R.id.transfer_complete_text_view)

            // Matches an entry equal to the series-cancel resource with no arguments. When found,
            // the last entry is dropped (subList removes the last element, wherever the match was)
            // and the series-cancel string is formatted with getBodyStringVal of the shortened
            // data. For example, body [A, B, series] becomes [A, B], and that series string wraps
            // the text getBodyStringVal produces from it.
            if (bottomSheetViewData!!.bodyText.contains(
                    StringResource(
                        R.string.body_auto_pay_series_cancel
                    )
                )
            ) {
                // Reassigns the list on the stored object, so a later content load of this sheet
                // sees the shortened body.
                bottomSheetViewData!!.bodyText = bottomSheetViewData!!.bodyText.subList(0, bottomSheetViewData!!.bodyText.size - 1)
                completeText.text =
                    HtmlFormatter.fromHtml(
                        StringResource(
                            R.string.body_auto_pay_series_cancel,
                            bottomSheetViewData!!.getBodyStringVal(requireContext())
                        ).toString(context),
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
            } else {
                // Without the series-cancel entry, the whole body list is resolved to a string and
                // parsed as HTML.
                completeText.text =
                    HtmlFormatter.fromHtml(
                        bottomSheetViewData!!.bodyText.toString(context),
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
            }

            // The return button only closes the sheet; the navigation to the activity list already
            // happened in showCanceledSuccessDialog.
            view.findViewById<Button>(R.id.buttonReturnToDashboard)?.setOnClickListener { onCloseSheetClicked(it, dialog) }
        }
    }

    private fun onCloseSheetClicked(view: View, dialog: FTDSBottomSheetDialogFragment) =
        dialog.dismiss()

    /**
     * Closes the sheet before asking the view model to cancel, so the sheet is gone before any
     * result arrives.
     */
    private fun onDialogButtonClicked(dialog: FTDSBottomSheetDialogFragment, view: View) {
        dialog.dismiss()
        transactionDetailsViewModel.cancelActivity()
    }

    /**
     * The exit item resets the view model first, then lets the default handling run; both branches
     * return the default result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.mmExitFlow) {
            transactionDetailsViewModel.reset(true)
            super.onOptionsItemSelected(item)
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * prepare runs before the observers are registered; LiveData hands each new observer the
     * current value, so values prepare sets synchronously still reach these observers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.editTransfer.setOnClickListener(::onAddEditClicked)
        binding.cancelTransfer.setOnClickListener(::onCancelDrawerClicked)
        binding.cardCancelAndSetUpAutomaticPayments.setOnClickListener(::showExitConfirmationClicked)
        transactionDetailsViewModel.prepare()

        setObserveForAppBarInfo()
        setObserveForNavigationDestination()
        setObserveForPopSelf()
        setUpObservableForDetailViewData()
        setUpObservableForLoadingIndicator()
        setUpObservableForNetworkError()
        setUpObserveForCancelError()
        observeCanceledSuccess()
        setObserveForCancelModal()
        setObserveForCancelConfirmation()
        setObserveForRecurringPaymentAlert()
        setObserveForAutomaticPaymentsDetailDisclaimer()
        setObserveForCancelAndSetupAutomaticPaymentsConfirmation()
    }

    private fun setObserveForCancelAndSetupAutomaticPaymentsConfirmation() {
        transactionDetailsViewModel.cancelAndSetupAutomaticPaymentsViewData.observe(viewLifecycleOwner) {
            observeCancelAndSetupAutomaticPaymentsDialog(it)
        }
    }

    private fun setObserveForAutomaticPaymentsDetailDisclaimer() {
        transactionDetailsViewModel.automaticPaymentsDetailDisclaimer.observe(viewLifecycleOwner) {
            handleAutomaticPaymentsDisclaimer(it)
        }
    }

    private fun onAddEditClicked(view: View) = addEditFragment()

    private fun addEditFragment() {
        transactionDetailsViewModel.clickedEditTransaction()
    }

    private fun onCancelDrawerClicked(view: View) = showCancelDrawer()

    /**
     * Does nothing until one of the two-button dialog emissions has built cancelDialogTransactis.
     */
    private fun showExitConfirmationClicked(view: View) {
        dismissKeyboard()
        cancelDialogTransactis?.show(childFragmentManager, "CONFIRM_EXIT")
    }

    private fun setObserveForCancelConfirmation() {
        transactionDetailsViewModel.cancelAutomaticPaymentConfirmationViewData.observe(viewLifecycleOwner) {
            showCancelConfirmation(it)
        }
    }

    private fun setObserveForCancelModal() {
        transactionDetailsViewModel.cancelModal.observe(viewLifecycleOwner) {
            showCancelModal(it)
        }
    }

    private fun setObserveForRecurringPaymentAlert() {
        transactionDetailsViewModel.alertRecurringPayment.observe(viewLifecycleOwner) {
            handleRecurringPaymentAlert(it)
        }
    }

    private fun setObserveForNavigationDestination() {
        transactionDetailsViewModel.navigationDestination.observe(viewLifecycleOwner) {
            handleNavigationDestination(it)
        }
    }

    private fun setObserveForPopSelf() {
        transactionDetailsViewModel.shouldPopSelf.observe(viewLifecycleOwner) {
            handlePopSelf(it)
        }
    }

    override fun setObserveForAppBarInfo() {
        transactionDetailsViewModel.appBarInfo.observe(viewLifecycleOwner) {
            handleAppBarInfo(it)
        }
    }

    private fun setUpObservableForDetailViewData() {
        transactionDetailsViewModel.transactionDetailsViewData.observe(viewLifecycleOwner) {
            bindTransactionDetails(it)
        }
    }

    private fun setUpObservableForLoadingIndicator() {
        transactionDetailsViewModel.showLoadingIndicator.observe(viewLifecycleOwner) {
            updateLoadingIndicator(it)
        }
    }

    private fun setUpObservableForNetworkError() {
        transactionDetailsViewModel.networkError.observe(viewLifecycleOwner) {
            showNetworkError(it)
        }
    }

    private fun setUpObserveForCancelError() {
        transactionDetailsViewModel.cancelError.observe(viewLifecycleOwner) {
            showCancelError(it)
        }
    }

    /**
     * Only builds the dialog; it appears when the user taps the cancel-and-set-up card. A null
     * emission keeps the previously built dialog.
     */
    fun observeCancelAndSetupAutomaticPaymentsDialog(dialogViewData: DialogViewData?) {
        if (dialogViewData == null) return
        cancelDialogTransactis = prepareDialogWithTwoButtons(requireContext(), dialogViewData, { _, _ -> confirmCancelAndSetUpAutomaticPayments() })
    }

    /**
     * Dismisses the dialog before starting the combined cancel-and-set-up request.
     */
    private fun confirmCancelAndSetUpAutomaticPayments() {
        cancelDialogTransactis?.dismiss()
        transactionDetailsViewModel.cancelAndSetAutomaticPayment()
    }

    private fun observeCanceledSuccess() {
        transactionDetailsViewModel.cancelTransactionViewData.observe(viewLifecycleOwner) {
            handleCanceledSuccess(it)
        }
    }

    /**
     * Only ever shows the disclaimer; false or null leave its visibility unchanged.
     */
    fun handleAutomaticPaymentsDisclaimer(show: Boolean?) {
        if (show == true) binding.layoutAutomaticPaymentsDetailAlert.visibility = View.VISIBLE
    }

    /**
     * A destination id of -1 means "leave this screen" rather than navigating to a real
     * destination.
     */
    fun handleNavigationDestination(destination: NavigationDestination?) {
        if (destination != null) {
            when (destination.id) {
                -1 -> popSelf()
                else -> navigateToDestination(destination)
            }
        }
    }

    fun handlePopSelf(shouldPopSelf: Boolean?) {
        if (shouldPopSelf == true) {
            findNavController().popBackStack()
        }
    }

    /**
     * The callback passed to setupAppBar reverts the view model to the previously shown
     * transaction.
     */
    fun handleAppBarInfo(appBarInfo: MMAppBarInfo?) {
        if (appBarInfo != null) {
            setupAppBar(appBarInfo) {
                onRevertRequested()
            }
        }
    }

    private fun onRevertRequested() {
        transactionDetailsViewModel.revertToPreviousTransaction()
    }

    /**
     * setContent sets title and message, then the secondary label is overwritten with the
     * HTML-parsed message so its markup is rendered; false or null hides the whole alert.
     */
    fun handleRecurringPaymentAlert(show: Boolean?) {
        if (show == true) {
            binding.alertRecurringPayment.visibility = View.VISIBLE
            binding.alertRecurringPayment.setContent(
                FTDSAlertView.Type.INFORMATIONAL,
                getString(R.string.alert_title_reccuring_payments),
                getString(R.string.alert_message_reccuring_payments)
            )

            binding.alertRecurringPayment.binding.secondaryLabel.text = (
                Html.fromHtml(
                    getString(R.string.alert_message_reccuring_payments),
                    Html.FROM_HTML_MODE_LEGACY
                )
            )

            // The alert calls this with its message view so the link phrase can be made tappable.
            binding.alertRecurringPayment.messageLinkInitCallback = ::linkRecurringPaymentMessage

            binding.alertRecurringPayment.onAlertPressed = {
                showRecurringPaymentModel()
            }

            binding.alertRecurringPayment.showCloseButton = false
        } else {
            binding.alertRecurringPayment.visibility = View.GONE
        }
    }

    /**
     * Makes the first occurrence of the link phrase in the alert message clickable. If the phrase
     * is 10 characters long and starts at index 40, the span covers indices 40 up to 50. When the
     * message is null or lacks the phrase, the label keeps its HTML text. Otherwise the label is
     * replaced by a SpannableString of the message property.
     */
    private fun linkRecurringPaymentMessage(textView: TextView) {
        val spanText = getString(R.string.alert_link_reccuring_payments)
        val messageString = binding.alertRecurringPayment.message
        if (messageString != null && messageString.contains(spanText)) {
            val message = SpannableString(binding.alertRecurringPayment.message)
            val start = message.indexOf(spanText)
            message.setSpan(
                object : ColorStateClickableSpan(textView) {
                    override fun onClick(widget: View) =
                        showRecurringPaymentModel()
                },
                start,
                start + spanText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.alertRecurringPayment.binding.secondaryLabel.text = message
            // Without a link movement method the span would be drawn but taps on it would not
            // reach onClick.
            binding.alertRecurringPayment.binding.secondaryLabel.movementMethod =
                SpanLinkMovementMethod()
        }
    }

    /**
     * A new sheet on each call; its tag sends onContentViewLoaded into the recurring-payment
     * branch.
     */
    fun showRecurringPaymentModel() {
        FTDSBottomSheetDialogFragment.newInstance(
            FTDSBottomSheetOptions.Builder(
                requireContext(),
                headerRightIconDrawable = R.drawable.ic_close,
                titleText = getString(R.string.alert_title_reccuring_payments),
                contentViewResId = R.layout.fragment_mm_transaction_cancel
            ).build()
        ).show(childFragmentManager, RECURRING_PAYMENT_BOTTOM_SHEET_TAG)
    }

    /**
     * Rows are appended to layoutProperties in the order below. Rows added by an earlier emission
     * are removed first.
     */
    private fun bindTransactionDetails(viewData: TransactionDetailsViewData?) {
        // A null emission is ignored, so the rows and buttons from the last non-null emission stay
        // on screen.
        viewData?.let {
            binding.apply {
                layoutProperties.removeAllViews()
                editTransfer.visibility = it.editTransferVisible.toVisibility()
                cancelTransfer.visibility = it.cancelTransferVisible.toVisibility()
                cardCancelAndSetUpAutomaticPayments.visibility = it.cancelAndSetupAutomaticPaymentsVisible.toVisibility()
                textViewEdit.text = it.editTransferText?.toString(context)
                textViewDelete.text = it.deleteTransferText?.toString(context)
            }

            // addProperty skips null properties, so an absent property leaves no gap and later
            // rows move up.
            addProperty(it.transactionTypeDetailProperty)
            addProperty(it.transferStatusDetailProperty)
            addProperty(it.dateDetailProperty)

            // Account rows get a content description with the number made speakable and the
            // account-ending-in prefix, while the visible text stays unchanged.
            addProperty(
                it.fromAccountDetailProperty,
                convertNumberToTtsSpan = true,
                prefixTtsSpan = StringResource(R.string.cd_account_ending_in)
            )

            addProperty(
                it.toAccountDetailProperty,
                convertNumberToTtsSpan = true,
                prefixTtsSpan = StringResource(R.string.cd_account_ending_in)
            )

            addProperty(it.transactionAmountDetailProperty)
            addProperty(it.paymentDateProperty)

            addProperty(it.frequencyDetailProperty)

            addProperty(it.checkNumberDetailProperty, convertNumberToTtsSpan = true)

            // The next-transfer card is shown and made clickable only when that property exists.
            if (it.nextTransferDetailProperty != null) {
                addProperty(it.nextTransferDetailProperty)
                binding.cardViewNextTransactionInstance.visibility = View.VISIBLE
                binding.cardViewNextTransactionInstance.setOnClickListener(::onSelectNextTransferClicked)
            } else {
                binding.cardViewNextTransactionInstance.visibility = View.GONE
            }

            addProperty(it.durationDetailProperty)

            addProperty(it.memoDetailProperty)

            addProperty(it.confirmationNumberDetailProperty, convertNumberToTtsSpan = true)

            if (it.viewSeriesVisible) {
                binding.cardViewViewSeries.visibility = View.VISIBLE
                binding.cardViewViewSeries.setOnClickListener(::onSelectViewSeriesClicked)
            } else {
                binding.cardViewViewSeries.visibility = View.GONE
            }
        }
    }

    private fun onSelectNextTransferClicked(view: View) =
        transactionDetailsViewModel.selectNextTransfer()

    private fun onSelectViewSeriesClicked(view: View) =
        transactionDetailsViewModel.selectViewSeries()

    /**
     * The spinner is announced on every emission whose state is visible, not only when it first
     * appears.
     */
    fun updateLoadingIndicator(loadingSpinnerState: LoadingSpinnerState) {
        binding.apply {
            layoutLoadingIndicator.visibility = loadingSpinnerState.visible.toVisibility()
            progressBarLoadingIndicator.spinnerText = loadingSpinnerState.textID.toString(context)
            progressBarLoadingIndicator.spinnerContentDescription =
                loadingSpinnerState.contentDescription.toString(context)
            if (loadingSpinnerState.visible) {
                progressBarLoadingIndicator.announceForAccessibility(
                    progressBarLoadingIndicator.spinnerContentDescription
                )
            }
        }
    }

    private fun showNetworkError(dialogDetails: PopUpAlertViewData?) {
        if (dialogDetails != null) {
            showAlertDialog(dialogDetails)
        }
    }

    /**
     * Stores the data for onContentViewLoaded and only builds the sheet options; the title falls
     * back to are_you_sure when the data or its title is null. The sheet is shown later from
     * showCancelDrawer.
     */
    fun showCancelModal(dialogDetails: PopUpAlertViewData?) {
        this.dialogDetails = dialogDetails
        val cancelTitle = dialogDetails?.title ?: StringResource(R.string.are_you_sure)
        cancelDialogOptions = FTDSBottomSheetOptions.Builder(
                requireContext(),
                headerRightIconDrawable = R.drawable.ic_close,
                headerRightIconContentDescription = resources.getString(R.string.cd_close_alert),
                titleText = cancelTitle.toString(context),
                contentViewResId = R.layout.fragment_mm_transaction_cancel
            ).build()
    }

    /**
     * Stores the data even when null. A null emission leaves any earlier completeTransferSheet in
     * place, and showCanceledSuccessDialog still runs with it.
     */
    fun handleCanceledSuccess(bottomDrawerViewData: BottomDrawerViewData?) {
        this.bottomSheetViewData = bottomDrawerViewData
        bottomDrawerViewData?.let {
            completeTransferSheet = FTDSBottomSheetOptions.Builder(
                requireContext(),
                titleText = it.titleText.toString(requireContext()),
                contentViewResId = R.layout.item_view_mm_transfer_complete
            ).build()
        }
        showCanceledSuccessDialog()
    }

    /**
     * A cancel failure is reported as a short toast with the message only; the title is not shown.
     */
    fun showCancelError(dialogDetails: PopUpAlertViewData?) {
        dialogDetails?.let {
            Toast.makeText(
                context,
                it.message.toString(context),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Uses the two-button dialog when the view model asks for it or when the delete label's text
     * equals the cancel-transaction string; otherwise it shows the cancel bottom sheet. Either
     * path does nothing if its dialog has not been built yet.
     */
    private fun showCancelDrawer() {
        if (transactionDetailsViewModel.showTransactisConfirmationPopup() || binding.textViewDelete.text == getString(R.string.transaction_cancel_transaction)) {
            dismissKeyboard()
            cancelDialogTransactis?.show(childFragmentManager, "CONFIRM_EXIT")
        } else {
            cancelDialogOptions?.let {
                FTDSBottomSheetDialogFragment
                    .newInstance(it)
                    .show(childFragmentManager, CANCEL_TRANSACTION_BOTTOM_SHEET_TAG)
            }
        }
    }

    /**
     * Shows the sheet on the parent view with this fragment as listener, so its content is filled
     * by the success branch of onContentViewLoaded, then pops back to the view-all activity
     * destination.
     */
    private fun showCanceledSuccessDialog() {
        completeTransferSheet?.let {
            showBottomSheetOnParentView(
                it,
                this,
                SUCCESS_CANCEL_TRANSACTION_BOTTOM_SHEET_TAG
            )
            popToDestination(R.id.mmViewAllActivityFragment)
        }
    }

    /**
     * Appends one row to layoutProperties; it does nothing when the fragment has no context or the
     * property is null. The visible message is always the plain text, and only the content
     * description uses the speakable number form with its optional prefix. The content description
     * is the title, a space, then that message.
     */
    private fun addProperty(
        propertyDetails: TransactionDetailProperty?,
        convertNumberToTtsSpan: Boolean = false,
        prefixTtsSpan: StringResource? = null,
        buttonAction: (() -> Unit)? = null
    ) {
        context?.let { safeContext ->
            if (propertyDetails != null) {
                val prefixString = prefixTtsSpan?.toString(safeContext)
                val finalMessage = if (convertNumberToTtsSpan) {
                    propertyDetails.messageText.toString(safeContext)
                        .speakablePhoneNumber(prefixString)
                } else {
                    propertyDetails.messageText.toString(safeContext)
                }

                val propertyLayout = TransactionDetailsPropertyItemView.Builder(safeContext)
                    .title(propertyDetails.titleText.toString(safeContext))
                    .message(propertyDetails.messageText.toString(safeContext))
                    .contentDescription(propertyDetails.titleText.toString(safeContext) + " " + finalMessage)
                    .buttonAction(buttonAction)

                binding.layoutProperties.addView(propertyLayout.build())
            }
        }
    }

    /**
     * Click handler of the cancel confirmation dialog: it hides the keyboard and dialog before
     * requesting the cancellation.
     */
    private fun cancelButtonClicked() {
        dismissKeyboard()
        cancelDialogTransactis?.dismiss()
        transactionDetailsViewModel.cancelActivity()
    }

    /**
     * Only builds the dialog; showCancelDrawer shows it. A null emission keeps the previously
     * built dialog.
     */
    private fun showCancelConfirmation(dialogViewData: DialogViewData?) {
        if (dialogViewData == null) return
        cancelDialogTransactis = prepareDialogWithTwoButtons(requireContext(), dialogViewData, { _, _ -> cancelButtonClicked() })
    }

    /**
     * onContentViewLoaded tells sheets apart by these tags, so each value must be distinct.
     */
    companion object {
        const val CANCEL_TRANSACTION_BOTTOM_SHEET_TAG = "CANCEL_TRANSACTION_BOTTOM_SHEET"
        const val RECURRING_PAYMENT_BOTTOM_SHEET_TAG = "RECURRING_PAYMENT_BOTTOM_SHEET_TAG"

        const val SUCCESS_CANCEL_TRANSACTION_BOTTOM_SHEET_TAG = "SUCCESS_CANCEL_TRANSACTION_BOTTOM_SHEET_TAG"
    }
}
